// Plain stand-in for the com.inxight.st library interface TreeDataNode.
package com.inxight.st;

import javax.swing.tree.MutableTreeNode;

public interface TreeDataNode extends MutableTreeNode {
}
