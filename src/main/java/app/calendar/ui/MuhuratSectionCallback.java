package app.calendar.ui;

import com.prokerala.calendar.jnimodel.Muhurat;

import java.util.ArrayList;

import app.calendar.FestivalHeaderDecoration;

public class MuhuratSectionCallback implements FestivalHeaderDecoration.SectionCallback {

    public final ArrayList muhurats;
    public MuhuratSectionCallback(MuhuratListFragment fragment, ArrayList muhurats) {
        // Only the list is kept; the fragment is not stored.
        this.muhurats = muhurats;
    }

    // True when the item starts a new month (second "-" separated part of the date differs from the previous item)
    @Override
    public boolean isMonthStart(int position) {
        // Position 0 always starts a month. For example, 2020-03-30 and 2020-04-02 compare "03"
        // with "04". A date without "-" throws.
        return position == 0 ||
                !((Muhurat)muhurats.get(position)).getDate().split("-")[1]
                        .equals(((Muhurat)muhurats.get(position-1)).getDate().split("-")[1]);
    }
}
