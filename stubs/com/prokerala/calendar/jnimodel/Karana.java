/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class Karana extends Element {
    public Karana(short id, String startTime, String endTime) { super(id, startTime, endTime); }
}
