/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

/** One day in one calendar: the astro date is "year-month-day" in that calendar. */
public class CalendarDate {
    private final short calendarId;
    private final String astroDate, gregorianDate;

    public CalendarDate(short calendarId, String astroDate, String gregorianDate) {
        this.calendarId = calendarId;
        this.astroDate = astroDate;
        this.gregorianDate = gregorianDate;
    }

    public short getCalendarId() { return calendarId; }

    public String getAstroDate() { return astroDate; }

    public String getGregorianDate() { return gregorianDate; }
}
