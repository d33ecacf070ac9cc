package IVue;

import java.awt.geom.Line2D;

/**
 * Shape of a link line drawn on the screen. Used for hit test calculations.
 *
 */
class LinkLineShape extends Line2D.Float {
    /**
     * Constructs a new <code>Line2D</code> from the specified coordinates.
     *
     * @param src_x the X coordinate of the start point 
     * @param src_y the Y coordinate of the start point
     * @param dst_x the X coordinate of the end point 
     * @param dst_y the Y coordinate of the end point 
     */
    LinkLineShape(int src_x, int src_y, int dst_x, int dst_y) {
        super(src_x, src_y, dst_x, dst_y);
    }

    private boolean contains(int i, int j) {
         return contains((double)i, (double)j);
    }

    /**
     * Tests if the specified coordinates are within two pixels of this line segment.
     *
     * @param x, y the specified coordinates.
     * @return <code>true</code> if the specified coordinates are close enough to the line object; <code>false</code> otherwise.
     */
    public boolean contains(double x, double y) {
        // ptSegDist measures to the segment, not the infinite line, so a point beyond an endpoint
        // is measured to that endpoint.
        double distance = ptSegDist(x, y);
        // The test is strict: at distance 1.9 the point hits, at exactly 2.0 it misses.
        return Math.abs(distance) < 2;
    }

    public String toString() {
        return "Line2D.Float("+x1+","+y1+":"+x2+","+y2+")";
    }
}
