// Plain stand-in for the com.inxight.st library interface Link.
package com.inxight.st;

public interface Link {
    Object getLinkParent();

    Object getLinkChild();

    LinkData getLinkData();
}
