/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

/** Tithi ids run 1 to 30: 1 to 15 in paksha 1 (shukla), 16 to 30 in paksha 2 (krishna). */
public class Tithi extends Element {
    private final short paksha;

    public Tithi(short id, short paksha, String startTime, String endTime) {
        super(id, startTime, endTime);
        this.paksha = paksha;
    }

    public short getPaksha() { return paksha; }
}
