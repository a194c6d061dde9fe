/*
 * Binds Rahu entries from an array to rows that show a short weekday with the day of month, plus
 * start and end times on a 12-hour clock. formatTime parses each stored timestamp into a
 * GregorianCalendar and formats it with Android's DateFormat.
 */
package app.calendar;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.prokerala.calendar.jnimodel.Rahu;
import com.prokerala.telugucalendar.R;

import java.util.GregorianCalendar;

/**
 * Rahu Adapter Class
 */

public class RahuAdapter extends RecyclerView.Adapter {
	public Rahu[] items;
	public int layoutRes;
	public Context context;

	public RahuAdapter(Rahu[] items, @LayoutRes int displayRes, Context context) {
		this.items = items;
		this.layoutRes = displayRes;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(this.layoutRes, parent, false);
		return new RahuViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		RahuViewHolder holder = (RahuViewHolder) viewHolder;
		Rahu item = this.items[position];
		String[] date = item.getDate().split("-");
		// Sunday-based index from 0 to 6, the same one used as the suffix of the vasara_short_
		// resources.
		int dayOfWeek = new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).get(GregorianCalendar.DAY_OF_WEEK) - 1;
		holder.date.setText(ResourceLookup.lookupId("vasara_short_", dayOfWeek, context.getResources(), "string", "com.prokerala.telugucalendar"));
		holder.date.append(", " + date[2]);
		// "hh:mm a" gives a 12-hour time with an AM/PM marker.
		CharSequence startTime = formatTime(item.getStartTime(), "hh:mm a");
		CharSequence endTime = formatTime(item.getEndTime(), "hh:mm a");
		holder.startTime.setText(startTime);
		holder.endTime.setText(endTime);
		holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorCalendarDateDefaultOpaque));
	}

	@Override
	public int getItemCount()
	{
		// The count follows the array length, so the array must not be null.
		return items.length;
	}
	/**
	 *
	 * @param time Time string as yyyy-MM-dd HH:mm:ss
	 * @param format DateFormat pattern
	 * @return CharSequence of the time in the given format
	 */
	public CharSequence formatTime(String time, final String format) {
		// A value without a space, or with too few fields, throws ArrayIndexOutOfBoundsException;
		// non-numeric fields throw NumberFormatException.
		String[] parts = time.split(" ");
		String[] date = parts[0].split("-");
		String[] timing = parts[1].split(":");
		// The month is reduced by one because Calendar months count from 0. "2024-03-15 13:05:00"
		// becomes March 15 at 13:05 and formats as "01:05 PM".
		GregorianCalendar startTime = new GregorianCalendar(
				Integer.parseInt(date[0]),
				Integer.parseInt(date[1]) - 1,
				Integer.parseInt(date[2]),
				Integer.parseInt(timing[0]),
				Integer.parseInt(timing[1]),
				Integer.parseInt(timing[2])
		);
		return DateFormat.format(format, startTime);
	}

	/**
	 * Holds the date label and the two time fields, found by the tvElement ids.
	 */
	public static class RahuViewHolder extends RecyclerView.ViewHolder {
		public TextView date,
				startTime,
				endTime;

		public RahuViewHolder(View itemView) {
			super(itemView);
			date = (TextView) itemView.findViewById(R.id.tvElementDate);
			startTime = (TextView) itemView.findViewById(R.id.tvElementStartTime);
			endTime = (TextView) itemView.findViewById(R.id.tvElementEndTime);
		}
	}
}
