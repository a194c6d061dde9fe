/*
 * Drives single screens of one MainActivity per test, loading each fragment with int arguments
 * through show() and reading back colours, texts and child views on fixed dates. Month arguments
 * are 0-based, so 10 means November and 3 means April. Fragment commits and taps take effect only
 * once the main looper runs, so the helpers idle it after each change.
 */
package app.calendar;

import static com.prokerala.telugucalendar.ScreensTest.idle;
import static com.prokerala.telugucalendar.ScreensTest.page;
import static com.prokerala.telugucalendar.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.ui.CalendarMonthFragment;
import app.calendar.ui.FestivalListFragment;
import app.calendar.ui.MuhuratListFragment;
import app.calendar.ui.PanchangDailyFragment;
import app.calendar2.PanchangFragment;

import com.prokerala.calendar.jnimodel.Muhurat;
import com.prokerala.telugucalendar.AppTestRunner;
import com.prokerala.telugucalendar.MainActivity;
import com.prokerala.telugucalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The rules inside the screens, on days whose festivals and weekdays are known. */
@RunWith(AppTestRunner.class)
public class ScreenBranchesTest {

    /**
     * Robolectric runs create, start and resume here, so every test gets a fresh activity with the
     * calendar already shown.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void monthGridMarksItsDaysAndIgnoresTapsOnTheNeighbourMonths() {
        // November 2024 opens on Friday the 1st, Deepavali and Amavasya.
        CalendarMonthFragment month = show(new CalendarMonthFragment(), "calendarYear", 2024, "calendarMonth", 10, "calendarDate", 15);
        // November 2024 starts on a Friday, so cells 0 to 4 are October padding drawn grey. Cell 5
        // is the 1st and cell 7 the 3rd, a Sunday, and both are expected red; cell 8, Monday the
        // 4th, is expected black.
        assertEquals(Color.GRAY, date(month, 0).getCurrentTextColor());
        assertEquals(Color.RED, date(month, 5).getCurrentTextColor());
        assertEquals(Color.RED, date(month, 7).getCurrentTextColor());
        assertEquals(Color.BLACK, date(month, 8).getCurrentTextColor());
        ViewGroup icons = month.calendarGrid.getChildAt(5).findViewById(R.id.festivalIconList);
        assertEquals(View.VISIBLE, icons.getVisibility());
        assertEquals(1, icons.getChildCount());
        // Binding cell 5 again onto its own view must not add a second festival icon.
        month.monthAdapter.getView(5, month.calendarGrid.getChildAt(5), month.calendarGrid);
        assertEquals(1, icons.getChildCount());
        ViewGroup table = month.getView().findViewById(R.id.tableFestivalList);
        assertEquals("Deepavali, Amavasya", text(table.getChildAt(0), R.id.tvRowFestivalName));

        View root = month.getView();
        String shown = text(root, R.id.hiddenDateValue);
        // Cell 1 belongs to October, so tapping it leaves the selected date as it was.
        click(month, 1);
        assertEquals(shown, text(root, R.id.hiddenDateValue));
        click(month, 6);
        // Cell 6 is the 2nd, a day without festivals, so the festival line hides and the cell
        // takes the selection colour.
        assertEquals("2024-11-02", text(root, R.id.hiddenDateValue));
        assertEquals(View.GONE, root.findViewById(R.id.selectedCalendarDayFestivals).getVisibility());
        assertEquals(Color.parseColor("#f7941c"), ((ColorDrawable) month.calendarGrid.getChildAt(6).getBackground()).getColor());
        click(month, 5);
        assertEquals("Deepavali, Amavasya", text(root, R.id.selectedCalendarDayFestivals));
        // A second tap on the day already selected opens its panchang instead of selecting it
        // again.
        click(month, 5);
        assertTrue(shown() instanceof PanchangFragment);
    }

    @Test
    public void festivalListsSplitVratsFromFestivalsAndShowTeluguNamesAndHolidays() {
        // Switches the resources to Telugu, so the rows show Telugu names while the lists keep the
        // engine's English names.
        RuntimeEnvironment.setQualifiers("te");
        FestivalListFragment list = show(new FestivalListFragment(), "festivalYear", 2024, "festivalMonth", 10);
        assertEquals("Deepavali", list.festivalList.get(0).get(0));
        assertEquals("Amavasya", list.vratFestivals.get(0).get(0));
        View row = list.mRecyclerView.getChildAt(0);
        assertEquals("దీపావళి, అమావాస్య", text(row, R.id.tvFestivalName));
        // The first row's date is drawn in the red holiday colour and the second row's in the
        // default one.
        assertEquals(activity.getColor(R.color.colorRedPrimaryDark), ((ColorDrawable) row.findViewById(R.id.tvFestivalDate).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.colorCalendarDateDefaultOpaque), ((ColorDrawable) list.mRecyclerView.getChildAt(1).findViewById(R.id.tvFestivalDate).getBackground()).getColor());
    }

    @Test
    public void muhuratHeadersOpenEachMonth() {
        MuhuratListFragment list = show(new MuhuratListFragment(), "muhuratYear", 2024);
        RecyclerView rows = list.mRecyclerView;
        Rect offsets = new Rect();
        // Starts empty so that the first visible row always gets a header; substring(5, 7) takes
        // the month digits from a yyyy-MM-dd date.
        String month = "";
        for (int i = 0; i < rows.getChildCount(); i++) {
            String next = list.auspiciousMuhurats.get(i).getDate().substring(5, 7);
            list.pagingListener.getItemOffsets(offsets, rows.getChildAt(i), rows, null);
            // A row is pushed down by headerOffset only where its month differs from the row
            // above, for example the first 2024-03 row after a 2024-02 row.
            assertEquals(next.equals(month) ? 0 : list.pagingListener.headerOffset, offsets.top);
            month = next;
        }
        list.pagingListener.onDrawOver(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)), rows, null);
        Muhurat last = list.auspiciousMuhurats.get(rows.getChildCount() - 1);
        // After drawing, the floating header names the month of the last visible row. The month_
        // strings are 0-based, so a date in month 03 looks up month_2.
        assertEquals(monthName(Integer.parseInt(last.getDate().substring(5, 7)) - 1), list.pagingListener.headerText.getText().toString());
    }

    @Test
    public void dailyPanchangOpensOnTheGivenDayAndLabelsOnlyTheFirstDurMuhurat() {
        // 4 April 2022 is a Monday, with two dur muhurats.
        PanchangFragment panchang = show(new PanchangFragment(), "panchangYear", 2022, "panchangMonth", 3, "panchangDate", 4);
        View day = ((Fragment) page(panchang, R.id.panchangDailyPager)).getView();
        PanchangFragment.PanchangPagerAdapter days = (PanchangFragment.PanchangPagerAdapter) ((ViewPager) panchang.getView().findViewById(R.id.panchangDailyPager)).getAdapter();
        // date() prints the bundle unpadded, so the pager runs from 1 January 2020, written
        // 2020-0-1, to 31 December 2023.
        assertEquals("2020-0-1", date(days.getItem(0).getArguments()));
        assertEquals("2023-11-31", date(days.getItem(days.getCount() - 1).getArguments()));
        assertEquals("04", text(day, R.id.tvPanchangDate));
        assertEquals("Monday", text(day, R.id.tvPanchangVaasara));
        ViewGroup periods = day.findViewById(R.id.inauspiciousPeriodListView);
        // Of the two dur muhurat rows, one carries the label and the other keeps its name view
        // invisible.
        int labelled = 0, hidden = 0;
        for (int i = 0; i < periods.getChildCount(); i++) {
            TextView name = periods.getChildAt(i).findViewById(R.id.tvElementName);
            labelled += name.getText().toString().equals("Dur Muhurat") ? 1 : 0;
            hidden += name.getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(1, labelled);
        assertEquals(1, hidden);
        assertTrue(text(((ViewGroup) day.findViewById(R.id.karanaListView)).getChildAt(0), R.id.tvElementTime).contains(" to "));
    }

    @Test
    public void thePreviousArrowMovesEachMonthHeaderWithItsPage() {
        int[][] screens = {{R.id.calendar_action, R.id.calendarMonthPager}, {R.id.festival_action, R.id.festivalListPager},
                {R.id.rahukaal_action, R.id.timingListPager}, {R.id.sunriseset_action, R.id.timingListPager}};
        String[] monthKeys = {"calendarMonth", "festivalMonth", "elementMonth", "elementMonth"};
        for (int i = 0; i < screens.length; i++) {
            // Each pass opens a screen from the menu, goes back one month, and checks the header
            // against the month of the page now shown, read with the key that screen uses for its
            // month.
            activity.onOptionsItemSelected(new RoboMenuItem(screens[i][0]));
            idle();
            Fragment screen = shown();
            screen.getView().findViewById(R.id.btnCalendarPreviousMonth).performClick();
            idle();
            // The month argument is 0-based, matching the month_ string names.
            int month = ((Fragment) page(screen, screens[i][1])).getArguments().getInt(monthKeys[i]);
            assertEquals(monthName(month), text(screen.getView(), R.id.tvMonth));
        }
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T show(T fragment, Object... arguments) {
        Bundle bundle = new Bundle();
        // Arguments come as String key and Integer value pairs; an odd count or any other type
        // makes this loop throw.
        for (int i = 0; i < arguments.length; i += 2) {
            bundle.putInt((String) arguments[i], (Integer) arguments[i + 1]);
        }
        fragment.setArguments(bundle);
        activity.show(fragment);
        // The commit has run only after the looper is idled, and only then does the fragment have
        // a view.
        idle();
        return fragment;
    }

    String monthName(int month) {
        // Looks up the string named month_ plus the number; a number with no such resource makes
        // getString throw.
        return activity.getString(activity.getResources().getIdentifier("month_" + month, "string", activity.getPackageName()));
    }

    Fragment shown() {
        // Returns the fragment now in content_frame, where MainActivity.show() puts each screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    void click(CalendarMonthFragment month, int position) {
        // Goes through the grid's item click listener, as a real tap would, then lets the posted
        // work run.
        month.calendarGrid.performItemClick(month.calendarGrid.getChildAt(position), position, 0);
        idle();
    }

    static String date(Bundle day) {
        return day.getInt("panchangYear") + "-" + day.getInt("panchangMonth") + "-" + day.getInt("panchangDate");
    }

    static TextView date(CalendarMonthFragment month, int position) {
        return month.calendarGrid.getChildAt(position).findViewById(R.id.date);
    }
}
