/*
 * Binds muhurat items to list rows showing a short weekday label with the day of month, the timing
 * text, and a nakshatra name looked up by resource name from the item's nakshatra value.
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

import com.prokerala.calendar.jnimodel.Muhurat;
import com.prokerala.telugucalendar.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Muhurat Adapter Class
 */

public class MuhuratAdapter extends RecyclerView.Adapter {
	public ArrayList<Muhurat> items;
	public int layoutRes;
	public Context context;

	public MuhuratAdapter(ArrayList<Muhurat> items, @LayoutRes int displayRes, Context context) {
		this.items = items;
		this.layoutRes = displayRes;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(this.layoutRes, parent, false);
		return new MuhuratViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		MuhuratViewHolder holder = (MuhuratViewHolder) viewHolder;
		Muhurat item = this.items.get(position);
		String[] date = item.getDate().split("-");
		holder.date.setText(date[2]);
		// Gives 0 for Sunday through 6 for Saturday, because DAY_OF_WEEK starts at 1.
		int dayOfWeek = new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).get(GregorianCalendar.DAY_OF_WEEK) - 1;
		Resources r = context.getResources();
		// For "2024-03-15", a Friday, this looks up "vasara_short_5", and ", 15" is appended after
		// it.
		holder.date.setText(ResourceLookup.lookupId("vasara_short_", dayOfWeek, r, "string", "com.prokerala.telugucalendar"));
		holder.date.append(", " + date[2]);
		holder.timing.setText(item.getTiming());
		// getIdentifier returns 0 when no string has that name.
		holder.nakshatra.setText(r.getIdentifier("nakshatra_" + item.getNakshatra(), "string", "com.prokerala.telugucalendar"));
		// The background is reset on every bind because rows are recycled.
		holder.itemView.setBackgroundColor(r.getColor(R.color.colorCalendarDateDefaultOpaque));
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	public static class MuhuratViewHolder extends RecyclerView.ViewHolder {
		public TextView timing, date, nakshatra;

		public MuhuratViewHolder(View itemView) {
			super(itemView);
			timing = (TextView) itemView.findViewById(R.id.tvMuhuratTiming);
			date = (TextView) itemView.findViewById(R.id.tvMuhuratDate);
			nakshatra = (TextView) itemView.findViewById(R.id.tvMuhuratNakshatra);
		}
	}
}
