/*
 * Stand-in for the maker's native calendar engine, which cannot be had here. It computes every
 * date, time, festival and muhurat from the date it is asked for, for one fixed place (Hyderabad,
 * in Indian Standard Time). Time4J gives the sun and moon and the Indian civil and Hijri calendars;
 * the lunar dates follow the tithi at sunrise, as the panchang reckons them.
 */
package com.prokerala.calendar;

import com.prokerala.calendar.jnimodel.AbhijitMuhurat;
import com.prokerala.calendar.jnimodel.AmritKaal;
import com.prokerala.calendar.jnimodel.AuspiciousPeriod;
import com.prokerala.calendar.jnimodel.BrahmaMuhurat;
import com.prokerala.calendar.jnimodel.CalendarDate;
import com.prokerala.calendar.jnimodel.DurMuhurat;
import com.prokerala.calendar.jnimodel.Festival;
import com.prokerala.calendar.jnimodel.Gulika;
import com.prokerala.calendar.jnimodel.InauspiciousPeriod;
import com.prokerala.calendar.jnimodel.Karana;
import com.prokerala.calendar.jnimodel.Moon;
import com.prokerala.calendar.jnimodel.Muhurat;
import com.prokerala.calendar.jnimodel.Nakshatra;
import com.prokerala.calendar.jnimodel.Panchang;
import com.prokerala.calendar.jnimodel.Rahu;
import com.prokerala.calendar.jnimodel.Sun;
import com.prokerala.calendar.jnimodel.Tithi;
import com.prokerala.calendar.jnimodel.Vaasara;
import com.prokerala.calendar.jnimodel.Varjyam;
import com.prokerala.calendar.jnimodel.Yamaganda;
import com.prokerala.calendar.jnimodel.Yoga;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.time4j.CalendarUnit;
import net.time4j.Moment;
import net.time4j.PlainDate;
import net.time4j.calendar.HijriCalendar;
import net.time4j.calendar.IndianCalendar;
import net.time4j.calendar.astro.LunarTime;
import net.time4j.calendar.astro.MoonPhase;
import net.time4j.calendar.astro.MoonPosition;
import net.time4j.calendar.astro.SolarTime;
import net.time4j.calendar.astro.SunPosition;
import net.time4j.scale.TimeScale;
import net.time4j.tz.OffsetSign;
import net.time4j.tz.ZonalOffset;

public class CalendarEngine {

    public static final double LATITUDE = 17.385, LONGITUDE = 78.4867;
    static final ZoneOffset IST = ZoneOffset.ofHoursMinutes(5, 30);
    static final SolarTime PLACE = SolarTime.ofLocation(LATITUDE, LONGITUDE);
    static final LunarTime MOON_PLACE = LunarTime.ofLocation(ZonalOffset.ofHoursMinutes(OffsetSign.AHEAD_OF_UTC, 5, 30), LATITUDE, LONGITUDE);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    // The parts of the circle that name the elements (tithi, karana, nakshatra, yoga) and the sun's sign.
    static final int TITHI = 0, KARANA = 1, NAKSHATRA = 2, YOGA = 3, SIGN = 4;
    static final double[] STEP = {12, 6, 360.0 / 27, 360.0 / 27, 30};
    static final double[] DEGREES_PER_DAY = {12.19, 12.19, 13.18, 14.17, 0.99};

    // Eighth of the daylight that each weekday (Sunday first) gives to Rahu, Yamaganda and Gulika.
    static final int[] RAHU = {8, 2, 7, 5, 6, 4, 3}, YAMAGANDA = {5, 4, 3, 2, 1, 7, 6}, GULIKA = {7, 6, 5, 4, 3, 2, 1};
    // Dur muhurats by weekday: muhurats 1 to 15 share the daylight, 16 to 30 the night after it.
    static final int[][] DUR_MUHURAT = {{14}, {9, 12}, {4, 22}, {8}, {6, 12}, {4, 9}, {1, 2}};
    // Ghati (of 60 in a nakshatra) at which varjyam and amrit kaal start in each nakshatra.
    static final int[] VARJYAM = {50, 24, 30, 40, 14, 21, 30, 20, 32, 30, 20, 18, 21, 20, 14, 14, 10, 14, 20, 24, 20, 10, 10, 18, 16, 24, 30};
    static final int[] AMRIT = {42, 48, 54, 52, 38, 35, 54, 44, 56, 54, 44, 42, 45, 44, 38, 38, 34, 38, 44, 48, 44, 34, 34, 42, 40, 48, 54};
    // Nakshatras and tithis (1 to 30) of an auspicious day.
    static final List<Integer> GOOD_NAKSHATRAS = List.of(4, 5, 10, 12, 13, 15, 17, 19, 21, 26, 27);
    static final List<Integer> GOOD_TITHIS = List.of(2, 3, 5, 7, 10, 11, 12, 13, 17, 18, 20);

