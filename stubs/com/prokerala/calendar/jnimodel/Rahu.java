/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class Rahu extends Timing {
    private final String date;

    public Rahu(String date, String startTime, String endTime) {
        super(startTime, endTime);
        this.date = date;
    }

    public String getDate() { return date; }
}
