// Plain stand-in for the com.inxight.st library class STPanel2.
package com.inxight.st;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The panel that shows the tree. A release that is a popup trigger opens the node popup (over a node)
 * or the pane popup; a left click selects (Shift toggles, empty space clears); moving shows the
 * node's tooltip.
 */
public class STPanel2 extends JPanel implements STClient, SPClient {
    final StarTree star;
    Link hover;
    private JPopupMenu nodePopup;
    private JPopupMenu panePopup;
    private Link popupNode;
    private boolean pressTrigger;

    public STPanel2(StarTree star) {
        this.star = star;
        star.client = this;
        if (star.painter == null) {
            star.painter = new StdPainter(this);
        }
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public StarTree getStarTree() {
        return star;
    }

    public void setNodePopup(JPopupMenu popup) {
        nodePopup = popup;
    }

    public void setPanePopup(JPopupMenu popup) {
        panePopup = popup;
    }

    /** The link under the mouse when the node popup was opened. */
    public Link getPopupNode() {
        return popupNode;
    }

    public void repaintAll() {
        repaint();
    }

    public void setDisableTransitions(boolean disable) {
    }

    public void start() {
    }

    public void stop() {
    }

    /** The painter draws each link with the data returned here. */
    public LinkData getLinkData(Link link, Graphics gc) {
        return link.getLinkData();
    }

    protected void paintComponent(Graphics g) {
        if (star.painter instanceof StdPainter) {
            ((StdPainter) star.painter).paint(g, this);
        } else {
            super.paintComponent(g);
        }
    }

    /**
     * Some platforms report the popup trigger on the press only, so a trigger seen on the press is
     * carried over to the release handed to mouseReleased.
     */
    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            pressTrigger = e.isPopupTrigger();
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
            if (pressTrigger && !e.isPopupTrigger()) {
                e = new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(),
                        e.getClickCount(), true, e.getButton());
            }
            mouseReleased(e);
            pressTrigger = false;
        }
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_MOVED) {
            mouseMoved(e);
        }
        super.processMouseMotionEvent(e);
    }

    public void mouseReleased(MouseEvent e) {
        Link link = star.hitTestNode(null, e.getX(), e.getY(), new boolean[4]);
        if (e.isPopupTrigger()) {
            popupNode = link;
            JPopupMenu popup = link != null ? nodePopup : panePopup;
            if (popup != null) {
                popup.show(this, e.getX(), e.getY());
            }
        } else if (e.getButton() == MouseEvent.BUTTON1) {
            if (link == null) {
                star.clearSelection();
            } else if ((e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) != 0) {
                Object node = link.getLinkChild();
                star.setSelected(node, !star.isSelected(node), false);
            } else {
                star.setSelected(link.getLinkChild(), true, true);
            }
        }
    }

    public void mouseMoved(MouseEvent e) {
        Link link = star.hitTestNode(null, e.getX(), e.getY(), new boolean[4]);
        String tip = link == null ? null : ((StdTreeDataNode) link.getLinkChild()).tooltip;
        if (tip != null) {
            tip = "<html>" + tip.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
        }
        setToolTipText(tip);
        if (link != hover) {
            hover = link;
            repaint();
        }
    }
}