    // id, lunar month (0 for every month), lunar day, group, holiday type, icon, name, Telugu name
    static final String[][] FESTIVALS = {
            {"179", "1", "1", "0", "2", "1", "Ugadi", "ఉగాది"},
            {"101", "1", "9", "0", "2", "0", "Sri Rama Navami", "శ్రీ రామ నవమి"},
            {"102", "2", "3", "0", "0", "0", "Akshaya Tritiya", "అక్షయ తృతీయ"},
            {"103", "4", "15", "0", "0", "0", "Guru Purnima", "గురు పౌర్ణమి"},
            {"104", "5", "5", "0", "0", "0", "Naga Panchami", "నాగ పంచమి"},
            {"105", "5", "15", "0", "0", "0", "Raksha Bandhan", "రాఖీ పౌర్ణమి"},
            {"106", "5", "23", "0", "2", "0", "Sri Krishna Janmashtami", "శ్రీ కృష్ణ జన్మాష్టమి"},
            {"107", "6", "4", "0", "2", "0", "Vinayaka Chavithi", "వినాయక చవితి"},
            {"108", "7", "10", "0", "2", "0", "Vijaya Dashami", "విజయ దశమి"},
            {"109", "7", "29", "0", "0", "0", "Naraka Chaturdashi", "నరక చతుర్దశి"},
            {"180", "7", "30", "0", "2", "1", "Deepavali", "దీపావళి"},
            {"110", "8", "15", "0", "0", "0", "Karthika Purnima", "కార్తీక పౌర్ణమి"},
            {"111", "11", "5", "0", "0", "0", "Vasant Panchami", "వసంత పంచమి"},
            {"112", "11", "7", "0", "0", "0", "Ratha Saptami", "రథ సప్తమి"},
            {"113", "11", "29", "0", "2", "0", "Maha Shivaratri", "మహా శివరాత్రి"},
            {"114", "12", "15", "0", "0", "0", "Holi", "హోళీ"},
            {"1", "0", "11", "1", "0", "0", "Shukla Ekadashi", "శుక్ల ఏకాదశి"},
            {"2", "0", "26", "1", "0", "0", "Krishna Ekadashi", "కృష్ణ ఏకాదశి"},
            {"3", "0", "15", "2", "0", "0", "Purnima", "పౌర్ణమి"},
            {"4", "0", "30", "2", "0", "0", "Amavasya", "అమావాస్య"},
    };

    public Sun[] getSunOfTheMonth(int year, short month) {
        List<Sun> suns = new ArrayList<>();
        for (PlainDate day = PlainDate.of(year, month, 1); day.getMonth() == month; day = day.plus(1, CalendarUnit.DAYS)) {
            suns.add(getSun(year, month, (short) day.getDayOfMonth()));
        }
        return suns.toArray(new Sun[0]);
    }

    public Rahu[] getRahuOfTheMonth(int year, short month) {
        List<Rahu> rahus = new ArrayList<>();
        for (PlainDate day = PlainDate.of(year, month, 1); day.getMonth() == month; day = day.plus(1, CalendarUnit.DAYS)) {
            double[] part = eighth(sunrise(day), sunset(day), weekday(day), RAHU);
            rahus.add(new Rahu(day.toString(), format(part[0]), format(part[1])));
        }
        return rahus.toArray(new Rahu[0]);
    }

    /**
     * Six dates a day, in day order: Indian civil (2), amanta (8) and purnimanta (9) in Vikrama years,
     * Vikram Samvat from Kartika (10), Shaka Samvat (11) and Hijri (12).
     */
    public CalendarDate[] getCalendarDatesOfTheMonth(int year, short month) {
        List<CalendarDate> dates = new ArrayList<>();
        for (PlainDate day = PlainDate.of(year, month, 1); day.getMonth() == month; day = day.plus(1, CalendarUnit.DAYS)) {
            dates.addAll(List.of(getCalendarDatesOfTheDay(year, month, (short) day.getDayOfMonth())));
        }
        return dates.toArray(new CalendarDate[0]);
    }

