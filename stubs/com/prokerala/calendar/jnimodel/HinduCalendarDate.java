/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

/** One Gregorian day or month in the other calendars, one array a calendar. */
public class HinduCalendarDate {
    private final ShakaSamvat[] shakaSamvat;
    private final VikramSamvat[] vikramSamvat;
    private final Hijjra[] hijjra;
    private final Purnimanta[] purnimanta;
    private final Amanta[] amanta;
    private final IndianCivilDate[] indianCivilDate;

    public HinduCalendarDate(ShakaSamvat[] shakaSamvat, VikramSamvat[] vikramSamvat, Hijjra[] hijjra,
            Purnimanta[] purnimanta, Amanta[] amanta, IndianCivilDate[] indianCivilDate) {
        this.shakaSamvat = shakaSamvat;
        this.vikramSamvat = vikramSamvat;
        this.hijjra = hijjra;
        this.purnimanta = purnimanta;
        this.amanta = amanta;
        this.indianCivilDate = indianCivilDate;
    }

    public ShakaSamvat[] getShakaSamvat() { return shakaSamvat; }
}
