/*
 * Lists a month of rahu timings in a vertical RecyclerView. onCreateView reads a year and a
 * zero-based month from the arguments, asks the shared MainActivity.calendarEngine for that
 * month's Rahu array, and hands it to RahuAdapter with a row layout.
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

import app.calendar.RahuAdapter;

import com.prokerala.calendar.jnimodel.Rahu;
import com.prokerala.telugucalendar.MainActivity;
import com.prokerala.telugucalendar.R;

public class RahuListFragment extends Fragment {

    /**
     * Public, and assigned only in onCreateView, so it is null until the view is created.
     */
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rahu_list, container, false);
        Bundle bundle = getArguments();
        // Arguments must be present; the month is zero-based and shifted by one for the engine
        // call, e.g. 0 becomes 1.
        int elementMonth = bundle.getInt("elementMonth", 1);
        int elementYear = bundle.getInt("elementYear", 2019);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayout.VERTICAL, false));
        // If the engine call or the adapter constructor throws, the exception is printed and the
        // list keeps no adapter, so it shows no rows.
        try {
            Rahu[] rahu = MainActivity.calendarEngine.getRahuOfTheMonth(elementYear, (short) (elementMonth + 1));
            recyclerView.setAdapter(new RahuAdapter(rahu, R.layout.recycler_element_timing_list, this.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
