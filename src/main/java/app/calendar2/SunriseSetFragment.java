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

import app.calendar.ResourceLookup;
import app.calendar.ui.SunriseListFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One page per month from January 2020 to December of next year, with a month and year header that
 * follows the selected page.
 */
public class SunriseSetFragment extends Fragment {
    public ViewPager pager;

    /**
     * Static, so every instance, the adapter and updateMonth share these. Each new fragment
     * overwrites them with the current date.
     */
    public static GregorianCalendar today, shownMonth;

    public static int currentMonth, currentYear, monthIndex, pageCount;

    public SunriseSetFragment() {
        today = (GregorianCalendar) GregorianCalendar.getInstance();
        currentYear = today.get(Calendar.YEAR);
        currentMonth = today.get(Calendar.MONTH);
        shownMonth = (GregorianCalendar) today.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_sun, container, false);

        getActivity().setTitle(R.string.sunriseset_action_title);

        // 12 months a year: page 0 is January 2020 and the last page is December of next year.
        pageCount = 12 * (currentYear - 2020 + 2);

        pager = (ViewPager) mView.findViewById(R.id.timingListPager);

        // Set limit to number of views above and below current view to be 1
        pager.setOffscreenPageLimit(1);

        // Connect pager to adapter
        SunrisePagerAdapter adapter = new SunrisePagerAdapter(getChildFragmentManager(), this);
        pager.setAdapter(adapter);

        // Step shownMonth one month back and forward, ending on the current month again
        shownMonth.add(Calendar.MONTH, -1);

        int monthAdd = shownMonth.get(Calendar.MONTH);
        shownMonth.add(Calendar.MONTH, 2);
        int monthAdd2 = shownMonth.get(Calendar.MONTH);
        shownMonth.add(Calendar.MONTH, -1);

        // Pages start at January 2020, one page per month
        monthIndex = (currentYear - 2020) * 12 + currentMonth;
        // March 2022 (MONTH 2) gives (2022 - 2020) * 12 + 2 = 26.
        pager.setCurrentItem(monthIndex);

        TextView tvMonth = (TextView) mView.findViewById(R.id.tvMonth);
        // The resource name uses the 0-based month, month_0 for January up to month_11 for
        // December.
        tvMonth.setText(getResources().getIdentifier("month_" + currentMonth, "string", "com.prokerala.telugucalendar"));

        TextView tvYear = (TextView) mView.findViewById(R.id.tvYear);
        tvYear.setText("" + currentYear);

        Button previousMonthButton = (Button) mView.findViewById(R.id.btnCalendarPreviousMonth);
        previousMonthButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateMonth(SunriseSetFragment.this, pager.getCurrentItem() - 1);
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        final Button nextMonthButton = (Button) mView.findViewById(R.id.btnCalendarNextMonth);
        nextMonthButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateMonth(SunriseSetFragment.this, pager.getCurrentItem() + 1);
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        // Keep the header in sync with the selected page.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateMonth(SunriseSetFragment.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        return mView;
    }

    /**
     * Refreshes the month and year header and the arrows for page i. Arrow clicks and the page
     * listener both call it. Repeated calls for one page agree because shownMonth is reset before
     * the views are touched.
     */
    public static void updateMonth(SunriseSetFragment calendar, int i) {
        // Find the month shown on page i, then reset the shared calendar
        shownMonth.add(Calendar.MONTH, i - monthIndex);
        int monthAdd = shownMonth.get(Calendar.MONTH);
        int yearAdd = shownMonth.get(Calendar.YEAR);
        // Each offset counts from today, never from the previous call.
        shownMonth = (GregorianCalendar) today.clone();

        TextView tvMonth = (TextView) calendar.getView().findViewById(R.id.tvMonth);
        TextView tvYear = (TextView) calendar.getView().findViewById(R.id.tvYear);
        tvMonth.setText(ResourceLookup.lookupId("month_", monthAdd, calendar.getResources(), "string",
                "com.prokerala.telugucalendar"));
        tvYear.setText("" + yearAdd);

        Button nextMonthButton = (Button) calendar.getView().findViewById(R.id.btnCalendarNextMonth);
        Button previousMonthButton = (Button) calendar.getView().findViewById(R.id.btnCalendarPreviousMonth);

        // There is no previous arrow on January 2020 and no next arrow on December of next year.
        if (i == 0) {
            previousMonthButton.setVisibility(View.INVISIBLE);
        } else {
            previousMonthButton.setVisibility(View.VISIBLE);
        }

        if (i == (pageCount - 1)) {
            nextMonthButton.setVisibility(View.INVISIBLE);
        } else {
            nextMonthButton.setVisibility(View.VISIBLE);
        }


    }


    public class SunrisePagerAdapter extends FragmentPagerAdapter {

        public SunrisePagerAdapter(FragmentManager fm, SunriseSetFragment details) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment = new SunriseListFragment();

            // Update arguments
            // Find month and year of the page being instantiated
            shownMonth.add(Calendar.MONTH, position - monthIndex);
            // Calendar.add carries into the year. From March 2022 (index 26), page 23 is December
            // 2021 and page 35 is December 2022. A 31st becomes the last day of a shorter month,
            // so the month read back stays right.
            int monthAdd = shownMonth.get(Calendar.MONTH);

            //Find selected month, year from currently selected page
            int selectedMonth = monthAdd;
            int selectedYear = shownMonth.get(Calendar.YEAR);

            //Reset shownMonth variable
            shownMonth = (GregorianCalendar) today.clone();

            bundle.putInt("elementMonth", selectedMonth);
            bundle.putInt("elementYear", selectedYear);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
