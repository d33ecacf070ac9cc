/*
 * Holds one scan range as four strings set once by the constructor; getTop and toString read them,
 * toString listing them as top, from, to and id.
 */
package org.welnozo.util;

/**
 * These are the data points to be scanned.
 */

public class ScanRange{
    public String from;
    public String to;
    public String top;
    public String id;

    public ScanRange(String id, String from, String to, String top){
        this.id = id;
        this.to = to;
        this.from = from;
        this.top = top;
    }

    @Override
    public String toString(){
        return new String("top=" + this.top + ", from="+ this.from + ", to=" + this.to + ", id=" + this.id);
    }

    public String getTop(){
    	return( this.top );
    }

}
