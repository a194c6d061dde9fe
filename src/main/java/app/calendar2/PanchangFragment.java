package app.calendar2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prokerala.telugucalendar.R;

import app.calendar.ui.PanchangDailyFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One page per day from 1 January 2020 to 31 December of the year after the date shown. The date
 * given in the arguments sets the starting page, or the current date when none is given.
 */
public class PanchangFragment extends Fragment {

    public static GregorianCalendar selectedDate, today;

    public static int dayCount, todayIndex;

    public PanchangFragment() {
        selectedDate = (GregorianCalendar) GregorianCalendar.getInstance();
        selectedDate.get(Calendar.YEAR);
        selectedDate.get(Calendar.MONTH);
        today = (GregorianCalendar) selectedDate.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_panchang, container, false);

        getActivity().setTitle(R.string.panchang_action_title);

        dayCount = 0;
        todayIndex = 1;

        int year = 0, month = 0, date = 0;
        Bundle bundleReceive = getArguments();
        if (bundleReceive != null) {
            year = bundleReceive.getInt("panchangYear", 0);
            month = bundleReceive.getInt("panchangMonth", 0);
            date = bundleReceive.getInt("panchangDate", 0);
        }

        System.out.println("DATE: p " + year + "/" + month + "/" + date);
        GregorianCalendar calendar;
        // Arguments count only when both date and year are nonzero. Month is not tested because
        // January is 0.
        if (date != 0 && year != 0) {
            selectedDate = new GregorianCalendar(year, month, date);
            calendar = selectedDate;
            year = selectedDate.get(Calendar.YEAR);
            month = selectedDate.get(Calendar.MONTH);
            // today is moved to the chosen date so the adapter's day offsets count from it.
            today = (GregorianCalendar) selectedDate.clone();
        } else {
            calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        }

        int todayf = calendar.get(Calendar.DAY_OF_YEAR) - 1;
        int daysinyear = 0;

        // One page per day from 2020 to the next year; the days of earlier years offset the start
        // page
        for (int i = 2020; i <= calendar.get(Calendar.YEAR) + 1; i++) {
            GregorianCalendar gc = new GregorianCalendar(i, Calendar.FEBRUARY, 1);
            // A February ending on the 29th marks a leap year. 2020 gives 366, so in 2021 dayCount
            // ends at 366 + 365 + 365 = 1096.
            daysinyear = gc.getActualMaximum(Calendar.DAY_OF_MONTH) == 29 ? 366 : 365;
            dayCount = dayCount + daysinyear;
            if (i < calendar.get(Calendar.YEAR)) {
                todayf = todayf + daysinyear;
            }
        }
        // DAY_OF_YEAR starts at 1, so 1 January 2020 is page 0, and 1 March 2021 is page 59 + 366
        // = 425.
        todayIndex = todayf;

        ViewPager pager = (ViewPager) mView.findViewById(R.id.panchangDailyPager);

        // Set limit to number of views above and below current view to be 1
        pager.setOffscreenPageLimit(1);

        // Connect pager to adapter
        PanchangPagerAdapter adapter = new PanchangPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        System.out.println("DATE: d2 " + todayf);

        pager.setCurrentItem(todayf, true);
        return mView;
    }

    public static class PanchangPagerAdapter extends FragmentPagerAdapter {


        public PanchangPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment = new PanchangDailyFragment();

            // Page position lies position - todayIndex days from the chosen date. With todayIndex
            // 425, page 426 is 2 March 2021. Equal values leave the date as it is.
            if (todayIndex < position) {
                today.add(Calendar.DATE, position - todayIndex);
            } else if (todayIndex > position) {
                today.add(Calendar.DATE, position - todayIndex);
            }
            int year = today.get(Calendar.YEAR);
            int month = today.get(Calendar.MONTH);
            int date = today.get(Calendar.DATE);


            // Reset after every read so the next offset again counts from selectedDate.
            today = (GregorianCalendar) selectedDate.clone();

            bundle.putInt("panchangYear", year);
            bundle.putInt("panchangMonth", month);
            bundle.putInt("panchangDate", date);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return dayCount;
        }

    }
}
