/*
 * Holds the results of five engine queries for one day in public fields, and each calculate() call
 * refills all of them together. Before the first call every field is null. Readers use the getters
 * or, for sun and moon, which have none, the fields directly, as the tests do.
 */
package astro;

import com.prokerala.calendar.CalendarEngine;
import com.prokerala.calendar.jnimodel.AuspiciousPeriod;
import com.prokerala.calendar.jnimodel.InauspiciousPeriod;
import com.prokerala.calendar.jnimodel.Moon;
import com.prokerala.calendar.jnimodel.Panchang;
import com.prokerala.calendar.jnimodel.Sun;

/**
 * One day's panchang, its auspicious and inauspicious periods and its sun and moon times, asked of
 * the engine by calculate().
 */
public class PanchangCalculator {

    public final CalendarEngine engine;
    public Panchang panchang;
    public AuspiciousPeriod auspiciousPeriod;
    public InauspiciousPeriod inauspiciousPeriod;
    public Sun sun;
    public Moon moon;

    public PanchangCalculator(CalendarEngine engine) {
        this.engine = engine;
    }

    /**
     * The month is 1-based. The screens pass {9, 14} as options; the engine computes every element
     * for its place, so none of them changes the result.
     */
    public void calculate(int year, short month, short date, int[] options) {
        // All five queries take the same 1-based date, so the fields always describe one day, and
        // a later call replaces every one of them.
        panchang = engine.getPanchang(year, month, date);
        auspiciousPeriod = engine.getAuspiciousPeriod(year, month, date);
        inauspiciousPeriod = engine.getInauspiciousPeriod(year, month, date);
        sun = engine.getSun(year, month, date);
        moon = engine.getMoon(year, month, date);
    }

    public Panchang getPanchang() {
        return panchang;
    }

    public AuspiciousPeriod getAuspiciousPeriod() {
        return auspiciousPeriod;
    }

    public InauspiciousPeriod getInauspiciousPeriod() {
        return inauspiciousPeriod;
    }
}
