/*
 * Builds a grid of date keys for one month, padded with previous-month and next-month days into
 * whole weeks that start on Sunday. Each cell is then rendered with its day number, grey for days
 * outside the month, red for Sundays, a highlight for the given day, and festival icons. The
 * constructor computes every key into dayStrings up front. getView only reads those keys and the
 * festival array, which it scans in full for each cell.
 */
package app.calendar;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prokerala.calendar.jnimodel.Festival;
import com.prokerala.telugucalendar.R;

import app.calendar.ui.CalendarMonthFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MonthAdapter extends BaseAdapter {

	public ArrayList<String> weekCells = new ArrayList<String>(50);
	public int cellSize = 0;
	public CalendarMonthFragment host;
	public GregorianCalendar previousMonth, today, gridStart;
	public GregorianCalendar displayMonth;
	// Festival List
	public Festival[] festivals;
	// Adapter Ready String List for Dates
	public List<String> dayStrings;
	// Helper
	public int firstWeekday, cellCount, leadingDays;
	public String currentKey, todayKey;
	public DateFormat dateFormat;
	public View cachedView;

	public MonthAdapter(CalendarMonthFragment host, GregorianCalendar calendar, Festival[] festivals) {
		// Festival List
		this.festivals = festivals;
		dayStrings = new ArrayList<>();
		// Setting display month
		displayMonth = calendar;
		// Finding Today's Date String
		today = (GregorianCalendar) calendar.clone();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// today is cloned before the day is set to 1, so todayKey keeps the passed date. The
		// caller's calendar itself is moved to day 1, because displayMonth is the same object.
		todayKey = dateFormat.format(today.getTime());
		this.host = host;
		float density = this.host.getResources().getDisplayMetrics().density;
		// Setting month to the first day
		displayMonth.set(GregorianCalendar.DATE, 1);
		weekCells = new ArrayList<>();
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		this.host.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		// Gives each of the seven weekday columns an equal share of the screen width.
		cellSize = mDisplayMetrics.widthPixels / 7;
		weekCells.clear();
		dayStrings.clear();
		previousMonth = (GregorianCalendar) displayMonth.clone();
		firstWeekday = displayMonth.get(GregorianCalendar.DAY_OF_WEEK);
		// The number of weeks the month spans times 7; a month that spans 5 weeks gives 35 cells.
		cellCount = displayMonth.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH) * 7;

		// January wraps to December of the previous year, and other months step back by one.
		// Working from day 1 keeps the month change from rolling over, as March 31 would into a
		// "February 31".
		if (displayMonth.get(GregorianCalendar.MONTH) == displayMonth
				.getActualMinimum(GregorianCalendar.MONTH)) {
			previousMonth.set(displayMonth.get(GregorianCalendar.YEAR) - 1,
					displayMonth.getActualMaximum(GregorianCalendar.MONTH), 1);
		} else {
			previousMonth.set(GregorianCalendar.MONTH,
					displayMonth.get(GregorianCalendar.MONTH) - 1);

		}

		// Example for March 2024: day 1 is a Friday (6) and February has 29 days, so 29 - 5 = 24
		// and the grid starts on February 25, a Sunday. If the month starts on a Sunday, the date
		// set is the month length plus 1, which rolls into day 1 of the displayed month.
		leadingDays = previousMonth
				.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) - (firstWeekday - 1);
		gridStart = (GregorianCalendar) previousMonth.clone();
		gridStart.set(GregorianCalendar.DATE, leadingDays + 1);
		for (int i = 0; i < cellCount; i++) {
			// Each key is formatted before the date advances, so the first key is the grid's
			// starting Sunday.
			currentKey = dateFormat.format(gridStart.getTime());
			gridStart.add(GregorianCalendar.DATE, 1);
			dayStrings.add(currentKey);
		}
	}

	@Override
	public int getCount() {
		return dayStrings.size();
	}

	@Override
	public Object getItem(int position) {
		return dayStrings.get(position);
	}

	@Override
	public long getItemId(int i) {
		// Every item gets id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = host.getActivity().getLayoutInflater();
			row = inflater.inflate(R.layout.calendar_item, null);
		}

		TextView dateView = (TextView) row.findViewById(R.id.date);
		String[] separatedTime = dayStrings.get(position).split("-");
		// taking last part of date. ie; 2 from 2012-12-02
		dateView.getLayoutParams().height = cellSize-10;
		// Strips leading zeros, so "02" becomes "2".
		String dayString = separatedTime[2].replaceFirst("^0*", "");

		// In cells before firstWeekday, any day above 1 is a previous-month day. For March 2024,
		// positions 0 to 4 hold February 25 to 29.
		if (Integer.parseInt(dayString) > 1 && position < firstWeekday) {
			dateView.setTextColor(Color.GRAY);
			dateView.setClickable(false);
			dateView.setFocusable(false);
		} else if (Integer.parseInt(dayString) < 7 && position > 28) {
			dateView.setTextColor(Color.GRAY);
			dateView.setClickable(false);
			dateView.setFocusable(false);
		} else {
			// Column 0 is Sunday, because the grid starts on a Sunday.
			if (position % 7 == 0) {
				dateView.setTextColor(Color.RED);
			} else {
				dateView.setTextColor(Color.BLACK);
			}
		}

		Resources res = host.getResources();

		// The highlight for the given day overrides the text colour chosen above.
		if (dayStrings.get(position).equals(todayKey)) {
			row.setBackgroundColor(res
					.getColor(R.color.colorCalendarDateActive));
			dateView.setTextColor(Color.WHITE);
		} else {
			row.setBackgroundColor(res
					.getColor(R.color.colorCalendarDateDefaultOpaque));
		}
		dateView.setText(dayString);

		// Logic to display festivals; a recycled cell drops the icons of its earlier date
		((LinearLayout) row.findViewById(R.id.festivalIconList)).removeAllViews();
		int curDate = Integer.parseInt(dateView.getText().toString());
		// No festivals are scanned for cells in the first 8 positions whose day is above 10, or
		// for cells after position 28 whose day is below 7.
		if ((curDate > 10 && position < 8) || (curDate < 7 && position > 28)) {

		} else {
			for (Festival festival : festivals) {
				// Festivals match on the day of month alone, taken from the third date field.
				int date = Integer.parseInt(festival.getDate().split("-")[2]);
				if (festival.hasIcon() || festival.getHolidayType() == 2) {
					if (String.valueOf(date).equals(dateView.getText())) {
						// Holiday type 2 turns the date red even when no icon is added.
						if(festival.getHolidayType() == 2)
							dateView.setTextColor(Color.RED);
						// Only ids 179 and 180 get an icon: the drawable "f_<id>", shown as a
						// square sized by calendar_festival_icon_width.
						if (festival.getId() == 179 || festival.getId() == 180) {
							Drawable img = host
									.getResources()
									.getDrawable(
											host.getResources()
													.getIdentifier(
															"f_"
																	+ festival
																	.getId(),
															"drawable",
															"com.prokerala.telugucalendar"));
							ImageView circle = new ImageView(
									host.getContext());
							int width = (int) host
									.getResources()
									.getDimension(
											R.dimen.calendar_festival_icon_width);
							circle.setLayoutParams(new ViewGroup.LayoutParams(
									width, width));
							circle.setImageDrawable(img);
							LinearLayout layout = (LinearLayout) row
									.findViewById(R.id.festivalIconList);
							layout.setVisibility(View.VISIBLE);
							layout.addView(circle);
						}
					}
				}
			}
		}
		return row;
	}

}
