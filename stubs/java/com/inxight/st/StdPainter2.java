// Plain stand-in for the com.inxight.st library class StdPainter2.
package com.inxight.st;

public class StdPainter2 extends StdPainter {
    public StdPainter2(SPClient client) {
        super(client);
    }
}
