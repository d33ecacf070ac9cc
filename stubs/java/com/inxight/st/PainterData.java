// Plain stand-in for the com.inxight.st library class PainterData.
package com.inxight.st;

import java.awt.Rectangle;

public class PainterData {
    public Object nodeData;
    public Rectangle rect;
}
