// Plain stand-in for the com.inxight.st library class StarTree.
package com.inxight.st;

import java.awt.Component;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Holds the tree model, the painter, the selection, the spotlights, the collapsed links and the view
 * offset. The painter lays the tree out and draws it; the panel (the client) handles the mouse.
 */
public class StarTree {
    STClient client;
    TreeDataModel tree;
    Painter painter;
    final Vector<Object> selection = new Vector<Object>();
    final Vector<Object> spotlights = new Vector<Object>();
    final Set<Link> collapsed = new HashSet<Link>();
    /** View offset, and a link to centre at the next paint. */
    int ox, oy;
    Link center;

    private final TreeModelListener modelListener = new TreeModelListener() {
        public void treeNodesChanged(TreeModelEvent e) {
            repaint();
        }

        public void treeNodesInserted(TreeModelEvent e) {
            repaint();
        }

        public void treeNodesRemoved(TreeModelEvent e) {
            repaint();
        }

        public void treeStructureChanged(TreeModelEvent e) {
            repaint();
        }
    };

    public StarTree(STClient client, TreeDataModel tree, int width, int height, Painter painter) {
        this.client = client;
        this.tree = tree;
        this.painter = painter;
        if (tree != null) {
            tree.addTreeModelListener(modelListener);
        }
    }

    void repaint() {
        if (client instanceof Component) {
            ((Component) client).repaint();
        }
    }

    /** Always refuses: this stand-in has no licence check and never looks at the arguments. */
    public void setLicense(Object owner, String[] license, String company) throws STLicenseException {
        throw new STLicenseException("licence refused (plain stand-in)");
    }

    public void setPainter(Painter painter) {
        this.painter = painter;
        repaint();
    }

    public Painter getPainter() {
        return painter;
    }

    public void setTree(TreeDataModel tree) {
        if (this.tree != null) {
            this.tree.removeTreeModelListener(modelListener);
        }
        this.tree = tree;
        if (tree != null) {
            tree.addTreeModelListener(modelListener);
        }
        repaint();
    }

    public TreeDataModel getTree() {
        return tree;
    }

    public void setAnimateEdits(boolean animate) {
    }

    public void clearSpotlights() {
        spotlights.clear();
        repaint();
    }

    public void addSpotlight(Object node) {
        spotlights.add(node);
        repaint();
    }

    /** Moves the view (at the next paint) so that the link's child is in the middle of the panel. */
    public void animateNodeToCenter(Link link, double time, int steps) {
        center = link;
        repaint();
    }

    /** A collapsed link's child is drawn without its subtree. */
    public void setExpanded(Link link, boolean expanded) {
        if (expanded) {
            collapsed.remove(link);
        } else {
            collapsed.add(link);
        }
        repaint();
    }

    public Enumeration<Object> getSelectedNodes() {
        return new Vector<Object>(selection).elements();
    }

    public boolean isSelected(Object node) {
        return selection.contains(node);
    }

    public void setSelected(Object node, boolean flag, boolean clearSelection) {
        if (clearSelection) {
            selection.clear();
        }
        if (!flag) {
            selection.remove(node);
        } else if (!selection.contains(node)) {
            selection.add(node);
        }
        repaint();
    }

    public void clearSelection() {
        selection.clear();
        repaint();
    }

    public Link hitTestNode(Link link, int x, int y, boolean[] flags) {
        if (painter instanceof StdPainter) {
            return ((StdPainter) painter).hitTestNode(link, x, y, flags);
        }
        return null;
    }
}
