/*
 * Builds a full MainActivity per test and works the app the way a user would, opening screens
 * through onOptionsItemSelected and reading the page each ViewPager shows. The static helpers
 * idle, page and text are shared with ScreenBranchesTest. Dates are checked against the current
 * day, so the tests read back whichever month and day they run on instead of fixed values.
 */
package com.prokerala.telugucalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.FestivalListAdapter;
import app.calendar.MonthAdapter;
import app.calendar.MuhuratAdapter;
import app.calendar.ui.CalendarMonthFragment;
import app.calendar.ui.FestivalListFragment;
import app.calendar.ui.MuhuratListFragment;
import app.calendar.ui.PanchangDailyFragment;
import app.calendar2.CalendarFragment;
import app.calendar2.FestivalFragment;
import app.calendar2.MuhuratFragment;
import app.calendar2.PanchangFragment;
import app.calendar2.RahuKaalFragment;
import app.calendar2.SunriseSetFragment;

import com.prokerala.calendar.jnimodel.Festival;

import hindudate.HinduDateConverter;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Each screen as the app joins it: MainActivity's start and its menu. */
@RunWith(AppTestRunner.class)
public class ScreensTest {

    /**
     * Set by start(); a test that skips start() has no activity.
     */
    MainActivity activity;

    @Test
    public void startsOnTheMonthCalendarAndOpensEachScreenFromTheMenu() {
        start();
        // onCreate has already set the static engine that the screens read.
        assertNotNull(MainActivity.calendarEngine);
        assertTrue(shown() instanceof CalendarFragment);
        int[] items = {R.id.panchang_action, R.id.festival_action, R.id.muhurat_action, R.id.rahukaal_action, R.id.sunriseset_action, R.id.calendar_action};
        Class<?>[] screens = {PanchangFragment.class, FestivalFragment.class, MuhuratFragment.class, RahuKaalFragment.class, SunriseSetFragment.class, CalendarFragment.class};
        // For each screen, a view id expected in its layout once the screen is shown; the screen's
        // name becomes the failure message.
        int[] views = {R.id.tvPanchangVaasara, R.id.festivalSelectorRadioGroup, R.id.festivalSelectorRadioGroup, R.id.tvElementStartTime, R.id.tvElementStartTime, R.id.calendarGridView};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], open(items[i]).getClass());
            assertNotNull(screens[i].getSimpleName(), activity.findViewById(views[i]));
        }
    }

    @Test
    public void eachPagerOpensOnTodaysMonth() {
        start();
        GregorianCalendar now = new GregorianCalendar();
        int[][] screens = {{R.id.calendar_action, R.id.calendarMonthPager}, {R.id.panchang_action, R.id.panchangDailyPager}, {R.id.festival_action, R.id.festivalListPager},
                {R.id.muhurat_action, R.id.muhuratListPager}, {R.id.rahukaal_action, R.id.timingListPager}, {R.id.sunriseset_action, R.id.timingListPager}};
        String[] keys = {"calendar", "panchang", "festival", "muhurat", "element", "element"};
        for (int i = 0; i < screens.length; i++) {
            Fragment shown = page(open(screens[i][0]), screens[i][1]);
            // Pager arguments use 0-based months, the same as GregorianCalendar.MONTH.
            assertEquals(keys[i], now.get(GregorianCalendar.YEAR), shown.getArguments().getInt(keys[i] + "Year"));
            assertEquals(keys[i], now.get(GregorianCalendar.MONTH), shown.getArguments().getInt(keys[i] + "Month"));
        }
    }

    @Test
    public void monthCalendarShowsTheMonthAndTheTappedDayAndOpensItsPanchang() {
        start();
        CalendarMonthFragment month = page(shown(), R.id.calendarMonthPager);
        MonthAdapter adapter = month.monthAdapter;
        GregorianCalendar first = month.monthCalendar;
        int days = first.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // %<tm reuses the calendar argument for the month, giving a key such as 2024-11-05 for
            // every day of the month.
            assertTrue(adapter.dayStrings.contains(String.format("%tY-%<tm-%02d", first, day)));
        }
        View today = month.calendarGrid.getChildAt(adapter.dayStrings.indexOf(adapter.todayKey));
        assertEquals(activity.getColor(R.color.colorCalendarDateActive), ((ColorDrawable) today.getBackground()).getColor());

        View root = month.getView();
        // If the grid starts on the 1st there are no leading cells from the month before, so the
        // last cell is taken as the neighbour instead of the first.
        int neighbour = adapter.dayStrings.get(0).endsWith("-01") ? adapter.dayStrings.size() - 1 : 0;
        String shownDate = text(root, R.id.hiddenDateValue);
        click(month, neighbour);
        assertEquals(shownDate, text(root, R.id.hiddenDateValue));

        // The month's first festival gives a day that is known to have a festival line.
        Festival festival = month.calendarFestivals[0];
        String date = festival.getDate();
        click(month, adapter.dayStrings.indexOf(date));
        assertEquals(date, text(root, R.id.hiddenDateValue));
        assertEquals(date.substring(8), text(root, R.id.tvSelectedDate));
        // The converter wants a 1-based month, hence the +1, and the selected astro date line must
        // end with the Shaka day number.
        String[] astro = new HinduDateConverter(MainActivity.calendarEngine).convert(first.get(GregorianCalendar.YEAR),
                (short) (first.get(GregorianCalendar.MONTH) + 1), Short.parseShort(date.substring(8))).getShakaSamvat()[0].getAstroDate().split("-");
        assertTrue(text(root, R.id.tvSelectedAstroDate).endsWith(" " + astro[2]));
        assertTrue(text(root, R.id.selectedCalendarDayFestivals).contains(festival.getName()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.selectedCalendarDayFestivals).getVisibility());

        // Tapping the day's summary opens the panchang on that same day.
        root.findViewById(R.id.rlDailyPanchangBaseInfo).performClick();
        idle();
        PanchangDailyFragment day = page(shown(), R.id.panchangDailyPager);
        assertEquals(date.substring(8), text(day.getView(), R.id.tvPanchangDate));
    }

    @Test
    public void dailyPanchangFillsItsElementPeriodAndSunAndMoonRows() {
        start();
        View view = ((Fragment) page(open(R.id.panchang_action), R.id.panchangDailyPager)).getView();
        for (int id : new int[]{R.id.tithiListView, R.id.nakshatraListView, R.id.yogaListView, R.id.karanaListView}) {
            assertTrue(((ViewGroup) view.findViewById(id)).getChildCount() >= 1);
        }
        assertTrue(((ViewGroup) view.findViewById(R.id.auspiciousPeriodListView)).getChildCount() >= 2);
        // These are lower bounds that every day should meet, not exact counts.
        assertTrue(((ViewGroup) view.findViewById(R.id.inauspiciousPeriodListView)).getChildCount() >= 4);
        for (int id : new int[]{R.id.tvSunriseValue, R.id.tvSunsetValue, R.id.tvMoonriseValue, R.id.tvMoonsetValue}) {
            assertTrue(text(view, id).matches("\\d\\d:\\d\\d [AP]M"));
        }
        assertNotEquals("", text(view, R.id.tvPanchangVaasara));
        // A four-digit year, a comma and one word.
        assertTrue(text(view, R.id.tvKollavarshamYear).matches("\\d{4}, \\w+"));
    }

    @Test
    public void festivalsSwitchListsWithTheRadioGroup() {
        start();
        FestivalListFragment list = page(open(R.id.festival_action), R.id.festivalListPager);
        assertTrue(list.allFestivals.size() > 0);
        RadioGroup group = list.getView().findViewById(R.id.festivalSelectorRadioGroup);
        group.check(R.id.show_vrats);
        // assertSame checks that the adapter holds the fragment's own list object.
        assertSame(list.vratFestivals, ((FestivalListAdapter) list.mRecyclerView.getAdapter()).rows);
        group.check(R.id.show_festivals);
        assertSame(list.festivalList, ((FestivalListAdapter) list.mRecyclerView.getAdapter()).rows);
        group.check(R.id.show_all);
        assertSame(list.allFestivals, ((FestivalListAdapter) list.mRecyclerView.getAdapter()).rows);
    }

    @Test
    public void muhuratsShowRowsUnderMonthHeadersAndSwitchWithTheRadioGroup() {
        start();
        MuhuratListFragment list = page(open(R.id.muhurat_action), R.id.muhuratListPager);
        RecyclerView rows = list.mRecyclerView;
        assertSame(list.auspiciousMuhurats, ((MuhuratAdapter) rows.getAdapter()).items);
        assertTrue(rows.getChildCount() > 0);
        Rect offsets = new Rect();
        list.pagingListener.getItemOffsets(offsets, rows.getChildAt(0), rows, null);
        // The first visible row always starts a month, so it carries a header offset.
        assertEquals(list.pagingListener.headerOffset, offsets.top);
        ((RadioGroup) list.getView().findViewById(R.id.festivalSelectorRadioGroup)).check(R.id.show_vrats);
        assertSame(list.vratMuhurats, ((MuhuratAdapter) rows.getAdapter()).items);
        // Switching lists must not add a second header decoration.
        assertEquals(1, rows.getItemDecorationCount());
    }

    @Test
    public void rahuKaalAndSunriseListOneRowADayOfTheMonth() {
        start();
        for (int item : new int[]{R.id.rahukaal_action, R.id.sunriseset_action}) {
            Fragment list = page(open(item), R.id.timingListPager);
            // elementMonth is 0-based like GregorianCalendar's month, so it goes in unchanged.
            int days = new GregorianCalendar(list.getArguments().getInt("elementYear"), list.getArguments().getInt("elementMonth"), 1)
                    .getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
            RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
            assertEquals(days, rows.getAdapter().getItemCount());
            assertTrue(text(rows.getChildAt(0), R.id.tvElementStartTime).matches("\\d\\d:\\d\\d [AP]M"));
        }
    }

    void start() {
        // setup() runs create, start and resume, and idle then runs the posted fragment commit.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    public static void idle() {
        // Runs everything queued on the paused main looper, such as fragment commits and work
        // posted after clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment open(int item) {
        // Fails the test if the menu item was not handled.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(item)));
        idle();
        return shown();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @SuppressWarnings("unchecked")
    public static <T> T page(Fragment host, int pagerId) {
        ViewPager pager = host.getView().findViewById(pagerId);
        // FragmentPagerAdapter tags each page fragment with android:switcher, the pager id and the
        // position, so this finds the current page; it is null if that page was never created.
        return (T) host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pager.getCurrentItem());
    }

    static void click(CalendarMonthFragment month, int position) {
        // No idle follows here; the callers in this class read the views right after the click.
        month.calendarGrid.performItemClick(month.calendarGrid.getChildAt(position), position, 0);
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
