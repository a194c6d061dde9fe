/*
 * Shows a month calendar in a swipeable pager that runs from January 2020 to December of next
 * year, under a header with the month name, the year and previous/next buttons. Static fields hold
 * today, the page count and the page index of today's month. The constructor sets today, and
 * onCreateView derives the rest before it attaches the adapter. The adapter and updateMonthViews
 * both shift the shared displayedCalendar by (position - startOffset) months, read it, then reset
 * it to a clone of today, so it holds today between calls. Button taps and swipes both end in
 * updateMonthViews, which refreshes the header and hides the button at either end.
 */
package app.calendar2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prokerala.telugucalendar.R;

import app.calendar.ui.CalendarMonthFragment;
import app.calendar.ResourceLookup;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarFragment extends Fragment {

    /**
     * Today's year and zero-based month, written in onCreateView; updateMonthViews declares a
     * local currentMonth that shadows this field.
     */
    public static int currentMonth;
    public static int currentYear;

    /**
     * Scratch calendar that is shifted to a page's month and then reset; each user expects it to
     * hold today on entry.
     */
    public static GregorianCalendar displayedCalendar;
    /**
     * Page index of today's month; a position becomes a month through its distance from this
     * index.
     */
    public static int startOffset;
    /**
     * Number of pager pages; getCount returns it, and updateMonthViews treats pageCount - 1 as the
     * last page.
     */
    public static int pageCount;

    /**
     * Static, so each new instance replaces it for the adapter and updateMonthViews alike.
     */
    public static GregorianCalendar today;


    public ViewPager monthPager;

    /**
     * The current time is taken once here, so every page is placed relative to the day this
     * instance was built.
     */
    public CalendarFragment()
    {
        today = (GregorianCalendar) GregorianCalendar.getInstance();

        displayedCalendar = (GregorianCalendar) today.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int previousMonth, nextMonth;

        View view = inflater.inflate(R.layout.fragment_calendar, container, false);

        getActivity().setTitle(R.string.calendar_action_title);

        // For example, in 2024 this gives 12 * 6 = 72 pages.
        pageCount = 12 * (today.get(Calendar.YEAR) - 2020 + 2);  // Show 2020 to the end of next year.

        currentYear = today.get(Calendar.YEAR);
        currentMonth = today.get(Calendar.MONTH);
        int currentDate = today.get(Calendar.DATE);

        // startOffset is the page of today's month, counted in months since January 2020 using the
        // zero-based Calendar.MONTH. For example, March 2021 gives 12 + 2 = 14. In 2021 the pager
        // has 36 pages, January 2020 to December 2022.
        startOffset = (currentYear - 2020) * 12 + currentMonth;

        monthPager = view.findViewById(R.id.calendarMonthPager);
        // Keeps one built page on each side of the visible one.
        monthPager.setOffscreenPageLimit(1);

        CalendarPagerAdapter pagerAdapter = new CalendarPagerAdapter(getChildFragmentManager());
        monthPager.setAdapter(pagerAdapter);

        // Let the pager start with current month.
        monthPager.setCurrentItem(startOffset);

        // Steps back and then forward to read the neighbouring months for the button labels. For
        // today in January this gives previousMonth 11 (December) and nextMonth 1 (February); the
        // reset below restores today.
        displayedCalendar.add(Calendar.MONTH, -1);
        previousMonth = displayedCalendar.get(Calendar.MONTH);
        displayedCalendar.add(Calendar.MONTH, 2);
        nextMonth = displayedCalendar.get(Calendar.MONTH);
        displayedCalendar = (GregorianCalendar) today.clone();

        TextView monthText = view.findViewById(R.id.tvMonth);
        // The header for today's month is set directly here; every later change comes from
        // updateMonthViews.
        monthText.setText(ResourceLookup.lookupId(
                "month_",
                currentMonth,
                getResources(),
                "string",
                "com.prokerala.telugucalendar"
        ));
        TextView yearText = view.findViewById(R.id.tvYear);
        yearText.setText(currentYear + "");
        Button prevButton = view.findViewById(R.id.btnCalendarPreviousMonth);
        prevButton.setText(ResourceLookup.lookupId(
                "month_short_",
                previousMonth,
                getResources(),
                "string",
                "com.prokerala.telugucalendar"
       ));
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is refreshed for the target page first; setCurrentItem then selects
                // that page, and onPageSelected refreshes it again with the same position.
                updateMonthViews(CalendarFragment.this, monthPager.getCurrentItem() - 1);
                monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, true);
            }
        });
        Button nextButton = view.findViewById(R.id.btnCalendarNextMonth);
        nextButton.setText(ResourceLookup.lookupId(
                "month_short_",
                nextMonth,
                getResources(),
                "string",
                "com.prokerala.telugucalendar"
        ));

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMonthViews(CalendarFragment.this, monthPager.getCurrentItem() + 1);
                monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, true);
            }
        });

        monthPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Runs for swipes as well as button taps, so the header follows every page
                        // change.
                        updateMonthViews(CalendarFragment.this, position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {}
                }
        );

        return view;
    }

    /**
     * Update values in the screen based on the passed page position.
     *
     * @param fragment the fragment whose views are updated
     * @param position the position to which we want to move
     */
    public static void updateMonthViews(CalendarFragment fragment, int position) {

        // Moves from today by the page's distance from startOffset. With startOffset 14 (March
        // 2021) and position 10, this adds -4 and lands on November 2020, so the header reads
        // November 2020 and the buttons read October and December.
        displayedCalendar.add(Calendar.MONTH, position - startOffset);

        int currentMonth = displayedCalendar.get(Calendar.MONTH);
        int year = displayedCalendar.get(Calendar.YEAR);

        // The neighbours are read from a clone, so displayedCalendar is touched only by the reset
        // below.
        GregorianCalendar cal = (GregorianCalendar) displayedCalendar.clone();
        cal.add(Calendar.MONTH, -1);
        int previousMonth = cal.get(Calendar.MONTH);

        cal.add(Calendar.MONTH, 2);
        int nextMonth = cal.get(Calendar.MONTH);

        // Reset so that the next caller again starts from today.
        displayedCalendar = (GregorianCalendar) today.clone();

        // The method is static, so views are looked up through the fragment passed in.
        View view = fragment.getView();

        TextView monthText = view.findViewById(R.id.tvMonth);
        monthText.setText( ResourceLookup.lookupId(
                "month_",
                currentMonth,
                fragment.getResources(),
                "string",
                "com.prokerala.telugucalendar"
        ));

        TextView yearText = view.findViewById(R.id.tvYear);
        yearText.setText(year+"");

        Button nextButton = view.findViewById(R.id.btnCalendarNextMonth);
        nextButton.setText(ResourceLookup.lookupId(
                "month_short_",
                nextMonth,
                fragment.getResources(),
                "string",
                "com.prokerala.telugucalendar"
        ));
        Button prevButton = view.findViewById(R.id.btnCalendarPreviousMonth);
        prevButton.setText(ResourceLookup.lookupId(
                "month_short_",
                previousMonth,
                fragment.getResources(),
                "string",
                "com.prokerala.telugucalendar"
        ));

        // Page 0 is January 2020, so there is no earlier month to move to.
        if (position == 0) {
            prevButton.setVisibility(View.INVISIBLE);
        }
        else {
            prevButton.setVisibility(View.VISIBLE);
        }

        // The last page is December of next year, for example page 71 when pageCount is 72.
        if (position == pageCount - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Static nested adapter, so it reaches the fragment's state only through the static fields.
     */
    public static class CalendarPagerAdapter extends FragmentPagerAdapter {

        @Override
        public int getCount() { return pageCount; }

        public CalendarPagerAdapter(FragmentManager fm) {
            // Only the selected page's fragment is resumed; the others are held at most at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {

            CalendarMonthFragment monthFragment = new CalendarMonthFragment();
            // Follows the same shift-read-reset pattern as updateMonthViews. The date read here is
            // today's day of month, clamped by add to the length of the target month: on a
            // February page, 31 becomes 28 or 29.
            displayedCalendar.add(Calendar.MONTH, position - startOffset);
            int yyyy = displayedCalendar.get(Calendar.YEAR);
            int mm = displayedCalendar.get(Calendar.MONTH);
            int dd = displayedCalendar.get(Calendar.DATE);

            displayedCalendar = (GregorianCalendar) today.clone();
            Bundle b = new Bundle();

            // These keys give the month page its year, zero-based month and date.
            b.putInt("calendarYear", yyyy);
            b.putInt("calendarMonth", mm);
            b.putInt("calendarDate", dd);

            monthFragment.setArguments(b);
            return monthFragment;
        }
    }
}
