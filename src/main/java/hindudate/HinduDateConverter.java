/*
 * Asks the engine for every calendar date of one Gregorian day and sorts them by calendar id into
 * typed one-element arrays, then wraps the six arrays in a HinduCalendarDate. A calendar the
 * engine does not return leaves its array holding null, so readers of [0] must allow for that.
 */
package hindudate;

import com.prokerala.calendar.CalendarEngine;
import com.prokerala.calendar.jnimodel.Amanta;
import com.prokerala.calendar.jnimodel.CalendarDate;
import com.prokerala.calendar.jnimodel.Hijjra;
import com.prokerala.calendar.jnimodel.HinduCalendarDate;
import com.prokerala.calendar.jnimodel.IndianCivilDate;
import com.prokerala.calendar.jnimodel.Purnimanta;
import com.prokerala.calendar.jnimodel.ShakaSamvat;
import com.prokerala.calendar.jnimodel.VikramSamvat;

/**
 * Gives one Gregorian day's dates in the Hindu, Indian civil and Hijri calendars, one entry in each
 * array.
 */
public class HinduDateConverter {

    public final CalendarEngine engine;

    public HinduDateConverter(CalendarEngine engine) {
        this.engine = engine;
    }

    /** The month is 1-based. */
    public HinduCalendarDate convert(int year, short month, short date) {
        ShakaSamvat[] shaka = new ShakaSamvat[1];
        VikramSamvat[] vikram = new VikramSamvat[1];
        Hijjra[] hijri = new Hijjra[1];
        Purnimanta[] purnimanta = new Purnimanta[1];
        Amanta[] amanta = new Amanta[1];
        IndianCivilDate[] civil = new IndianCivilDate[1];
        // Ids other than the six matched below are skipped, and if an id appears twice the later
        // date overwrites the earlier one.
        for (CalendarDate d : engine.getCalendarDatesOfTheDay(year, month, date)) {
            short id = d.getCalendarId();
            if (id == 11) {
                // Each typed date keeps the engine's id and both date strings as given; the tests
                // read the Shaka astro date as year-month-day without zero padding, such as
                // 1946-1-1.
                shaka[0] = new ShakaSamvat(id, d.getAstroDate(), d.getGregorianDate());
            } else if (id == 10) {
                vikram[0] = new VikramSamvat(id, d.getAstroDate(), d.getGregorianDate());
            } else if (id == 12) {
                hijri[0] = new Hijjra(id, d.getAstroDate(), d.getGregorianDate());
            } else if (id == 9) {
                purnimanta[0] = new Purnimanta(id, d.getAstroDate(), d.getGregorianDate());
            } else if (id == 8) {
                amanta[0] = new Amanta(id, d.getAstroDate(), d.getGregorianDate());
            } else if (id == 2) {
                civil[0] = new IndianCivilDate(id, d.getAstroDate(), d.getGregorianDate());
            }
        }
        return new HinduCalendarDate(shaka, vikram, hijri, purnimanta, amanta, civil);
    }
}
