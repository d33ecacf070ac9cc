package IVue;

import com.inxight.st.Link;
import com.inxight.st.PainterData;
import com.inxight.st.SPClient;
import com.inxight.st.StdPainter2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JLabel;

/**
 * Painter that records the shape of every link it draws, so a click near a line or arc can select
 * that link even when the base hit test misses.
 */
class SelectableLinksPainter extends StdPainter2 {

    protected static final long serialVersionUID = 200511071741L;
    private Hashtable <Link, Object> table;
    private Graphics _gc = null;

    JLabel logoLabel = null;
    JLabel rightLogoLabel = null;
    private boolean displayReleaseWarning = false;
    private String siteLicenseText = null;
    private String invalidDisplayReason = "";


    /** Constructor.
     *
     */
    SelectableLinksPainter(SPClient sp) {
            super(sp);
            // Keyed by link, so each link keeps only its most recently drawn shape.
            table = new Hashtable(200);
            this.setSelectionColor( Color.BLUE );
    }

    /** Set flag that defines whether to display pre-release reminder
     *
     * @param warn
     */
    public void setDisplayReleaseWarning(boolean warn) {
        this.displayReleaseWarning = warn;
    }

    /** Accessor for determining whether to display pre-release reminder
     *
     * @return true if the reminder is to be displayed
     */
    private boolean displayPreReleaseWarning() {
        return this.displayReleaseWarning;
    }

    /** Set the site license text to display, overrides display of pre-release reminder
     *
     * @param text
     */
    public void setSiteLicenseText(String text) {
        this.siteLicenseText = text;
    }

    /** Set the invalid display reason
     *
     * @param reason
     */
    public void setInvalidDisplayReason(String reason) {
        this.invalidDisplayReason = reason;
    }

    /** Set the logo to paint on left of the display
     *
     * @param logoLabel
     */
    public void setLogoLabel(JLabel logoLabel) {
        this.logoLabel = logoLabel;
    }

    /** Set the logo to paint on right side of the display
     *
     * @param logoLabel
     */
    public void setRightLogoLabel(JLabel logoLabel) {
        this.rightLogoLabel = logoLabel;
    }

    public void paintBackdrop(PainterData painterData) {
        super.paintBackdrop(painterData);
 
        // Every node data in this tree must be an IVSTNode; _gc is the graphics from the latest
        // startPaint, so this must run after it.
        IVSTNode currentNode = (IVSTNode)painterData.nodeData;
       _gc.setColor( currentNode.snmpColor );
       _gc.drawRect(painterData.rect.x, painterData.rect.y, painterData.rect.width, painterData.rect.height);
    }

    public void startPaint(Graphics gc, boolean moving, boolean useCache) {
        // Saved before super.startPaint so that paintBackdrop, called during painting, draws on
        // the same graphics.
        _gc = gc;
        super.startPaint(gc, moving, useCache);
        if (logoLabel != null) {
            logoLabel.getIcon().paintIcon(logoLabel, gc, logoLabel.getX(),logoLabel.getY());   
        }

        if (rightLogoLabel != null) {
            rightLogoLabel.getIcon().paintIcon(rightLogoLabel, gc, rightLogoLabel.getX(),rightLogoLabel.getY());
        }

        // An empty reason means the data is current and no warning is drawn.
        if (!invalidDisplayReason.isEmpty()) {
            // write warning that the displayed data is stale
            java.awt.Color curColor = gc.getColor();
            java.awt.Font curFont = gc.getFont();

            // Colour and font are restored afterwards so that later drawing is unaffected.
            gc.setColor(Color.RED);
            gc.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
            gc.drawString("Warning - display data is not current", 200, 25);
            gc.drawString(invalidDisplayReason, 200, 45);
            gc.setColor(curColor);
            gc.setFont(curFont);
        }

        // Site license text takes precedence; the pre-release notice appears only when no license
        // text is set.
        if (siteLicenseText != null) {
            // write licensing information
            java.awt.Color curColor = gc.getColor();
            java.awt.Font curFont = gc.getFont();

            gc.setColor(Color.BLUE);
            gc.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
            gc.drawString(siteLicenseText, 140,65);
            gc.setColor(curColor);
            gc.setFont(curFont);
        }
        else if (displayPreReleaseWarning()) {
            // write pre-release warning text
            java.awt.Color curColor = gc.getColor();
            java.awt.Font curFont = gc.getFont();

            gc.setColor(Color.BLUE);
            gc.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
            gc.drawString("Demonstration Version - Not for Commercial Use", 140,65);
            gc.setColor(curColor);
            gc.setFont(curFont);
        }

        // When useCache is set, the shapes from the previous paint are kept; otherwise the table
        // is emptied and refilled by the doLine and doArc calls of this paint.
        if (!useCache) table.clear();
    }
 
    public void doArc(int x, int y, int w, int h, int startAngle, int arcAngle, Link link, int flags) {
        super.doArc(x, y, w, h, startAngle, arcAngle, link, flags);
        table.put(link, new LinkArcShape(x, y, w, h, startAngle, arcAngle));
    }

    public void doLine(int src_x, int src_y, int dst_x, int dst_y, Link link, int flags) {
        super.doLine( src_x, src_y, dst_x, dst_y, link, flags);
        table.put(link, new LinkLineShape(src_x, src_y, dst_x, dst_y));
    }

    /**
     * Computes if a point is contained within a link/line. The point
     * is specified as coordinates in its parents coordinate system.
     *
     * @param x the x coordinate of the point to be tested.
     * @param y the y coordinate of the point to be tested.
     * @return the link that holds the point or <code>null</code> if no link holds it
     */
    public Link hitTest(int x, int y) {
        // The base hit test wins; the recorded shapes are only a fallback.
        Link link = super.hitTest(x, y);
        if (link != null) return link;
        return findLink(x, y);
    }

    private Link findLink(int x, int y) {
        // Hashtable order is unspecified, so where shapes overlap, which link is returned is not
        // fixed.
        for (Enumeration e = table.keys() ; e.hasMoreElements() ;) {
             Link link = (Link)e.nextElement();
             Shape shape = (Shape)table.get(link);
             if (shape.contains(x, y)) return link;
         }
         return null;
    }

    /**
     * Computes which node or link is hit by a point. Falls back to the drawn
     * link lines when no node is hit.
     *
     * @param link link
     * @param x the x coordinates of the point to be tested.
     * @param y the y coordinates of the point to be tested.
     * @param r where the hit flags are placed; the first four are cleared
     *          when the hit comes from a link line.
     *
     * @return the hit link or <code>null</code>.
     */
    public Link hitTestNode(Link link, int x, int y, boolean[] r) {
        link = super.hitTestNode(link, x, y, r);
        if (link != null) return link;
        // Clears the first four flags so callers do not treat a link-line hit as a node hit; r
        // must hold at least four entries.
        for (int i = 0; i < 4; i++) r[i] = false;
        return findLink(x, y);
    }

    /**
     * The empty override disables the base highlight.
     */
    protected void paintHighlight(PainterData painterData) {
    }
}
