/*
 * Lists a month of sunrise and sunset data in a vertical RecyclerView. The year and zero-based
 * month come from the arguments, the shared MainActivity.calendarEngine returns that month's Sun
 * array, and SunAdapter binds it using the timing row layout.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.SunAdapter;

import com.prokerala.calendar.jnimodel.Sun;
import com.prokerala.telugucalendar.MainActivity;
import com.prokerala.telugucalendar.R;

public class SunriseListFragment extends Fragment {

    /**
     * Public, and assigned only in onCreateView, so it stays null before the view exists.
     */
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sunsetrise_list, container, false);
        Bundle bundle = getArguments();
        // Arguments must be non-null; the month is zero-based and has one added before the engine
        // call, e.g. 11 becomes 12.
        int elementMonth = bundle.getInt("elementMonth", 1);
        int elementYear = bundle.getInt("elementYear", 2019);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayout.VERTICAL, false));
        // A failure in the engine call or the adapter constructor is printed only, leaving the
        // list without an adapter and therefore empty.
        try {
            Sun[] sun = MainActivity.calendarEngine.getSunOfTheMonth(elementYear, (short) (elementMonth + 1));
            recyclerView.setAdapter(new SunAdapter(sun, R.layout.recycler_element_timing_list, this.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
