/*
 * Joins the text on either side of a T separator.
 */
package com.cyrelin.util;

public class SpitTimeT {

    public SpitTimeT() {
    }

    public String spitTime( String spitTime  ){
        StringBuffer buffer = new StringBuffer();
        // The input must contain a T, and any text after a second T is dropped, so aTbTc gives ab.
        String year[] =  spitTime.split("[T]");
        buffer.append(year[0]);
        buffer.append(year[1]);
        return buffer.toString();
    }
}
