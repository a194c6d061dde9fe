/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class Varjyam extends Timing {
    public Varjyam(String startTime, String endTime) { super(startTime, endTime); }
}
