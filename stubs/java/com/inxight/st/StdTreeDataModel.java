// Plain stand-in for the com.inxight.st library class StdTreeDataModel.
package com.inxight.st;

import javax.swing.tree.DefaultTreeModel;

public class StdTreeDataModel extends DefaultTreeModel implements TreeDataModel {
    public StdTreeDataModel(TreeDataNode root) {
        super(root);
    }

    public void insertChildAt(TreeDataNode parent, TreeDataNode child, int index) {
        insertNodeInto(child, parent, index);
    }
}
