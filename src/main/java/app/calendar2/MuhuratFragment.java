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

import app.calendar.ui.MuhuratListFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shows one page per year, 2020 to next year, with arrow buttons and a year header kept in step
 * with the pager.
 */
public class MuhuratFragment extends Fragment {
    public ViewPager pager;

    /**
     * Static, so every instance, the adapter and updateYear share these. Each new fragment
     * overwrites them with the current date.
     */
    public static GregorianCalendar today, shownDate;

    public static int currentYear, yearIndex, pageCount;

    public MuhuratFragment() {
        today = (GregorianCalendar) GregorianCalendar.getInstance();
        currentYear = today.get(Calendar.YEAR);
        today.get(Calendar.MONTH);
        shownDate = (GregorianCalendar) today.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_muhurat, container, false);

        getActivity().setTitle(R.string.muhurat_action_title);

        // One page a year from 2020 to next year: in 2021, page 0 is 2020, page 1 is 2021 and
        // page 2 is 2022.
        pageCount = currentYear - 2020 + 2;

        pager = (ViewPager) mView.findViewById(R.id.muhuratListPager);

        // Set limit to number of views above and below current view to be 1
        pager.setOffscreenPageLimit(1);

        // Connect pager to adapter
        MuhuratPagerAdapter adapter = new MuhuratPagerAdapter(getChildFragmentManager(), this);
        pager.setAdapter(adapter);

        // Step shownDate one year back and forward, ending on the current year again
        shownDate.add(Calendar.YEAR, -1);

        shownDate.add(Calendar.YEAR, 2);
        shownDate.add(Calendar.YEAR, -1);

        // Pages start at 2020, one page per year
        yearIndex = currentYear - 2020;
        // In 2021 this is 1, so the pager starts on the middle page.
        pager.setCurrentItem(yearIndex);

        TextView tvYear = (TextView) mView.findViewById(R.id.tvYear);
        tvYear.setText("" + currentYear);

        final Button previousYearBtn = (Button) mView.findViewById(R.id.btnCalendarPreviousMonth);
        previousYearBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateYear(MuhuratFragment.this, pager.getCurrentItem() - 1);
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        final Button nextYearBtn = (Button) mView.findViewById(R.id.btnCalendarNextMonth);
        nextYearBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateYear(MuhuratFragment.this, pager.getCurrentItem() + 1);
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
                updateYear(MuhuratFragment.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        // Same arrow rule as updateYear: there is no previous arrow on the first page and no next
        // arrow on the last.
        if (yearIndex == 0) {
            previousYearBtn.setVisibility(View.INVISIBLE);
        } else {
            previousYearBtn.setVisibility(View.VISIBLE);
        }
        if (yearIndex == (pageCount - 1)) {
            nextYearBtn.setVisibility(View.INVISIBLE);
        } else {
            nextYearBtn.setVisibility(View.VISIBLE);
        }
        return mView;
    }

    /**
     * Refreshes the year header and arrows for page i. Both the arrow clicks and the page listener
     * call it. Repeated calls for one page agree because shownDate is reset before the views are
     * touched.
     */
    public static void updateYear(MuhuratFragment calendar, int i) {
        // Find the year shown on page i, then reset the shared calendar
        shownDate.add(Calendar.YEAR, i - yearIndex);
        int yearAdd = shownDate.get(Calendar.YEAR);
        // shownDate goes back to today after every read, so the offset i - yearIndex always counts
        // from today and never adds up across calls.
        shownDate = (GregorianCalendar) today.clone();

        TextView tvYear = (TextView) calendar.getView().findViewById(R.id.tvYear);
        tvYear.setText("" + yearAdd);

        Button nextMonthButton = (Button) calendar.getView().findViewById(R.id.btnCalendarNextMonth);
        Button previousMonthButton = (Button) calendar.getView().findViewById(R.id.btnCalendarPreviousMonth);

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


    public class MuhuratPagerAdapter extends FragmentPagerAdapter {

        public MuhuratPagerAdapter(FragmentManager fm, MuhuratFragment details) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment = new MuhuratListFragment();

            // Update arguments
            // Find month and year of the page being instantiated
            shownDate.add(Calendar.YEAR, position - yearIndex);
            // Only the year moves, so the month passed on is today's month. It is 0-based like
            // Calendar.MONTH, with January as 0.
            int selectedMonth = shownDate.get(Calendar.MONTH);
            int yearAdd = shownDate.get(Calendar.YEAR);

            //Find selected month, year from currently selected page

            int selectedYear = yearAdd;

            //Reset shownDate variable
            shownDate = (GregorianCalendar) today.clone();

            bundle.putInt("muhuratMonth", selectedMonth);
            bundle.putInt("muhuratYear", selectedYear);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }
}
