/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

/** A panchang element that holds from its start time to its end time. */
public class Element extends Timing {
    private final short id;

    public Element(short id, String startTime, String endTime) {
        super(startTime, endTime);
        this.id = id;
    }

    public short getId() { return id; }
}
