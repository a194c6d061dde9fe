/*
 * Binds sun entries from an array to rows that show a short weekday with the day of month, plus
 * sunrise and sunset on a 12-hour clock. formatTime turns each "yyyy-MM-dd HH:mm:ss" value into a
 * GregorianCalendar before formatting it.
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

import com.prokerala.calendar.jnimodel.Sun;
import com.prokerala.telugucalendar.R;

import java.util.GregorianCalendar;

/**
 * Sun Adapter Class
 */

public class SunAdapter extends RecyclerView.Adapter {
	public Sun[] items;
	public int layoutRes;
	public Context context;

	public SunAdapter(Sun[] items, @LayoutRes int displayRes, Context context) {
		this.items = items;
		this.layoutRes = displayRes;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(this.layoutRes, parent, false);
		return new SunAdapter.SunViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		SunAdapter.SunViewHolder holder = (SunAdapter.SunViewHolder) viewHolder;
		Sun item = this.items[position];
		String[] date = item.getDate().split("-");
		// DAY_OF_WEEK minus 1 gives 0 for Sunday through 6 for Saturday, which picks the
		// vasara_short_ label.
		int dayOfWeek = new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).get(GregorianCalendar.DAY_OF_WEEK) - 1;
		holder.date.setText(ResourceLookup.lookupId("vasara_short_", dayOfWeek, context.getResources(), "string", "com.prokerala.telugucalendar"));
		holder.date.append(", " + date[2]);
		// Sunrise and sunset use the same "hh:mm a" pattern, which gives a 12-hour time with an
		// AM/PM marker.
		CharSequence sunrise = formatTime(item.getSunrise(), "hh:mm a");
		CharSequence sunset = formatTime(item.getSunset(), "hh:mm a");
		holder.sunrise.setText(sunrise);
		holder.sunset.setText(sunset);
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
		// The date and time parts must be separated by a space; a missing part throws
		// ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
		String[] parts = time.split(" ");
		String[] date = parts[0].split("-");
		String[] timing = parts[1].split(":");
		// The month is reduced by one because Calendar months count from 0. "2024-06-21 05:42:10"
		// becomes June 21 at 05:42:10 and formats as "05:42 AM".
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
	 * Sunrise and sunset are placed in the views with the start-time and end-time ids.
	 */
	public static class SunViewHolder extends RecyclerView.ViewHolder {
		public TextView date,
				sunrise,
				sunset;

		public SunViewHolder(View itemView) {
			super(itemView);
			date = (TextView) itemView.findViewById(R.id.tvElementDate);
			sunrise = (TextView) itemView.findViewById(R.id.tvElementStartTime);
			sunset = (TextView) itemView.findViewById(R.id.tvElementEndTime);
		}
	}
}
