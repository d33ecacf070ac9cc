// Plain stand-in for the com.inxight.st library class StdLink.
package com.inxight.st;

import java.awt.Color;

/** The link from a node to its parent; it is its own (live) link data. Style 2 is drawn dashed. */
public class StdLink implements Link, LinkData {
    Object parent;
    Object child;
    Color color = Color.BLACK;
    int thickness = 1;
    int style;

    public StdLink(Object parent, Object child) {
        this.parent = parent;
        this.child = child;
    }

    public Object getLinkParent() {
        return parent;
    }

    public Object getLinkChild() {
        return child;
    }

    public LinkData getLinkData() {
        return this;
    }

    public void copyLinkData(LinkData data) {
        if (data instanceof StdLink) {
            StdLink d = (StdLink) data;
            color = d.color;
            thickness = d.thickness;
            style = d.style;
        }
    }

    public void setLinkColor(Color color) {
        this.color = color;
    }

    public void setLinkThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setLinkStyle(int style) {
        this.style = style;
    }
}
