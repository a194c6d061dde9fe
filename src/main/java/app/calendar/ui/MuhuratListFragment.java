/*
 * Shows a year's muhurats as a list split by type and headed by month. One engine call fetches the
 * whole year, and its entries are sorted into festival (type 0), auspicious (type 1) and vrat
 * (type 2) lists; any other type is dropped. The auspicious list is shown first, with a
 * FestivalHeaderDecoration whose MuhuratSectionCallback marks the rows where the month changes.
 * Switching the radio group replaces the adapter and the decoration together, so the headers
 * follow the list on screen.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.FestivalHeaderDecoration;
import app.calendar.MuhuratAdapter;

import com.prokerala.calendar.jnimodel.Muhurat;
import com.prokerala.telugucalendar.MainActivity;
import com.prokerala.telugucalendar.R;

import java.util.ArrayList;
import java.util.Objects;

public class MuhuratListFragment extends Fragment {

    /**
     * The decoration currently attached; it is kept so the next switch can remove it before adding
     * one for the new list, otherwise both would draw headers.
     */
    public FestivalHeaderDecoration pagingListener;
    public RecyclerView mRecyclerView;
    public ArrayList<Muhurat> vratMuhurats = new ArrayList<>();
    public ArrayList<Muhurat> auspiciousMuhurats = new ArrayList<>();
    public ArrayList<Muhurat> festivalMuhurats = new ArrayList<>();

    /**
     * Builds the month-boundary callback for a list. The fragment must not be null, and the list
     * must hold Muhurat objects with dash-separated dates, because the callback casts each item
     * and splits its date.
     */
    public static FestivalHeaderDecoration.SectionCallback createSectionCallback(MuhuratListFragment fragment, ArrayList muhurats) {
        Objects.requireNonNull(fragment);
        return new MuhuratSectionCallback(fragment, muhurats);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_muhurat_list, container, false);

        Bundle bundle = getArguments();
        // The month is read but the list covers the whole year
        bundle.getInt("muhuratMonth", 1);
        int year = bundle.getInt("muhuratYear", 2020);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        // vertical list
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        try {
            // The three lists below are filled in the engine's order, which is also the order in
            // which month starts are computed.
            Muhurat[] muhurats = MainActivity.calendarEngine.getMuhuratOfTheYear(year);

            for(Muhurat muhurat : muhurats) {
                if(muhurat.getMuhuratType() == 0) {
                    festivalMuhurats.add(muhurat);
                } else if(muhurat.getMuhuratType() == 1) {
                    auspiciousMuhurats.add(muhurat);
                } else if(muhurat.getMuhuratType() == 2) {
                    vratMuhurats.add(muhurat);
                }
            }

            // The empty view depends on the total count, so a year whose muhurats are all of types
            // other than 0, 1 or 2 shows an empty list rather than the message.
            if(muhurats.length == 0) {
                TextView emptyView = (TextView) rootView.findViewById(R.id.empty_view);
                mRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setAdapter(new MuhuratAdapter(auspiciousMuhurats, R.layout.recycler_muhurat_list, getContext()));

                // For a list whose dates are 2020-03-15 and then 2020-04-02, the callback reports
                // both position 0 and position 1 as month starts, since the second dash part
                // changes from 03 to 04.
                pagingListener = new FestivalHeaderDecoration(30, true, new MuhuratSectionCallback(this, auspiciousMuhurats), getContext());
                mRecyclerView.addItemDecoration(pagingListener);
            }


            RadioGroup rdGroup = rootView.findViewById(R.id.festivalSelectorRadioGroup);
            rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){

                        case R.id.show_all:
                            mRecyclerView.setAdapter(new MuhuratAdapter(auspiciousMuhurats, R.layout.recycler_muhurat_list, getContext()));
                            // The old decoration was built on the previous list; leaving it
                            // attached would compute headers from the wrong rows.
                            mRecyclerView.removeItemDecoration(pagingListener);
                            pagingListener = new FestivalHeaderDecoration(30, true, createSectionCallback(MuhuratListFragment.this, auspiciousMuhurats), getContext());
                            mRecyclerView.addItemDecoration(pagingListener);
                            break;

                        case R.id.show_vrats:
                            mRecyclerView.setAdapter(new MuhuratAdapter(vratMuhurats, R.layout.recycler_muhurat_list, getContext()));
                            mRecyclerView.removeItemDecoration(pagingListener);
                            pagingListener = new FestivalHeaderDecoration(30, true, createSectionCallback(MuhuratListFragment.this, vratMuhurats), getContext());
                            mRecyclerView.addItemDecoration(pagingListener);
                            break;

                        case R.id.show_festivals:
                            mRecyclerView.setAdapter(new MuhuratAdapter(festivalMuhurats, R.layout.recycler_muhurat_list, getContext()));
                            mRecyclerView.removeItemDecoration(pagingListener);
                            pagingListener = new FestivalHeaderDecoration(30, true, createSectionCallback(MuhuratListFragment.this, festivalMuhurats), getContext());
                            mRecyclerView.addItemDecoration(pagingListener);
                            break;

                    }
                }
            });

        } catch (Exception e) {
            // Failures are only printed; the view is returned with whatever state was set before
            // the exception.
            e.printStackTrace();
        }

        return rootView;
    }
}
