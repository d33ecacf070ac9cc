/*
 * Open elliptical arc used for link segments, whose hit test accepts a point lying within 2 units
 * of the ellipse curve and inside the arc's angle span.
 */
package IVue;

import java.awt.geom.Arc2D;

/*
 * Class describing the link arc segments.
 */
class LinkArcShape extends Arc2D.Float {

  /**
   * The ellipse center, computed once from the bounding box and used by every hit test.
   */
  private double xc, yc; // Center x and y.

  LinkArcShape(int x, int y, int w, int h, int startAngle, int arcAngle) {
      super(x, y, w, h, startAngle, arcAngle, Arc2D.OPEN);
      this.xc = x + w / 2.0;
      this.yc = y + h / 2.0;
  }

  private boolean contains(int x, int y) {
      // Widens to double so the override below does the work.
      return this.contains((double) x, (double) y);
  }

  /**
   * Tests whether the point lies within 2 units of the arc's ellipse
   * and inside the arc's angle range.
   */
  public boolean contains(double x, double y) {
      double xp = x - xc;
      double yp = y - yc;

      // Get theta and thetaSquashed
      double theta, thetaSquashed;

      // Points within half a unit of the vertical axis get 90 or 270 degrees directly, because
      // dividing by a tiny xp would be unstable; y is negated since screen y grows downward.
      if ((Math.abs(xp) < 0.5) && (yp < 0)) {
          theta = Math.PI / 2;
          thetaSquashed = Math.PI / 2;
      } else if ((Math.abs(xp) < 0.5) && (yp >= 0)) {
          theta = (3 * Math.PI) / 2;
          thetaSquashed = (3 * Math.PI) / 2;
      } else {
          theta = Math.atan(-yp / xp);
          // The squashed angle scales y by width/height to match Arc2D's angle rule, where 45
          // degrees always points at the box's upper-right corner: at xp = w/2, yp = -h/2 it gives
          // atan(1) = 45.
          thetaSquashed = Math.atan(-yp * (width / height) / xp);
      }

      thetaSquashed = Math.toDegrees(thetaSquashed);

      // atan only covers -90 to 90 degrees, so left-half points get 180 added and remaining
      // negatives get 360, leaving theta in radians and thetaSquashed in degrees, both from 0 to a
      // full turn.
      if (xp < 0) {
          theta += Math.PI;
          thetaSquashed += 180;
      }
      if (theta < 0) {
          theta += 2 * Math.PI;
          thetaSquashed += 360f;
      }

      // When the span runs past 360 the accepted range wraps; with start 300 and extent 90, 20
      // degrees is accepted and 100 is rejected.
      if ((start + extent) < 360.0f) {
          if (thetaSquashed < start || thetaSquashed > (start + extent)) {
              return false;
          }
      } else {
          if (thetaSquashed < start && thetaSquashed > (start + extent - 360.0f)) {
              return false;
          }
      }

      // Now call is inside angle range.  See if inside ellipse.
      double sinTheta = Math.sin(theta);
      double cosTheta = Math.cos(theta);

      double uxe2 = (width * width) / 4 * (sinTheta * sinTheta);
      double uye2 = (height * height) / 4 * (cosTheta * cosTheta);

      // Polar radius of the ellipse at angle theta, ab / sqrt(a² sin² + b² cos²) with a and b the
      // half-width and half-height; for a 100 by 100 box it is 50, so a point 51 away from the
      // center hits.
      double re = (width * height) / 4 / Math.sqrt(uxe2 + uye2);

      double rp = Math.sqrt(xp * xp + yp * yp);

      if (Math.abs(rp - re) < 2) {
          return true;
      }

      return false;
  }

  public String toString() {
      return "Arc2D.Float(" + x + "," + y + ":" + width + "," + height + ":" + start + "," + extent + ")";
  }
}
