/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class AbhijitMuhurat extends Timing {
    public AbhijitMuhurat(String startTime, String endTime) { super(startTime, endTime); }
}
