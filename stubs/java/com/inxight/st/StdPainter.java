// Plain stand-in for the com.inxight.st library class StdPainter.
package com.inxight.st;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Draws the tree left to right: each node is a box with its text (and its icon or thumbnail when style
 * bit 2 or 8 is on), joined to its parent by a line in the colour, thickness and style that the
 * panel's getLinkData gives. Background style 3 draws the background image, any other the colour.
 */
public class StdPainter implements Painter {
    private static final int GAP_X = 40;
    private static final int GAP_Y = 8;

    private Color backgroundColor = Color.WHITE;
    private Image backgroundImage;
    private int backgroundStyle;
    private Font captionFont;
    private String caption;
    private Color captionColor = Color.BLACK;
    private Color nodeColor = Color.WHITE;
    private Color textColor = Color.BLACK;
    private int style;
    private Color spotlightColor = Color.ORANGE;
    private Color selectionColor = Color.BLUE;

    /** State of the paint in progress; rects keep the node boxes of the last paint for hit tests. */
    private Graphics g;
    private STPanel2 panel;
    private final Map<Link, Rectangle> rects = new LinkedHashMap<Link, Rectangle>();

    public StdPainter(SPClient client) {
    }

    public void setImageDelays(boolean delays) {
    }

    public void setBackgroundImage(Image image) {
        backgroundImage = image;
    }

    public void setBackgroundStyle(int style) {
        backgroundStyle = style;
    }

