// Plain stand-in for the com.inxight.st library interface Painter.
package com.inxight.st;

public interface Painter {
}
