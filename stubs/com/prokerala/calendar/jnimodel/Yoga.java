/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class Yoga extends Element {
    public Yoga(short id, String startTime, String endTime) { super(id, startTime, endTime); }
}
