/*
 * Runs the engine directly under plain JUnit, without Robolectric, through PanchangCalculator and
 * HinduDateConverter with 1-based months. Each test checks a calendar rule on dates where the
 * answer is fixed: the Shaka new year, a full moon, where Rahu Kaal falls in the day, and how
 * successive tithis and nakshatras hand over.
 */
package astro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prokerala.calendar.CalendarEngine;
import com.prokerala.calendar.jnimodel.Element;
import com.prokerala.calendar.jnimodel.Rahu;
import com.prokerala.calendar.jnimodel.Sun;
import com.prokerala.calendar.jnimodel.Tithi;

import hindudate.HinduDateConverter;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/** The lunisolar and daylight rules that every screen rests on, on known days. */
public class PanchangCalculatorTest {

    final CalendarEngine engine = new CalendarEngine();

    @Test
    public void ugadiStartsTheShakaYearOnChaitraShuklaPratipada() {
        HinduDateConverter converter = new HinduDateConverter(engine);
        // 8 April 2024 is the last day of the Shaka year 1945 and 9 April the first day of 1946;
        // astro dates are written unpadded.
        assertEquals("1945-12-30", converter.convert(2024, (short) 4, (short) 8).getShakaSamvat()[0].getAstroDate());
        assertEquals("1946-1-1", converter.convert(2024, (short) 4, (short) 9).getShakaSamvat()[0].getAstroDate());
    }

    @Test
    public void theChaitraFullMoonIsPurnimaAtSunriseAndTheKrishnaPakshaFollows() {
        Tithi[] tithis = calculate(2024, 4, 23).getPanchang().getTithi();
        assertArrayEquals(new int[]{15, 16}, ids(tithis));
        // Tithi 15 keeps paksha 1 and tithi 16 has paksha 2, so the change of fortnight comes
        // right after the full moon.
        assertEquals(1, tithis[0].getPaksha());
        assertEquals(2, tithis[1].getPaksha());
    }

    @Test
    public void rahuKaalIsTheWeekdaysEighthOfDaylight() {
        // Sunday takes the last eighth, Monday the second.
        assertEquals(7, eighthOfRahu(2024, 4, 7), 0.001);
        assertEquals(1, eighthOfRahu(2024, 4, 8), 0.001);
    }

    @Test
    public void elementsThatChangeInsideTheDayFollowEachOther() {
        PanchangCalculator ugadi = calculate(2024, 4, 9);
        Tithi[] tithis = ugadi.getPanchang().getTithi();
        assertArrayEquals(new int[]{1, 2}, ids(tithis));
        Element[] nakshatras = ugadi.getPanchang().getNakshatra();
        // Revati (27) gives way to Ashwini (1) in the morning, Ashwini to Bharani before the next sunrise.
        assertArrayEquals(new int[]{27, 1, 2}, ids(nakshatras));
        for (Element[] elements : new Element[][]{tithis, nakshatras}) {
            // Each element ends exactly where the next one begins, and the first one is already
            // running at sunrise.
            assertEquals(elements[0].getEndTime(), elements[1].getStartTime());
            assertTrue(seconds(elements[0].getStartTime()) < seconds(ugadi.sun.getSunrise()));
            assertTrue(seconds(elements[0].getEndTime()) > seconds(ugadi.sun.getSunrise()));
        }
    }

    PanchangCalculator calculate(int year, int month, int date) {
        PanchangCalculator calculator = new PanchangCalculator(engine);
        calculator.calculate(year, (short) month, (short) date, new int[]{9, 14});
        return calculator;
    }

    double eighthOfRahu(int year, int month, int date) {
        PanchangCalculator day = calculate(year, month, date);
        Sun sun = day.sun;
        Rahu rahu = day.getInauspiciousPeriod().getRahu()[0];
        // Daylight is sunset minus sunrise, and Rahu must last one eighth of it to within a
        // second.
        double eighth = (seconds(sun.getSunset()) - seconds(sun.getSunrise())) / 8.0;
        assertEquals(eighth, seconds(rahu.getEndTime()) - seconds(rahu.getStartTime()), 1);
        // Returns Rahu's start offset from sunrise measured in eighths of daylight, so 1.0 means
        // it starts one eighth after sunrise.
        return (seconds(rahu.getStartTime()) - seconds(sun.getSunrise())) / eighth;
    }

    static int[] ids(Element[] elements) {
        int[] ids = new int[elements.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = elements[i].getId();
        }
        return ids;
    }

    static long seconds(String time) {
        // Reads engine times as UTC local date-times. Only differences between them are used, so
        // the chosen offset does not change any result.
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toEpochSecond(java.time.ZoneOffset.UTC);
    }
}
