/*
 * Binds festival rows, each a list of strings, to list items showing a locale-chosen name, the day
 * of month, a weekday label and holiday colouring. Each bind sets every colour, so a recycled view
 * never keeps the previous row's look.
 */
package app.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.prokerala.telugucalendar.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FestivalListAdapter extends RecyclerView.Adapter {

	public ArrayList<ArrayList<String>> rows;
	public int layoutRes;
	public Resources resources;
	public Locale locale;

	public FestivalListAdapter(ArrayList<ArrayList<String>> rows, @LayoutRes int layout, Context context) {
		this.rows = rows;
		this.layoutRes = layout;
		this.resources = context.getResources();
		// The locale is read once, when the adapter is built, and decides the name column for
		// every bind.
		this.locale = this.resources.getConfiguration().locale;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View root = LayoutInflater
				.from(parent.getContext())
				.inflate(layoutRes, parent, false);
		return new FestivalViewHolder(root);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		FestivalViewHolder holder = (FestivalViewHolder) viewHolder;

		// Each row needs at least four entries, since index 3 is read below.
		ArrayList<String> festival = rows.get(position);

		// Columns: 0 English name, 1 date, 2 Telugu name, 3 holiday flag
		if (this.locale.getISO3Language().equals("tel"))
			holder.title.setText(festival.get(2));
		else
			holder.title.setText(festival.get(0));
		// Split into year, month and day; the day is shown as it stands, so "05" keeps its zero.
		String[] date = festival.get(1).split("-");
		holder.date.setText(date[2]);

		// Setting Background Colors
		int dayOfWeek = new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).get(GregorianCalendar.DAY_OF_WEEK) - 1;
		// Only the exact string "1" gives the red holiday cell; any other value gets the default
		// colours.
		if (festival.get(3).equals("1")) {
			holder.date.setBackgroundColor(this.resources.getColor(R.color.colorRedPrimaryDark));
			holder.date.setTextColor(this.resources.getColor(R.color.colorPrimary));
		} else {
			holder.date.setBackgroundColor(this.resources.getColor(R.color.colorCalendarDateDefaultOpaque));
			holder.date.setTextColor(this.resources.getColor(R.color.fontColorPrimary));
		}
		// The weekday index runs from 0 for Sunday to 6 for Saturday. For example, 2024-03-15 is a
		// Friday, so DAY_OF_WEEK 6 minus 1 gives "vasara_5".
		holder.day.setText(ResourceLookup.lookupId("vasara_", dayOfWeek, this.resources, "string", "com.prokerala.telugucalendar"));

		// The row background is reset on every bind because views are recycled.
		holder.itemView.setBackgroundColor(this.resources.getColor(R.color.colorCalendarDateDefaultOpaque));
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	public static class FestivalViewHolder extends RecyclerView.ViewHolder {
		public TextView title, date, day;

		public FestivalViewHolder(View itemView) {
			super(itemView);
			this.title = (TextView)itemView.findViewById(R.id.tvFestivalName);
			this.date = (TextView) itemView.findViewById(R.id.tvFestivalDate);
			this.day = (TextView) itemView.findViewById(R.id.tvFestivalDay);
		}
	}
}
