/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class Muhurat {
    private final String date, timing;
    private final int muhuratType;
    private final short nakshatra;

    public Muhurat(String date, int muhuratType, String timing, short nakshatra) {
        this.date = date;
        this.muhuratType = muhuratType;
        this.timing = timing;
        this.nakshatra = nakshatra;
    }

    public String getDate() { return date; }

    /** 0 a festival day, 1 an auspicious day, 2 a vrat day. */
    public int getMuhuratType() { return muhuratType; }

    public String getTiming() { return timing; }

    public short getNakshatra() { return nakshatra; }
}