    public CalendarDate[] getCalendarDatesOfTheDay(int year, short month, short date) {
        PlainDate day = PlainDate.of(year, month, date);
        IndianCalendar civil = day.transform(IndianCalendar.class);
        HijriCalendar hijri = day.transform(HijriCalendar.class, HijriCalendar.VARIANT_UMALQURA);
        int[] lunar = lunarDate(day);
        // A purnimanta month begins with the krishna paksha of the amanta month before it.
        int purnimantaMonth = lunar[2] > 15 ? lunar[1] % 12 + 1 : lunar[1];
        return new CalendarDate[]{
                new CalendarDate((short) 2, civil.getYear() + "-" + civil.getMonth().getValue() + "-" + civil.getDayOfMonth(), day.toString()),
                new CalendarDate((short) 8, (lunar[0] + 135) + "-" + lunar[1] + "-" + lunar[2], day.toString()),
                new CalendarDate((short) 9, (lunar[0] + 135) + "-" + purnimantaMonth + "-" + lunar[2], day.toString()),
                new CalendarDate((short) 10, (lunar[0] + (lunar[1] >= 8 ? 135 : 134)) + "-" + lunar[1] + "-" + lunar[2], day.toString()),
                new CalendarDate((short) 11, lunar[0] + "-" + lunar[1] + "-" + lunar[2], day.toString()),
                new CalendarDate((short) 12, hijri.getYear() + "-" + hijri.getMonth().getValue() + "-" + hijri.getDayOfMonth(), day.toString())};
    }

    /**
     * The amanta date at the day's sunrise: {Shaka year, month (1 for Chaitra), lunar day (the tithi,
     * 1 to 30), 1 in an adhika month}. A month is named after the sun's sidereal sign at the new moon
     * that begins it, Meena giving Chaitra; one whose sun keeps that sign to the next new moon is
     * adhika. The Shaka year turns at Chaitra.
     */
    static int[] lunarDate(PlainDate day) {
        double sunrise = sunrise(day);
        Moment newMoon = MoonPhase.NEW_MOON.before(moment(sunrise));
        int sign = index(SIGN, seconds(newMoon));
        int month = (sign + 1) % 12 + 1;
        int year = day.getYear() - 78 - (day.getMonth() <= 6 && month >= 10 ? 1 : 0);
        int adhika = sign == index(SIGN, seconds(MoonPhase.NEW_MOON.after(newMoon))) ? 1 : 0;
        return new int[]{year, month, index(TITHI, sunrise) + 1, adhika};
    }

    public Festival[] getFestivalsByMonth(int year, short month) {
        List<Festival> festivals = new ArrayList<>();
        PlainDate day = PlainDate.of(year, month, 1);
        int[] previous = lunarDate(day.minus(1, CalendarUnit.DAYS)), lunar = lunarDate(day);
        for (; day.getMonth() == month; day = day.plus(1, CalendarUnit.DAYS)) {
            int[] next = lunarDate(day.plus(1, CalendarUnit.DAYS));
            for (String[] rule : festivalsOn(previous, lunar, next)) {
                festivals.add(new Festival(Integer.parseInt(rule[0]), day.toString(), rule[6], rule[7],
                        Integer.parseInt(rule[3]), Integer.parseInt(rule[4]), rule[5].equals("1")));
            }
            previous = lunar;
            lunar = next;
        }
        return festivals.toArray(new Festival[0]);
    }

    /**
     * The festivals of the lunar days that begin at or after this sunrise and before the next: a
     * lunar day that no sunrise sees counts on the day it falls in, one that two sunrises see counts
     * on the first. Festivals of a month are left out in an adhika (leap) month, vrats are not.
     */
    static List<String[]> festivalsOn(int[] previous, int[] lunar, int[] next) {
        List<String[]> rules = new ArrayList<>();
        if (lunar[2] == previous[2]) {
            return rules;
        }
        int first = lunar[2], last = next[2] == first ? first : (next[2] + 28) % 30 + 1;
        for (int tithi = first; ; tithi = tithi % 30 + 1) {
            int[] inMonth = tithi < first ? next : lunar;
            for (String[] rule : FESTIVALS) {
                int ruleMonth = Integer.parseInt(rule[1]);
                if (Integer.parseInt(rule[2]) == tithi && (ruleMonth == 0 || ruleMonth == inMonth[1] && inMonth[3] == 0)) {
                    rules.add(rule);
                }
            }
            if (tithi == last) {
                return rules;
            }
        }
    }

