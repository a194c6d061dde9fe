/*
 * Builds one month page of the calendar from the year, month and day in the fragment's arguments,
 * using the shared MainActivity.calendarEngine for every calculation. It fills a daily panel with
 * that day's panchang, groups the month's festivals into rows by date for a table, and builds
 * hinduDate, a set of per-day date arrays for the other calendars. A grid backed by MonthAdapter
 * shows the month. Tapping a cell redraws the panel for that day, and a quick second tap on the
 * same cell opens PanchangFragment. A hidden text view holds the selected date so that a click on
 * the panel can open the same day.
 */
package app.calendar.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import astro.PanchangCalculator;
import app.calendar.MonthAdapter;
import app.calendar.ResourceLookup;
import app.calendar2.PanchangFragment;

import com.prokerala.calendar.jnimodel.Amanta;
import com.prokerala.calendar.jnimodel.CalendarDate;
import com.prokerala.calendar.jnimodel.Festival;
import com.prokerala.calendar.jnimodel.Hijjra;
import com.prokerala.calendar.jnimodel.HinduCalendarDate;
import com.prokerala.calendar.jnimodel.IndianCivilDate;
import com.prokerala.calendar.jnimodel.Panchang;
import com.prokerala.calendar.jnimodel.Purnimanta;
import com.prokerala.calendar.jnimodel.Rahu;
import com.prokerala.calendar.jnimodel.ShakaSamvat;
import com.prokerala.calendar.jnimodel.Sun;
import com.prokerala.calendar.jnimodel.Tithi;
import com.prokerala.calendar.jnimodel.VikramSamvat;
import com.prokerala.telugucalendar.MainActivity;
import com.prokerala.telugucalendar.R;
import com.prokerala.telugucalendar.components.CalendarGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarMonthFragment extends Fragment {
    /**
     * Built from the arguments with a zero-based month, as GregorianCalendar expects, and passed
     * to MonthAdapter.
     */
    public GregorianCalendar monthCalendar;
    /**
     * Starts as an empty array, so MonthAdapter still gets a non-null array if the engine call
     * that fills it throws.
     */
    public Festival[] calendarFestivals;
    public MonthAdapter monthAdapter;
    public CalendarGridView calendarGrid;
    /**
     * Holds one entry per day for each calendar, or null when building it failed. The tap handler
     * indexes its Shaka array by day of month.
     */
    public HinduCalendarDate hinduDate;

    public CalendarMonthFragment() {
        this.calendarFestivals = new Festival[0];
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View calendar = layoutInflater.inflate(R.layout.fragment_calendar_month, viewGroup, false);
        Bundle bundle = getArguments();
        int year = bundle.getInt("calendarYear");
        int month = bundle.getInt("calendarMonth");
        int date = bundle.getInt("calendarDate");
        this.monthCalendar = new GregorianCalendar(year, month, date);
        // DAY_OF_WEEK is 1 for Sunday, so this gives 0 to 6, which is used as the suffix of the
        // vasara_ string keys.
        int dayOfWeek = this.monthCalendar.get(GregorianCalendar.DAY_OF_WEEK) - 1;
        Resources resources = getResources();
        String languageCode = resources.getConfiguration().locale.getISO3Language();
        PanchangCalculator panchangCalculator = new PanchangCalculator(MainActivity.calendarEngine);
        // The calculator takes a one-based month as a short; for example, month argument 2 becomes
        // 3.
        panchangCalculator.calculate(year, (short) (month + 1), (short) date, new int[]{9, 14});
        TextView currentGregDateHiddenText = calendar.findViewById(R.id.hiddenDateValue);
        // The date is stored without padding, e.g. 2024-3-5. showPanchangForDate parses each part
        // with Integer.parseInt, which accepts padded and unpadded parts alike.
        currentGregDateHiddenText.setText(year + "-" + (month + 1) + "-" + date);
        // Any failure here, such as getIdentifier returning 0 for a missing key, abandons the rest
        // of the block; the hidden date is written before it, so the panel still opens this day.
        try {
            Panchang panchang = panchangCalculator.getPanchang();
            // Only the first tithi of the day is shown; the drawable and string keys below are
            // built from its numeric id and paksha.
            Tithi tithi = panchang.getTithi()[0];
            Rahu[] rahus = panchangCalculator.getInauspiciousPeriod().getRahu();
            Sun suns = panchangCalculator.sun;
            ((ImageView) calendar.findViewById(R.id.ivMoonPhase)).setImageDrawable(resources.getDrawable(resources.getIdentifier("moon_phase_" + tithi.getId(), "drawable", "com.prokerala.telugucalendar")));
            ((TextView) calendar.findViewById(R.id.tvNakshatraValue)).setText(resources.getIdentifier("nakshatra_" + panchang.getNakshatra()[0].getId(), "string", "com.prokerala.telugucalendar"));
            ((TextView) calendar.findViewById(R.id.tvRahuValue)).setText(this.formatTime(rahus[0].getStartTime(), "hh:mm aa"));
            ((TextView) calendar.findViewById(R.id.tvRahuEndValue)).setText(this.formatTime(rahus[0].getEndTime(), "hh:mm aa"));
            ((TextView) calendar.findViewById(R.id.tvSunriseValue)).setText(this.formatTime(suns.getSunrise(), "hh:mm aa"));
            ((TextView) calendar.findViewById(R.id.tvSunsetValue)).setText(this.formatTime(suns.getSunset(), "hh:mm aa"));
            ((TextView) calendar.findViewById(R.id.tvTithiValue)).setText(resources.getIdentifier("tithi_paksha_" + (int) panchang.getTithi()[0].getId() + "_" + (int) panchang.getTithi()[0].getPaksha(), "string", "com.prokerala.telugucalendar"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Each row is a two-element list: the display name (several names joined by commas) at
        // index 0 and the engine's date string at index 1.
        ArrayList<ArrayList<String>> festivalsFormatted = new ArrayList<>();
        try {
            this.calendarFestivals = MainActivity.calendarEngine.getFestivalsByMonth(year, (short) (month + 1));
            String prevFestivalDate = "";
            // Grouping compares each date only with the one before it, so festivals of the same
            // date merge only when the engine returns them next to each other.
            for (Festival festival : this.calendarFestivals) {
                String festivalDate = festival.getDate();
                // The translated name is used when the device language's three-letter ISO code is
                // "tel"; any other language shows the plain name.
                String festivalFormatted = languageCode.equals("tel")
                        ? festival.getTranslation()
                        : festival.getName();
                // Festivals on the same date are joined into one row
                if (!prevFestivalDate.equals(festivalDate)) {
                    festivalsFormatted.add(new ArrayList<>(Arrays.asList(festivalFormatted, festivalDate)));
                } else {
                    // Appends to the last row. For example, festivals A and B both dated
                    // 2024-03-08 give one row ["A, B", "2024-03-08"].
                    festivalsFormatted.get(festivalsFormatted.size() - 1).set(0, festivalsFormatted.get(festivalsFormatted.size() - 1).get(0) + ", " + festivalFormatted);
                }
                prevFestivalDate = festivalDate;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.monthAdapter = new MonthAdapter(this, this.monthCalendar, this.calendarFestivals);
        this.calendarGrid = calendar.findViewById(R.id.calendarGridView);
        this.calendarGrid.setAdapter(this.monthAdapter);
        // One-element arrays let the anonymous listener below update state it captures, since
        // captured locals must be effectively final.
        long[] lastClick = {0L};
        int[] lastClickIndex = {-1};
        this.calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View selectedView, int position, long id) {
                long clickTime = System.currentTimeMillis();
                // A second tap on the same cell opens the panchang of that day
                if (clickTime - lastClick[0] < ViewConfiguration.getDoubleTapTimeout() + 1000 && lastClickIndex[0] == position) {
                    String gregDate = ((MonthAdapter) parentView.getAdapter()).dayStrings.get(position);
                    CalendarMonthFragment.this.showPanchangForDate(gregDate);
                }
                lastClick[0] = clickTime;
                lastClickIndex[0] = position;
                MonthAdapter adapter = (MonthAdapter) parentView.getAdapter();
                String gregDate = adapter.dayStrings.get(position);
                // Leading zeros are stripped before parsing; for example, "2024-03-05" gives 5.
                int dateNumber = Integer.parseInt(gregDate.split("-")[2].replaceFirst("^0*", ""));
                // Cells showing days of the previous or next month are ignored
                if (dateNumber > 10 && position < 8 || dateNumber < 7 && position > 28) {
                    return;
                }
                // Repaints the previously selected cell with the base tint. Its date text keeps
                // its colour only if it is already red; any other colour is replaced by black.
                if (adapter.cachedView != null) {
                    adapter.cachedView.setBackgroundColor(Color.parseColor("#4DFF8C00"));
                    TextView previousDateText = (TextView) adapter.cachedView.findViewById(R.id.date);
                    if (previousDateText.getCurrentTextColor() == Color.RED) {
                        previousDateText.setTextColor(Color.RED);
                    } else {
                        previousDateText.setTextColor(Color.BLACK);
                    }
                }
                View highlightedView = selectedView;
                Drawable highlightedViewDrawable = selectedView.getBackground();
                // A background that is not a ColorDrawable counts as 0, so it never matches the
                // base tint and keeps its drawable.
                int highlightedViewColor = highlightedViewDrawable instanceof ColorDrawable ? ((ColorDrawable) highlightedViewDrawable).getColor() : 0;
                if (highlightedViewColor == Color.parseColor("#4DFF8C00")) {
                    highlightedView.setBackgroundColor(Color.parseColor("#f7941c"));
                }
                TextView selectedDateText = (TextView) selectedView.findViewById(R.id.date);
                // Column 0 of the seven-column grid is given red text and vasara_0, the same index
                // that DAY_OF_WEEK minus 1 gives for Sunday.
                int dayOfWeek = position % 7;
                if (dayOfWeek == 0) {
                    selectedDateText.setTextColor(Color.RED);
                }
                // The cell whose date equals adapter.todayKey is never cached, so a later tap on
                // another cell never repaints it with the base tint.
                if (adapter.dayStrings.size() > position && !adapter.dayStrings.get(position).equals(adapter.todayKey)) {
                    adapter.cachedView = highlightedView;
                }
                ((TextView) calendar.findViewById(R.id.tvSelectedDay)).setText(ResourceLookup.lookupId("vasara_", dayOfWeek, getResources(), "string", "com.prokerala.telugucalendar"));
                ((TextView) calendar.findViewById(R.id.tvSelectedDate)).setText(gregDate.split("-")[2]);
                // Once onCreateView has returned, getView is the same root view as calendar, so
                // these lookups reach the same widgets.
                View rootView = getView();
                Resources selectedResources = getResources();
                ((TextView) rootView.findViewById(R.id.tvSelectedDay)).setText(ResourceLookup.lookupId("vasara_", dayOfWeek, selectedResources, "string", "com.prokerala.telugucalendar"));
                TextView currentGregDateDisplayText = rootView.findViewById(R.id.tvSelectedDate);
                String[] currentGregDateSplits = gregDate.split("-");
                currentGregDateDisplayText.setText(currentGregDateSplits[2]);
                TextView currentGregDateHiddenText = rootView.findViewById(R.id.hiddenDateValue);
                // The panel click handler reads this text, so the panel keeps pointing at the last
                // valid cell that was tapped.
                currentGregDateHiddenText.setText(gregDate);
                // Parsing "05" gives 5, which selects the Shaka entry at index 4.
                int currentGregDate = Integer.parseInt(currentGregDateSplits[2]);
                ((TextView) rootView.findViewById(R.id.tvSelectedYear)).setText("" + currentGregDateSplits[0]);
                // The array is indexed by day of month minus one, so it must be ordered by day
                // with no gaps; day 15 reads index 14. If hinduDate is null or has no entry for
                // this day, the exception is caught and the astro fields keep their text.
                try {
                    ShakaSamvat shakaDate = CalendarMonthFragment.this.hinduDate.getShakaSamvat()[currentGregDate - 1];
                    String[] shakaDateSplits = shakaDate.getAstroDate().split("-");
                    TextView currentShakaDateDisplayText = rootView.findViewById(R.id.tvSelectedAstroDate);
                    TextView currentShakaDateDisplayTextYear = rootView.findViewById(R.id.tvSelectedAstroYear);
                    // Parsing drops a leading zero, so astro month "04" looks up telugu_month_4.
                    String currentShakaDateDisplayTextKey = "telugu_month_" + Integer.parseInt(shakaDateSplits[1]);
                    currentShakaDateDisplayText.setText(selectedResources.getIdentifier(currentShakaDateDisplayTextKey, "string", "com.prokerala.telugucalendar"));
                    currentShakaDateDisplayText.append(" " + shakaDateSplits[2]);
                    // Shows the numeric astro year followed by its named-year string, looked up by
                    // the same number.
                    currentShakaDateDisplayTextYear.setText(shakaDateSplits[0] + ", " + CalendarMonthFragment.this.getString(selectedResources.getIdentifier("telugu_year_" + shakaDateSplits[0], "string", "com.prokerala.telugucalendar")));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The month in the date string is already one-based, so it is passed as it is,
                // unlike onCreateView, which adds one.
                PanchangCalculator panchangCalculator = new PanchangCalculator(MainActivity.calendarEngine);
                panchangCalculator.calculate(Integer.parseInt(currentGregDateSplits[0]), (short) Integer.parseInt(currentGregDateSplits[1]), (short) Integer.parseInt(currentGregDateSplits[2]), new int[]{9, 14});
                try {
                    Panchang p = panchangCalculator.getPanchang();
                    Tithi t = p.getTithi()[0];
                    Rahu[] rahus = panchangCalculator.getInauspiciousPeriod().getRahu();
                    Sun suns = panchangCalculator.sun;
                    ((ImageView) rootView.findViewById(R.id.ivMoonPhase)).setImageDrawable(selectedResources.getDrawable(selectedResources.getIdentifier("moon_phase_" + t.getId(), "drawable", "com.prokerala.telugucalendar")));
                    TextView nakshatra = rootView.findViewById(R.id.tvNakshatraValue);
                    TextView rahu = rootView.findViewById(R.id.tvRahuValue);
                    TextView rahuEnd = rootView.findViewById(R.id.tvRahuEndValue);
                    TextView sunrise = rootView.findViewById(R.id.tvSunriseValue);
                    TextView sunset = rootView.findViewById(R.id.tvSunsetValue);
                    TextView tithi = rootView.findViewById(R.id.tvTithiValue);
                    nakshatra.setText(selectedResources.getIdentifier("nakshatra_" + p.getNakshatra()[0].getId(), "string", "com.prokerala.telugucalendar"));
                    rahu.setText(formatTime(rahus[0].getStartTime(), "hh:mm aa"));
                    rahuEnd.setText(formatTime(rahus[0].getEndTime(), "hh:mm aa"));
                    sunrise.setText(formatTime(suns.getSunrise(), "hh:mm aa"));
                    sunset.setText(formatTime(suns.getSunset(), "hh:mm aa"));
                    tithi.setText(selectedResources.getIdentifier("tithi_paksha_" + (int) p.getTithi()[0].getId() + "_" + (int) p.getTithi()[0].getPaksha(), "string", "com.prokerala.telugucalendar"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Matching is by exact string, so the adapter's date strings must use the same
                // format as the festival dates.
                showFestivalsForDate(gregDate, festivalsFormatted, rootView);
            }
        });
        ((RelativeLayout) calendar.findViewById(R.id.rlDailyPanchangBaseInfo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView currentGregDateHiddenText = view.findViewById(R.id.hiddenDateValue);
                String gregDate = currentGregDateHiddenText.getText().toString();
                showPanchangForDate(gregDate);
            }
        });
        ((TextView) calendar.findViewById(R.id.tvSelectedDay)).setText(ResourceLookup.lookupId("vasara_", dayOfWeek, resources, "string", "com.prokerala.telugucalendar"));
        ((TextView) calendar.findViewById(R.id.tvSelectedDate)).setText((date < 10 ? "0" + date : date) + "");
        ((TextView) calendar.findViewById(R.id.tvSelectedYear)).setText(year + "");
        TextView month1 = calendar.findViewById(R.id.calendarHolidayMonth);
        // month_ keys use the zero-based month; telugu_month_ keys use the astro month taken from
        // a date string.
        month1.setText(ResourceLookup.lookupId("month_", month, resources, "string", "com.prokerala.telugucalendar"));
        month1.append(" " + year);
        try {
            CalendarDate[] calendarDates = MainActivity.calendarEngine.getCalendarDatesOfTheMonth(year, (short) (month + 1));
            // Assumes six calendar entries per day; for example, 180 entries give 30 slots in each
            // array. If more entries than slots share one id, the write overflows and the catch
            // leaves hinduDate null.
            int daysInMonth = calendarDates.length / 6;
            ShakaSamvat[] shakaSamvats = new ShakaSamvat[daysInMonth];
            short component1;
            String component2;
            String component3;
            VikramSamvat[] vikramSamvats = new VikramSamvat[daysInMonth];
            Hijjra[] hijriSamvats = new Hijjra[daysInMonth];
            Purnimanta[] purnimanta = new Purnimanta[daysInMonth];
            Amanta[] amanta = new Amanta[daysInMonth];
            IndianCivilDate[] indianCivilDates = new IndianCivilDate[daysInMonth];
            int shakaIndex = 0;
            int vikramIndex = 0;
            int hijriIndex = 0;
            int purnimantaIndex = 0;
            int amantaIndex = 0;
            int indianCivilIndex = 0;
            // Entries are sorted into arrays by calendar id, in the order received. Ids not listed
            // here are skipped, and the arrays keep null at unfilled slots.
            for (CalendarDate curr : calendarDates) {
                if (curr.getCalendarId() == 11) {
                    component1 = curr.getCalendarId();
                    component2 = curr.getAstroDate();
                    component3 = curr.getGregorianDate();
                    shakaSamvats[shakaIndex++] = new ShakaSamvat(component1, component2, component3);
                } else if (curr.getCalendarId() == 10) {
                    component1 = curr.getCalendarId();
                    component2 = curr.getAstroDate();
                    component3 = curr.getGregorianDate();
                    vikramSamvats[vikramIndex++] = new VikramSamvat(component1, component2, component3);
                } else if (curr.getCalendarId() == 12) {
                    component1 = curr.getCalendarId();
                    component2 = curr.getAstroDate();
                    component3 = curr.getGregorianDate();
                    hijriSamvats[hijriIndex++] = new Hijjra(component1, component2, component3);
                } else if (curr.getCalendarId() == 9) {
                    component1 = curr.getCalendarId();
                    component2 = curr.getAstroDate();
                    component3 = curr.getGregorianDate();
                    purnimanta[purnimantaIndex++] = new Purnimanta(component1, component2, component3);
                } else if (curr.getCalendarId() == 8) {
                    component1 = curr.getCalendarId();
                    component2 = curr.getAstroDate();
                    component3 = curr.getGregorianDate();
                    amanta[amantaIndex++] = new Amanta(component1, component2, component3);
                } else if (curr.getCalendarId() == 2) {
                    component1 = curr.getCalendarId();
                    component2 = curr.getAstroDate();
                    component3 = curr.getGregorianDate();
                    indianCivilDates[indianCivilIndex++] = new IndianCivilDate(component1, component2, component3);
                }
            }
            hinduDate = new HinduCalendarDate(shakaSamvats, vikramSamvats, hijriSamvats, purnimanta, amanta, indianCivilDates);
        } catch (Exception e) {
            e.printStackTrace();
            // A null hinduDate makes the block below and the tap handler's Shaka lookup throw and
            // be caught, so the astro fields keep their layout text.
            hinduDate = null;
        }
        try {
            // Reads the Shaka date for the starting day at index date - 1, split into year, month
            // and day parts.
            String[] currentGregDateSplits = this.hinduDate.getShakaSamvat()[date - 1].getAstroDate().split("-");
            TextView currentShakaDateDisplayText = calendar.findViewById(R.id.tvSelectedAstroDate);
            TextView currentShakaDateDisplayTextYear = calendar.findViewById(R.id.tvSelectedAstroYear);
            TextView currentShakaMonthDisplayText = calendar.findViewById(R.id.tvSelectedMonth);
            String currentShakaMonthDisplayTextKey = "telugu_month_" + Integer.parseInt(currentGregDateSplits[1]);
            currentShakaDateDisplayText.setText(resources.getIdentifier(currentShakaMonthDisplayTextKey, "string", "com.prokerala.telugucalendar"));
            // This field shows the Gregorian month name, not the Shaka month.
            currentShakaMonthDisplayText.setText(resources.getIdentifier("month_" + month, "string", "com.prokerala.telugucalendar"));
            currentShakaDateDisplayText.append(" " + currentGregDateSplits[2]);
            currentShakaDateDisplayTextYear.setText(currentGregDateSplits[0] + ", " + this.getString(resources.getIdentifier("telugu_year_" + currentGregDateSplits[0], "string", "com.prokerala.telugucalendar")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Adds one table row per grouped festival date, showing the joined names, the day of month
        // and the weekday name.
        try {
            ArrayList arrayList;
            ArrayList<String> festivalsFormattedRow;
            TableLayout festivalListTable = calendar.findViewById(R.id.tableFestivalList);
            for (Object _festivalsFormatted : festivalsFormatted) {
                arrayList = (ArrayList) _festivalsFormatted;
                View festivalListTableRow = layoutInflater.inflate(R.layout.festival_table_row, viewGroup, false);
                festivalsFormattedRow = arrayList;
                String[] festivalDateSplits = festivalsFormattedRow.get(1).split("-");
                TextView festivalName = festivalListTableRow.findViewById(R.id.tvRowFestivalName);
                TextView festivalDate = festivalListTableRow.findViewById(R.id.tvRowFestivalDate);
                TextView festivalDay = festivalListTableRow.findViewById(R.id.tvRowFestivalDay);
                int festivalYear = Integer.parseInt(festivalDateSplits[0]);
                // Festival dates carry a one-based month, so one is subtracted before building the
                // GregorianCalendar.
                int festivalMonth = Integer.parseInt(festivalDateSplits[1]) - 1;
                int festivalDate1 = Integer.parseInt(festivalDateSplits[2]);
                GregorianCalendar festivalCalendar = new GregorianCalendar(festivalYear, festivalMonth, festivalDate1);
                int festivalDayOfWeek = festivalCalendar.get(GregorianCalendar.DAY_OF_WEEK) - 1;
                festivalName.setText(festivalsFormattedRow.get(0));
                festivalDate.setText(festivalDateSplits[2]);
                festivalDay.setText(resources.getIdentifier("vasara_" + festivalDayOfWeek, "string", "com.prokerala.telugucalendar"));
                festivalListTable.addView(festivalListTableRow);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Builds a zero-padded year-month-day string, e.g. year 2024, month 2, date 5 gives
        // "2024-03-05", so the starting day's festivals can be matched by exact string.
        String displayDate = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : month + 1) + "-" + (date < 10 ? "0" + date : date);
        showFestivalsForDate(displayDate, festivalsFormatted, calendar);
        return calendar;
    }
    /**
     * Opens PanchangFragment for a date string of year-month-day, padded or not, converting the
     * month back to zero-based for the fragment's arguments. The transaction goes on the back
     * stack under "to_panchang" and places the fragment in content_frame. It throws
     * IllegalStateException when the transaction does not allow the back stack, and a date with
     * fewer than three parts or non-numeric parts also throws.
     */
    public void showPanchangForDate(String date) {
        Fragment f = new PanchangFragment();
        String[] dateArray = date.split("-");
        Bundle bundle = new Bundle();
        bundle.putInt("panchangYear", Integer.parseInt(dateArray[0]));
        bundle.putInt("panchangMonth", Integer.parseInt(dateArray[1]) - 1);
        bundle.putInt("panchangDate", Integer.parseInt(dateArray[2]));
        f.setArguments(bundle);
        FragmentManager fragMgr = this.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragTransition = fragMgr.beginTransaction();
        if (fragTransition.isAddToBackStackAllowed()) {
            fragTransition.addToBackStack("to_panchang");
            fragTransition.add(f, "to_panchang");
            fragTransition.replace(R.id.content_frame, f);
            fragTransition.commit();
        } else {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
    }
    /**
     * Expects "yyyy-MM-dd HH:mm:ss" with a 24-hour hour, which the GregorianCalendar constructor
     * takes as hour of day. For example, "2024-03-05 19:05:00" formatted with "hh:mm aa" gives
     * "07:05 PM". Locale.US keeps the AM/PM markers in English. Malformed input throws, which the
     * callers above catch.
     */
    public CharSequence formatTime(String time, String format) {
        GregorianCalendar cal;
        String[] timeArray = time.split(" ");
        String[] dateArray = timeArray[0].split("-");
        String[] timeStringArray = timeArray[1].split(":");
        int year = Integer.parseInt(dateArray[0]);
        int month = Integer.parseInt(dateArray[1]) - 1;
        int day = Integer.parseInt(dateArray[2]);
        int hour = Integer.parseInt(timeStringArray[0]);
        int minute = Integer.parseInt(timeStringArray[1]);
        int second = Integer.parseInt(timeStringArray[2]);
        cal = new GregorianCalendar(year, month, day, hour, minute, second);
        return new SimpleDateFormat(format, Locale.US).format(cal.getTime());
    }
    /**
     * Shows the festival names whose row date equals date exactly; if several rows match, the last
     * one's text wins. When no row matches, the label and its heading are hidden.
     */
    public void showFestivalsForDate(String date, ArrayList<ArrayList<String>> f, View view) {
        TextView selectedCalendarDayFestivals = view.findViewById(R.id.selectedCalendarDayFestivals);
        TextView selectedCalendarDayFestivalsHead = view.findViewById(R.id.selectedCalendarDayFestivalsHead);
        boolean isSelectedDayFestival = false;
        for (ArrayList<String> temp : f) {
            if (temp.get(1).equals(date)) {
                selectedCalendarDayFestivals.setText(temp.get(0));
                isSelectedDayFestival = true;
            }
        }
        if (isSelectedDayFestival) {
            selectedCalendarDayFestivals.setVisibility(View.VISIBLE);
            selectedCalendarDayFestivalsHead.setVisibility(View.VISIBLE);
        } else {
            selectedCalendarDayFestivals.setVisibility(View.GONE);
            selectedCalendarDayFestivalsHead.setVisibility(View.GONE);
        }
    }
}
