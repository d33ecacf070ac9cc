// Plain stand-in for the com.inxight.st library interface LinkData.
package com.inxight.st;

public interface LinkData {
}