    /**
     * The year's muhurats in date order: festival days (0), auspicious days (1), whose sunrise
     * nakshatra and tithi are both auspicious outside an adhika month, and vrat days (2). The timing
     * is the part of the day that keeps the sunrise tithi and nakshatra.
     */
    public Muhurat[] getMuhuratOfTheYear(int year) {
        List<Muhurat> muhurats = new ArrayList<>();
        PlainDate day = PlainDate.of(year, 1, 1);
        int[] previous = lunarDate(day.minus(1, CalendarUnit.DAYS)), lunar = lunarDate(day);
        for (; day.getYear() == year; day = day.plus(1, CalendarUnit.DAYS)) {
            int[] next = lunarDate(day.plus(1, CalendarUnit.DAYS));
            boolean festival = false, vrat = false;
            for (String[] rule : festivalsOn(previous, lunar, next)) {
                festival |= rule[3].equals("0");
                vrat |= !rule[3].equals("0");
            }
            double sunrise = sunrise(day), nextSunrise = sunrise(day.plus(1, CalendarUnit.DAYS));
            int tithi = lunar[2], nakshatra = index(NAKSHATRA, sunrise) + 1;
            boolean auspicious = lunar[3] == 0 && GOOD_NAKSHATRAS.contains(nakshatra) && GOOD_TITHIS.contains(tithi);
            if (festival || auspicious || vrat) {
                double[] tithiSpan = spans(TITHI, sunrise, sunrise + 1).get(0), nakshatraSpan = spans(NAKSHATRA, sunrise, sunrise + 1).get(0);
                double start = Math.max(sunrise, Math.max(tithiSpan[1], nakshatraSpan[1]));
                double end = Math.min(nextSunrise, Math.min(tithiSpan[2], nakshatraSpan[2]));
                String timing = local(start).format(CLOCK) + " - " + local(end).format(CLOCK);
                for (int type = 0; type < 3; type++) {
                    if (type == 0 ? festival : type == 1 ? auspicious : vrat) {
                        muhurats.add(new Muhurat(day.toString(), type, timing, (short) nakshatra));
                    }
                }
            }
            previous = lunar;
            lunar = next;
        }
        return muhurats.toArray(new Muhurat[0]);
    }

    /** The elements from one sunrise to the next, each with the times it starts and ends. */
    public Panchang getPanchang(int year, short month, short date) {
        PlainDate day = PlainDate.of(year, month, date);
        double sunrise = sunrise(day), nextSunrise = sunrise(day.plus(1, CalendarUnit.DAYS));
        List<Tithi> tithis = new ArrayList<>();
        for (double[] span : spans(TITHI, sunrise, nextSunrise)) {
            short id = (short) (span[0] + 1);
            tithis.add(new Tithi(id, (short) (id <= 15 ? 1 : 2), format(span[1]), format(span[2])));
        }
        List<Nakshatra> nakshatras = new ArrayList<>();
        for (double[] span : spans(NAKSHATRA, sunrise, nextSunrise)) {
            nakshatras.add(new Nakshatra((short) (span[0] + 1), format(span[1]), format(span[2])));
        }
        List<Yoga> yogas = new ArrayList<>();
        for (double[] span : spans(YOGA, sunrise, nextSunrise)) {
            yogas.add(new Yoga((short) (span[0] + 1), format(span[1]), format(span[2])));
        }
        // Half-tithis: Kimstughna (11) opens the month, the seven movable karanas (1 to 7) repeat
        // eight times, and Shakuni, Chatushpada and Naga (8 to 10) close it.
        List<Karana> karanas = new ArrayList<>();
        for (double[] span : spans(KARANA, sunrise, nextSunrise)) {
            int k = (int) span[0];
            karanas.add(new Karana((short) (k == 0 ? 11 : k >= 57 ? k - 49 : (k - 1) % 7 + 1), format(span[1]), format(span[2])));
        }
        return new Panchang(tithis.toArray(new Tithi[0]), nakshatras.toArray(new Nakshatra[0]), yogas.toArray(new Yoga[0]),
                karanas.toArray(new Karana[0]),
                new Vaasara[]{new Vaasara((short) weekday(day), format(sunrise), format(nextSunrise))});
    }

