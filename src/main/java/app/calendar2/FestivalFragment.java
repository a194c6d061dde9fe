/*
 * Lists festivals month by month in a swipeable pager that runs from January 2020 to December of
 * next year, under a header with the month name, the year and previous/next buttons. It keeps the
 * same static state and the same shift-read-reset use of displayedCalendar as the calendar
 * fragment, but here the constructor also sets currentYear and currentMonth. Button text is never
 * changed; only the buttons' visibility is. Each page is a FestivalListFragment given a month and
 * a year, and button taps and swipes both go through updateMonthViews to refresh the header.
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

import app.calendar.ui.FestivalListFragment;
import app.calendar.ResourceLookup;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class FestivalFragment extends Fragment {


    /**
     * Scratch calendar that is shifted to a page's month and reset to a clone of today after each
     * use.
     */
    public static GregorianCalendar displayedCalendar;
    /**
     * Page index of today's month, set in onCreateView.
     */
    public static int startOffset;
    public static int pageCount;

    public static int currentMonth;
    public static int currentYear;

    /**
     * Static, so each new instance replaces it for every reader.
     */
    public static GregorianCalendar today;


    public ViewPager festivalPager;

    /**
     * Year and month are taken here, so pageCount and startOffset in onCreateView reflect the
     * moment of construction.
     */
    public FestivalFragment() {

        today = (GregorianCalendar) GregorianCalendar.getInstance();

        currentYear = today.get(Calendar.YEAR);
        currentMonth = today.get(Calendar.MONTH);

        displayedCalendar = (GregorianCalendar) today.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_festival, container, false);

        getActivity().setTitle(R.string.festival_action_title);

        // Show 2020 to the end of next year.
        pageCount = 12 * (currentYear - 2020 + 2);

        // pageCount, set just above, is 60 in 2023, which covers January 2020 to December 2024.
        festivalPager = view.findViewById(R.id.festivalListPager);
        // Keeps one built page on each side of the visible one.
        festivalPager.setOffscreenPageLimit(1);
        FestivalPagerAdapter pagerAdapter = new FestivalPagerAdapter(getChildFragmentManager(), this);
        festivalPager.setAdapter(pagerAdapter);

        displayedCalendar.add(Calendar.MONTH, -1);
        displayedCalendar.get(Calendar.MONTH);
        displayedCalendar.add(Calendar.MONTH, 2);
        displayedCalendar.get(Calendar.MONTH);
        displayedCalendar.add(Calendar.MONTH, -1);

        // For example, August 2022 gives 24 + 7 = 31, counted from January 2020 at position 0.
        startOffset = (currentYear - 2020) * 12 + currentMonth;
        festivalPager.setCurrentItem(startOffset);


        TextView monthText = view.findViewById(R.id.tvMonth);
        // Builds the resource name from the zero-based month, so March gives month_2;
        // getIdentifier returns 0 when no string has that name.
        String monthName = "month_" + currentMonth;
        monthText.setText(
                getResources().getIdentifier(
                    monthName,
                    "string",
                    "com.prokerala.telugucalendar"));
        TextView yearText = view.findViewById(R.id.tvYear);
        yearText.setText(currentYear + "");

        Button prevButton = view.findViewById(R.id.btnCalendarPreviousMonth);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is refreshed for the target page before setCurrentItem, and
                // onPageSelected then refreshes it again with the same position.
                updateMonthViews(FestivalFragment.this, festivalPager.getCurrentItem() - 1);
                festivalPager.setCurrentItem(festivalPager.getCurrentItem() - 1, true);
            }
        });
        Button nextButton = view.findViewById(R.id.btnCalendarNextMonth);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMonthViews(FestivalFragment.this, festivalPager.getCurrentItem() + 1);
                festivalPager.setCurrentItem(festivalPager.getCurrentItem() + 1, true);
            }
        });

        festivalPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Runs for swipes as well as button taps.
                        updateMonthViews(FestivalFragment.this, position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                }
        );

        return view;
    }


    public static void updateMonthViews(FestivalFragment fragment, int position) {

        // With startOffset 31 (August 2022) and position 33, this adds 2 and reaches October 2022.
        displayedCalendar.add(Calendar.MONTH, position - startOffset);

        int currentMonth = displayedCalendar.get(Calendar.MONTH);
        int year = displayedCalendar.get(Calendar.YEAR);

        GregorianCalendar cal = (GregorianCalendar) displayedCalendar.clone();
        cal.add(Calendar.MONTH, -1);
        int previousMonth = cal.get(Calendar.MONTH);

        cal.add(Calendar.MONTH, 2);
        int nextMonth = cal.get(Calendar.MONTH);

        // Reset so that the next caller again starts from today.
        displayedCalendar = (GregorianCalendar) today.clone();

        View view = fragment.getView();

        TextView monthText = view.findViewById(R.id.tvMonth);
        monthText.setText(ResourceLookup.lookupId(
                "month_",
                currentMonth,
                fragment.getResources(),
                "string",
                "com.prokerala.telugucalendar"
        ));

        TextView yearText = view.findViewById(R.id.tvYear);
        yearText.setText(year+"");

        Button nextButton = view.findViewById(R.id.btnCalendarNextMonth);
        Button prevButton = view.findViewById(R.id.btnCalendarPreviousMonth);

        // Hides the previous button on January 2020 and the next button on the last page.
        if (position == 0) {
            prevButton.setVisibility(View.INVISIBLE);
        }
        else {
            prevButton.setVisibility(View.VISIBLE);
        }

        if (position == pageCount - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        else {
            nextButton.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Inner class, unlike the calendar adapter, but it reads the same static fields.
     */
    public class FestivalPagerAdapter extends FragmentPagerAdapter {

        public FestivalPagerAdapter(FragmentManager fm, FestivalFragment activity) {
            // Only the selected page's fragment is resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() { return pageCount; }

        @Override
        public Fragment getItem(int position) {

            int month, year;

            Fragment f = new FestivalListFragment();
            Bundle b = new Bundle();
            // Same shift-read-reset pattern; only the month and the year go into the page's
            // arguments.
            displayedCalendar.add(Calendar.MONTH, position - startOffset);
            month   = displayedCalendar.get(Calendar.MONTH);
            year =    displayedCalendar.get(Calendar.YEAR);
            displayedCalendar = (GregorianCalendar) today.clone();

            b.putInt("festivalMonth", month);
            b.putInt("festivalYear", year);
            f.setArguments(b);
            return f;
        }
    }

}