    public int getBackgroundStyle() {
        return backgroundStyle;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    public void setCaptionFont(Font font) {
        captionFont = font;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCaptionColor(Color color) {
        captionColor = color;
    }

    public void setNodeColor(Color color) {
        nodeColor = color;
    }

    public void setTextColor(Color color) {
        textColor = color;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyle(int bits, boolean on) {
        style = on ? style | bits : style & ~bits;
    }

    public void setSpotlightColor(Color color) {
        spotlightColor = color;
    }

    public void setSelectionColor(Color color) {
        selectionColor = color;
    }

    /** Draws the whole tree: background and caption, the links, then the nodes. */
    void paint(Graphics gc, STPanel2 p) {
        panel = p;
        StarTree star = p.star;
        startPaint(gc, false, false);
        rects.clear();
        Object root = star.tree == null ? null : star.tree.getRoot();
        if (root instanceof StdTreeDataNode) {
            layout((StdTreeDataNode) root, 20, new int[] {40}, gc.getFontMetrics(), star);
            Rectangle c = star.center == null ? null : rects.get(star.center);
            if (c != null) {
                star.ox = p.getWidth() / 2 - c.x - c.width / 2;
                star.oy = p.getHeight() / 2 - c.y - c.height / 2;
            }
            star.center = null;
            for (Rectangle r : rects.values()) {
                r.translate(star.ox, star.oy);
            }
            for (Map.Entry<Link, Rectangle> e : rects.entrySet()) {
                Object parent = e.getKey().getLinkParent();
                Rectangle pr = parent instanceof StdTreeDataNode ? rects.get(((StdTreeDataNode) parent).link) : null;
                Rectangle r = e.getValue();
                if (pr != null) {
                    doLine(pr.x + pr.width, pr.y + pr.height / 2, r.x, r.y + r.height / 2, e.getKey(), 0);
                }
            }
            for (Map.Entry<Link, Rectangle> e : rects.entrySet()) {
                paintNode(e.getKey(), e.getValue(), star);
            }
        }
        g = null;
    }

    /** Places the node's subtree with its left edge at x; leaves take rows from y[0]. Returns the node's centre y. */
    private int layout(StdTreeDataNode node, int x, int[] y, FontMetrics fm, StarTree star) {
        int w = fm.stringWidth(String.valueOf(node.getText())) + 8;
        int h = fm.getHeight() + 4;
        if ((style & 2) != 0 && node.icon != null) {
            w += 18;
            h = Math.max(h, 20);
        }
        if ((style & 8) != 0 && node.thumbnail != null) {
            w = Math.max(w, 56);
            h += 40;
        }
        int first = -1;
        int last = -1;
        if (!star.collapsed.contains(node.link)) {
            for (int i = 0; i < node.getChildCount(); i++) {
                last = layout((StdTreeDataNode) node.getChildAt(i), x + w + GAP_X, y, fm, star);
                first = first < 0 ? last : first;
            }
        }
        int cy = first < 0 ? y[0] + h / 2 : (first + last) / 2;
        y[0] = Math.max(y[0], cy - h / 2 + h + GAP_Y);
        rects.put(node.link, new Rectangle(x, cy - h / 2, w, h));
        return cy;
    }

    private void paintNode(Link link, Rectangle r, StarTree star) {
        StdTreeDataNode node = (StdTreeDataNode) link.getLinkChild();
        PainterData data = new PainterData();
        data.nodeData = node;
        data.rect = r;
        paintBackdrop(data);
        int x = r.x + 4;
        int y = r.y + 2;
        if ((style & 8) != 0 && node.thumbnail != null) {
            g.drawImage(node.thumbnail, x, y, 48, 36, panel);
            y += 40;
        }
        if ((style & 2) != 0 && node.icon != null) {
            g.drawImage(node.icon, x, y, 16, 16, panel);
            x += 18;
        }
        g.setColor(textColor);
        g.drawString(String.valueOf(node.getText()), x, r.y + r.height - 2 - g.getFontMetrics().getDescent());
        if (link == panel.hover) {
            paintHighlight(data);
        }
    }

    /** Fills the background (image for style 3, else colour) and draws the caption. */
    public void startPaint(Graphics gc, boolean moving, boolean useCache) {
        g = gc;
        int w = panel == null ? 0 : panel.getWidth();
        int h = panel == null ? 0 : panel.getHeight();
        gc.setColor(backgroundColor);
        gc.fillRect(0, 0, w, h);
        if (backgroundStyle == 3 && backgroundImage != null) {
            gc.drawImage(backgroundImage, 0, 0, w, h, panel);
        }
        if (caption != null) {
            Font font = gc.getFont();
            if (captionFont != null) {
                gc.setFont(captionFont);
            }
            gc.setColor(captionColor);
            gc.drawString(caption, 10, 10 + gc.getFontMetrics().getAscent());
            gc.setFont(font);
        }
    }

    /** Draws a spotlight ring, a selection frame and the filled node box. */
    public void paintBackdrop(PainterData data) {
        StdTreeDataNode node = (StdTreeDataNode) data.nodeData;
        StarTree star = panel.star;
        Rectangle r = data.rect;
        if (star.spotlights.contains(node)) {
            g.setColor(spotlightColor);
            g.fillRect(r.x - 6, r.y - 6, r.width + 12, r.height + 12);
        }
        if (star.isSelected(node)) {
            g.setColor(selectionColor);
            g.fillRect(r.x - 3, r.y - 3, r.width + 6, r.height + 6);
        }
        g.setColor(node.nodeColor != null ? node.nodeColor : nodeColor);
        g.fillRect(r.x, r.y, r.width, r.height);
    }

    /** Frames the node under the mouse. */
    protected void paintHighlight(PainterData data) {
        Rectangle r = data.rect;
        g.setColor(textColor);
        g.drawRect(r.x - 2, r.y - 2, r.width + 3, r.height + 3);
    }

    public void doLine(int srcX, int srcY, int dstX, int dstY, Link link, int flags) {
        Stroke stroke = setLinkStroke(link);
        g.drawLine(srcX, srcY, dstX, dstY);
        ((Graphics2D) g).setStroke(stroke);
    }

    public void doArc(int x, int y, int w, int h, int startAngle, int arcAngle, Link link, int flags) {
        Stroke stroke = setLinkStroke(link);
        g.drawArc(x, y, w, h, startAngle, arcAngle);
        ((Graphics2D) g).setStroke(stroke);
    }

    /** Sets colour and stroke from the panel's link data (style 2 dashed); returns the old stroke. */
    private Stroke setLinkStroke(Link link) {
        LinkData data = panel != null ? panel.getLinkData(link, g) : link.getLinkData();
        StdLink d = data instanceof StdLink ? (StdLink) data : new StdLink(null, null);
        Graphics2D g2 = (Graphics2D) g;
        Stroke old = g2.getStroke();
        float t = Math.max(1, d.thickness);
        g2.setColor(d.color);
        g2.setStroke(d.style == 2
                ? new BasicStroke(t, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {6f, 4f}, 0f)
                : new BasicStroke(t));
        return old;
    }

    /** The link of the node whose box holds the point, or null. */
    public Link hitTest(int x, int y) {
        return findNode(null, x, y);
    }

    /** As hitTest (limited to the given link unless null); flags[0] tells whether a node was hit. */
    public Link hitTestNode(Link link, int x, int y, boolean[] flags) {
        Link hit = findNode(link, x, y);
        if (flags != null && flags.length > 0) {
            flags[0] = hit != null;
        }
        return hit;
    }

    private Link findNode(Link only, int x, int y) {
        for (Map.Entry<Link, Rectangle> e : rects.entrySet()) {
            if ((only == null || only == e.getKey()) && e.getValue().contains(x, y)) {
                return e.getKey();
            }
        }
        return null;
    }
}