    /** Abhijit is the eighth of the fifteen muhurats of daylight, Brahma the last but one of the night before. */
    public AuspiciousPeriod getAuspiciousPeriod(int year, short month, short date) {
        PlainDate day = PlainDate.of(year, month, date);
        double sunrise = sunrise(day), sunset = sunset(day), nextSunrise = sunrise(day.plus(1, CalendarUnit.DAYS));
        double dayMuhurat = (sunset - sunrise) / 15, nightMuhurat = (sunrise - sunset(day.minus(1, CalendarUnit.DAYS))) / 15;
        List<AmritKaal> amrit = new ArrayList<>();
        for (double[] part : nakshatraParts(AMRIT, sunrise, nextSunrise)) {
            amrit.add(new AmritKaal(format(part[0]), format(part[1])));
        }
        return new AuspiciousPeriod(
                new AbhijitMuhurat[]{new AbhijitMuhurat(format(sunrise + 7 * dayMuhurat), format(sunrise + 8 * dayMuhurat))},
                amrit.toArray(new AmritKaal[0]),
                new BrahmaMuhurat[]{new BrahmaMuhurat(format(sunrise - 2 * nightMuhurat), format(sunrise - nightMuhurat))});
    }

    public InauspiciousPeriod getInauspiciousPeriod(int year, short month, short date) {
        PlainDate day = PlainDate.of(year, month, date);
        double sunrise = sunrise(day), sunset = sunset(day), nextSunrise = sunrise(day.plus(1, CalendarUnit.DAYS));
        int weekday = weekday(day);
        double[] rahu = eighth(sunrise, sunset, weekday, RAHU), yamaganda = eighth(sunrise, sunset, weekday, YAMAGANDA),
                gulika = eighth(sunrise, sunset, weekday, GULIKA);
        List<DurMuhurat> dur = new ArrayList<>();
        for (int muhurat : DUR_MUHURAT[weekday]) {
            double start = muhurat <= 15 ? sunrise + (muhurat - 1) * (sunset - sunrise) / 15
                    : sunset + (muhurat - 16) * (nextSunrise - sunset) / 15;
            double length = muhurat <= 15 ? (sunset - sunrise) / 15 : (nextSunrise - sunset) / 15;
            dur.add(new DurMuhurat(format(start), format(start + length)));
        }
        List<Varjyam> varjyam = new ArrayList<>();
        for (double[] part : nakshatraParts(VARJYAM, sunrise, nextSunrise)) {
            varjyam.add(new Varjyam(format(part[0]), format(part[1])));
        }
        return new InauspiciousPeriod(
                new Rahu[]{new Rahu(day.toString(), format(rahu[0]), format(rahu[1]))},
                new Yamaganda[]{new Yamaganda(format(yamaganda[0]), format(yamaganda[1]))},
                new Gulika[]{new Gulika(format(gulika[0]), format(gulika[1]))},
                dur.toArray(new DurMuhurat[0]), varjyam.toArray(new Varjyam[0]));
    }

    public Sun getSun(int year, short month, short date) {
        PlainDate day = PlainDate.of(year, month, date);
        return new Sun(day.toString(), format(sunrise(day)), format(sunset(day)));
    }

    /** The first moonrise and moonset from this day's midnight on; a day without one takes the next day's. */
    public Moon getMoon(int year, short month, short date) {
        PlainDate day = PlainDate.of(year, month, date);
        LunarTime.Moonlight today = MOON_PLACE.on(day), tomorrow = MOON_PLACE.on(day.plus(1, CalendarUnit.DAYS));
        return new Moon(format(seconds(today.moonrise().orElseGet(() -> tomorrow.moonrise().get()))),
                format(seconds(today.moonset().orElseGet(() -> tomorrow.moonset().get()))));
    }

    static int weekday(PlainDate day) {
        return day.getDayOfWeek().getValue() % 7;
    }

