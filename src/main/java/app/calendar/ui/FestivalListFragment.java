/*
 * Builds a month's festival list screen: it asks the calendar engine for the month's festivals,
 * condenses them into three row lists, and shows one of them in a RecyclerView. The three lists
 * hold everything, entries outside groups 1 and 2, and entries in groups 1 or 2 shown as vrats.
 * Each row is a four-string list of name, date, translation and holiday flag, and consecutive
 * entries sharing a date are merged into one row. A radio group swaps the adapter between the
 * three prebuilt lists without recomputing them.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.FestivalListAdapter;

import com.prokerala.calendar.jnimodel.Festival;
import com.prokerala.telugucalendar.MainActivity;
import com.prokerala.telugucalendar.R;

import java.util.ArrayList;

/**
 * Keeps the three row lists as fields so the radio listener, created inside onCreateView, can
 * still reach them after that method returns.
 */
public class FestivalListFragment extends Fragment {

    public RecyclerView mRecyclerView;
    /**
     * Every festival, one row per run of same-date entries.
     */
    public ArrayList<ArrayList<String>> allFestivals = new ArrayList<>();
    /**
     * Only entries whose group is 1 or 2.
     */
    public ArrayList<ArrayList<String>> vratFestivals = new ArrayList<>();
    /**
     * Entries of any group other than 1 and 2.
     */
    public ArrayList<ArrayList<String>> festivalList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be supplied before the view is created; they are read outside the try
        // block, so a missing bundle is not caught there.
        Bundle bundle = getArguments();
        int month = bundle.getInt("festivalMonth", 1);
        int year = bundle.getInt("festivalYear", 2018);

        View rootView = inflater.inflate(R.layout.fragment_festival_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        // vertical list
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The lists are fields that outlive view recreation, so they are emptied first; without
        // this, returning to the fragment would append a second copy of every row.
        allFestivals.clear();
        vratFestivals.clear();
        festivalList.clear();

        try {
            // The engine is given month plus one, so a stored month of 0 asks for month 1.
            Festival[] festivals = MainActivity.calendarEngine.getFestivalsByMonth(year, (short)(month+1));

            // Each row: name, date, translation, holiday flag ("1" when holiday type 2); same-day entries are merged
            String prevDate = "";
            // Merging compares only with the entry just before, so same-date festivals combine
            // only when the engine returns them next to each other. Example: A (holiday type 2)
            // and B (type 1), both on date d, give the single row "A, B", d, "tA, tB", "1".
            for(Festival festival : festivals) {

                String date = festival.getDate();
                String translation = festival.getTranslation();
                String name = festival.getName();

                if(!prevDate.equals(date)) {
                    ArrayList<String> dayEvents = new ArrayList<>();

                    dayEvents.add(name);
                    dayEvents.add(date);
                    dayEvents.add(translation);
                    dayEvents.add(festival.getHolidayType() == 2 ? "1" : "0");

                    allFestivals.add(dayEvents);
                } else {
                    ArrayList<String> dayEvents = allFestivals.get(allFestivals.size()-1);
                    dayEvents.set(0, dayEvents.get(0) + ", " + name);
                    dayEvents.set(2, dayEvents.get(2) + ", " + translation);
                    // The flag only moves from "0" to "1": once any entry of the day is a type 2
                    // holiday, later entries of that day cannot clear it.
                    if(!dayEvents.get(3).equals("1")) {
                        dayEvents.set(3, festival.getHolidayType() == 2 ? "1" : "0");
                    }
                }

                prevDate = date;
            }

            // Reset so the first kept entry of this pass always opens a new row instead of merging
            // into a row of the previous pass.
            prevDate = "";
            for(Festival festival : festivals) {

                // Adjacency is judged among kept entries only, so two same-date festivals
                // separated by a skipped group 1 or 2 entry still merge into one row here.
                if(festival.getGroup() == 2 || festival.getGroup() == 1) continue;

                String date = festival.getDate();
                String translation = festival.getTranslation();
                String name = festival.getName();

                if(!prevDate.equals(date)) {
                    ArrayList<String> dayEvents = new ArrayList<>();

                    dayEvents.add(name);
                    dayEvents.add(date);
                    dayEvents.add(translation);
                    dayEvents.add(festival.getHolidayType() == 2 ? "1" : "0");

                    festivalList.add(dayEvents);
                } else {
                    ArrayList<String> dayEvents = festivalList.get(festivalList.size()-1);
                    dayEvents.set(0, dayEvents.get(0) + ", " + name);
                    dayEvents.set(2, dayEvents.get(2) + ", " + translation);
                    if(!dayEvents.get(3).equals("1")) {
                        dayEvents.set(3, festival.getHolidayType() == 2 ? "1" : "0");
                    }
                }

                prevDate = date;
            }

            prevDate = "";
            for(Festival festival : festivals) {

                // The exact complement of the earlier filter, so every festival lands in exactly
                // one of the two filtered lists.
                if(festival.getGroup() != 2 && festival.getGroup() != 1) continue;

                String date = festival.getDate();
                String translation = festival.getTranslation();
                String name = festival.getName();

                if(!prevDate.equals(date)) {
                    ArrayList<String> dayEvents = new ArrayList<>();

                    dayEvents.add(name);
                    dayEvents.add(date);
                    dayEvents.add(translation);
                    dayEvents.add(festival.getHolidayType() == 2 ? "1" : "0");

                    vratFestivals.add(dayEvents);
                } else {
                    ArrayList<String> dayEvents = vratFestivals.get(vratFestivals.size()-1);
                    dayEvents.set(0, dayEvents.get(0) + ", " + name);
                    dayEvents.set(2, dayEvents.get(2) + ", " + translation);
                    if(!dayEvents.get(3).equals("1")) {
                        dayEvents.set(3, festival.getHolidayType() == 2 ? "1" : "0");
                    }
                }

                prevDate = date;
            }

            // The full list is the one shown at first.
            mRecyclerView.setAdapter(new FestivalListAdapter(allFestivals, R.layout.recycler_festival_list, getContext()));

            RadioGroup rdGroup = rootView.findViewById(R.id.festivalSelectorRadioGroup);
            rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each choice installs a new adapter over a list that is already built; an id
                    // matching no case leaves the current list in place.
                    switch (checkedId){

                        case R.id.show_all:
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                            mRecyclerView.setAdapter(new FestivalListAdapter(allFestivals, R.layout.recycler_festival_list, getContext()));
                            break;

                        case R.id.show_vrats:
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                            mRecyclerView.setAdapter(new FestivalListAdapter(vratFestivals, R.layout.recycler_festival_list, getContext()));
                            break;

                        case R.id.show_festivals:
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                            mRecyclerView.setAdapter(new FestivalListAdapter(festivalList, R.layout.recycler_festival_list, getContext()));
                            break;

                    }
                }
            });

        } catch (Exception e) {
            // On any engine or lookup failure the trace is printed and the inflated view is still
            // returned, possibly without an adapter or radio listener.
            e.printStackTrace();
        }

        return rootView;
    }
}
