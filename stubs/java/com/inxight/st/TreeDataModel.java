// Plain stand-in for the com.inxight.st library interface TreeDataModel.
package com.inxight.st;

import javax.swing.tree.TreeModel;

public interface TreeDataModel extends TreeModel {
}