    /** The start and end of the weekday's eighth of the daylight that the table names. */
    static double[] eighth(double sunrise, double sunset, int weekday, int[] table) {
        double eighth = (sunset - sunrise) / 8;
        double start = sunrise + (table[weekday] - 1) * eighth;
        return new double[]{start, start + eighth};
    }

    /** Varjyam or amrit kaal: four ghatis from the table's ghati of each nakshatra, where they start between the sunrises. */
    static List<double[]> nakshatraParts(int[] ghatis, double sunrise, double nextSunrise) {
        List<double[]> parts = new ArrayList<>();
        for (double[] span : spans(NAKSHATRA, sunrise - 86400, nextSunrise)) {
            double ghati = (span[2] - span[1]) / 60, start = span[1] + ghatis[(int) span[0]] * ghati;
            if (start >= sunrise && start < nextSunrise) {
                parts.add(new double[]{start, start + 4 * ghati});
            }
        }
        return parts;
    }

    /** Each element that holds between from and to: its index (from 0), start and end in seconds. */
    static List<double[]> spans(int kind, double from, double to) {
        List<double[]> spans = new ArrayList<>();
        for (double time = from; time < to; ) {
            int index = index(kind, time);
            double end = find(kind, (index + 1) * STEP[kind], time);
            spans.add(new double[]{index, find(kind, index * STEP[kind], time), end});
            time = end + 60;
        }
        return spans;
    }

    static int index(int kind, double seconds) {
        return (int) (angle(kind, seconds) / STEP[kind]);
    }

    /** The time near the guess at which the element's angle reaches the target, to well under a second. */
    static double find(int kind, double target, double guess) {
        double time = guess;
        for (int i = 0; i < 50; i++) {
            double diff = ((target - angle(kind, time)) % 360 + 540) % 360 - 180;
            time += diff / DEGREES_PER_DAY[kind] * 86400;
            if (Math.abs(diff) < 1e-5) {
                break;
            }
        }
        return time;
    }

    /** Moon less sun for tithi and karana, the sidereal moon for nakshatra, sidereal moon plus sun for yoga, the sidereal sun for its sign. */
    static double angle(int kind, double seconds) {
        Moment moment = moment(seconds);
        double centuries = (seconds / 86400 + 2440587.5 - 2451545) / 36525;
        SunPosition sun = SunPosition.at(moment, PLACE);
        MoonPosition moon = MoonPosition.at(moment, PLACE);
        double sunLongitude = longitude(sun.getRightAscension(), sun.getDeclination(), centuries);
        double moonLongitude = longitude(moon.getRightAscension(), moon.getDeclination(), centuries);
        // Lahiri ayanamsa: 23.857 degrees at 2000 and 50.29 arc seconds more a year
        double ayanamsa = 23.857 + centuries * 100 * 50.29 / 3600;
        double angle = kind == NAKSHATRA ? moonLongitude - ayanamsa : kind == SIGN ? sunLongitude - ayanamsa
                : kind == YOGA ? moonLongitude + sunLongitude - 2 * ayanamsa : moonLongitude - sunLongitude;
        return (angle % 360 + 360) % 360;
    }

    /** Ecliptic longitude from right ascension and declination. */
    static double longitude(double rightAscension, double declination, double centuries) {
        double obliquity = Math.toRadians(23.4392911 - 0.0130042 * centuries);
        double alpha = Math.toRadians(rightAscension), delta = Math.toRadians(declination);
        return Math.toDegrees(Math.atan2(Math.sin(alpha) * Math.cos(obliquity) + Math.tan(delta) * Math.sin(obliquity), Math.cos(alpha)));
    }

    static double sunrise(PlainDate day) {
        return seconds(PLACE.sunrise().apply(day).get());
    }

    static double sunset(PlainDate day) {
        return seconds(PLACE.sunset().apply(day).get());
    }

    static Moment moment(double seconds) {
        return Moment.of((long) Math.floor(seconds), (int) ((seconds - Math.floor(seconds)) * 1e9), TimeScale.POSIX);
    }

    static double seconds(Moment moment) {
        return moment.getPosixTime() + moment.getNanosecond() / 1e9;
    }

    static LocalDateTime local(double seconds) {
        return LocalDateTime.ofEpochSecond(Math.round(seconds), 0, IST);
    }

    static String format(double seconds) {
        return local(seconds).format(TIME);
    }
}
