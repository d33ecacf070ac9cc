package IVue;

import com.inxight.st.Link;
import com.inxight.st.Painter;
import com.inxight.st.STClient;
import com.inxight.st.StarTree;
import com.inxight.st.StdLink;
import com.inxight.st.TreeDataModel;

import java.util.Vector;

class SelectableLinksStarTree extends StarTree {
    /**
     * Links selected by clicking on them, kept apart from the node selection.
     */
    private Vector <Link> hitLinks = new Vector(10);
    private Link hitLink = null;

    SelectableLinksStarTree(STClient stClient, TreeDataModel tdm, int w, int h, Painter painter) {
            super(stClient, tdm, w, h, painter);
    }

    /**
     * Unselect all selected nodes.
     */
    public void clearSelection() {
        hitLinks.clear();
        super.clearSelection();
    }

    /**
     * Set the current selected instance
     *
     * @param node object which will be selected.
     * @param flag true: select; false: unselect.
     * @param clearSelection true: unselect all previously selected nodes.
     */
    public void setSelected(Object node, boolean flag, boolean clearSelection) {
        if (clearSelection) hitLinks.clear();
        // When the hit link's child is the node being selected, the request becomes a link
        // selection instead.
        if (hitLink != null && hitLink.getLinkChild().equals(node) ) {
            if (clearSelection) super.clearSelection();
            // Selecting a node and link that are already selected, without clearing, toggles the
            // link off.
            if (isSelected(node) && !clearSelection && flag == isSelectedLink(hitLink)) {
                flag = !flag;
            }
            setSelectedLink(hitLink, flag);
        } else {
          super.setSelected(node, flag, clearSelection);
        }
    }

    /**
     * Returns <code>true</code> if the given link/line is currently selected.
     *
     * @param link the link/line.
     * @return <code>true</code> if the link is selected, <code>false</code> otherwise
     */
    boolean isSelectedLink(Link link) {
        return hitLinks.indexOf(link) != -1;
    }

    /**
     * Select/Unselect the current hit link.
     *
     * @param link Link to parent.
     * @param flag true: select; false: unselect.
     */
    private void setSelectedLink(Link link, boolean flag) {
        // Acts on hitLink, not on the parameter; a link already present is not added twice.
        if (flag && hitLinks.indexOf(hitLink) == -1) {
            hitLinks.add(hitLink);
        } else if (!flag) {
            hitLinks.remove(hitLink);
        }        
    }

    void setHitLink(Link link) {
        if (link != hitLink) {
            // The previous hit link returns to thickness 1 and the new one is drawn at 3; both
            // must be StdLink instances for the cast.
            if (hitLink != null) ((StdLink) hitLink).setLinkThickness(1);
            if (link != null) ((StdLink) link).setLinkThickness(3);
            hitLink = link;
        }
    }
}
