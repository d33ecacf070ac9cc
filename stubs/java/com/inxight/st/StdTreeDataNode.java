// Plain stand-in for the com.inxight.st library class StdTreeDataNode.
package com.inxight.st;

import java.awt.Color;
import java.awt.Image;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/** A tree node with text, colour, tooltip, icon, thumbnail and the link to its parent. */
public class StdTreeDataNode extends DefaultMutableTreeNode implements TreeDataNode {
    final StdLink link = new StdLink(null, this);
    String text;
    Color nodeColor;
    String tooltip;
    String iconName;
    Image icon;
    String thumbnailName;
    Image thumbnail;

    public StdTreeDataNode(String text) {
        this.text = text;
    }

    /** Keeps the link's parent in step with the tree. */
    public void setParent(MutableTreeNode parent) {
        super.setParent(parent);
        link.parent = parent;
    }

    public Link getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNodeColor(Color color) {
        nodeColor = color;
    }

    public void setTooltipText(String text) {
        tooltip = text;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String name) {
        iconName = name;
    }

    public void setIcon(Image image) {
        icon = image;
    }

    public String getThumbnailName() {
        return thumbnailName;
    }

    public void setThumbnailName(String name) {
        thumbnailName = name;
    }

    public void setThumbnail(Image image) {
        thumbnail = image;
    }
}
