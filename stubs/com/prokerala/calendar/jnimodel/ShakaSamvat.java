/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class ShakaSamvat extends CalendarDate {
    public ShakaSamvat(short calendarId, String astroDate, String gregorianDate) { super(calendarId, astroDate, gregorianDate); }
}
