/*
 * Draws month headers over a RecyclerView of muhurat items and reserves space for them above each
 * item that starts a month. getItemOffsets adds a top gap wherever the callback reports a month
 * start. onDrawOver paints one shared header view into those gaps, inflating it on first use and
 * relabelling it for each child from that child's date. The callback must be a
 * MuhuratSectionCallback, because both methods cast it to call isMonthStart and to read its
 * muhurat list.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prokerala.calendar.jnimodel.Muhurat;
import com.prokerala.telugucalendar.R;

import app.calendar.ui.MuhuratSectionCallback;

/**
 * Festival Header Decoration
 */
public class FestivalHeaderDecoration extends RecyclerView.ItemDecoration {

	public final int headerOffset;
	public final boolean stickyHeader;
	public final SectionCallback sectionCallback;

	public View headerView;
	public TextView headerText;
	public Context context;

	public FestivalHeaderDecoration(@IntRange(from = 0) int dividerHeight, boolean sticky, @NonNull SectionCallback sectionCallback, Context context) {
		this.context = context;
		float density = context.getResources().getDisplayMetrics().density;
		// Converts dp to pixels and rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5 +
		// 0.5, which casts to 38.
		headerOffset = (int) (dividerHeight * density + 0.5f);
		stickyHeader = sticky;

		this.sectionCallback = sectionCallback;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Cleared first so that items which do not start a month get no gap.
		outRect.set(0,0,0,0);
		RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
		// -1 stands for a view with no holder, and it is still passed to isMonthStart.
		int position = -1;
		if (viewHolder != null) {
			position = viewHolder.getAdapterPosition();
		}

		if (((MuhuratSectionCallback) sectionCallback).isMonthStart(position)) {
			outRect.top = headerOffset;
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

		// No header is drawn while item animations are running.
		if (parent.getItemAnimator() == null || !parent.getItemAnimator().isRunning()) {
			if (headerView == null) {
				headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_festival_header, parent, false);
				headerText = (TextView) headerView.findViewById(R.id.list_item_section_text);
				// Measured only once, at the parent's size when the first header is drawn; later
				// draws reuse that size.
				measureContent(headerView, parent);
			}

			// Starting from "" means the first child with a valid position draws a header, because
			// every key begins with "month_".
			String previousName = "",
					currentName;
			for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
				View child = parent.getChildAt(i);
				RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
				int position = -1;
				if (viewHolder  != null) {
					position = viewHolder.getAdapterPosition();
				}
				if (position != -1) {
					// Header key from the item's month, zero-based
					MuhuratSectionCallback callback = (MuhuratSectionCallback) sectionCallback;
					// Takes the second dash-separated field as the month, so "2024-03-15" gives
					// "month_2".
					currentName = "month_" + (Integer.parseInt(((Muhurat) callback.muhurats.get(position)).getDate().split("-")[1]) - 1);
					// The text must be set before the draw below, because this one view is reused
					// for every header on screen.
					headerText.setText(context.getResources().getIdentifier(currentName, "string", "com.prokerala.telugucalendar"));

					// A header is drawn where the month differs from the previous visible child,
					// or where the item itself starts a month.
					if (!previousName.equals(currentName)
							// If in Month Start;
							|| ((MuhuratSectionCallback)sectionCallback).isMonthStart(position)) {
						View v = headerView;
						// save and restore keep the translation from leaking into later drawing on
						// the canvas.
						c.save();
						int top = child.getTop();
						// Sticky mode clamps the header at y 0 while its item scrolls up. For
						// example, with a child top of 20 and a header height of 48, the header is
						// drawn at 0 when sticky and at -28 otherwise.
						c.translate(0, stickyHeader ? Math.max(0, top - v.getHeight()) : top - v.getHeight());
						v.draw(c);
						c.restore();
					}
					previousName = currentName;
				}
			}
		}
	}

	private void measureContent(final View headerView, RecyclerView parent) {

		// The width is fixed to the parent's width. The height is left unconstrained so the header
		// takes its own wrapped height, after getChildMeasureSpec removes the parent's padding and
		// applies the header's layout params.
		int widthMeasureSpec = View.MeasureSpec
				.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);

		int heightMeasureSpec = View.MeasureSpec
				.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

		int measuredWidth = ViewGroup
				.getChildMeasureSpec(widthMeasureSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);

		int measuredHeight = ViewGroup
				.getChildMeasureSpec(heightMeasureSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

		headerView.measure(measuredWidth, measuredHeight);

		// The header is laid out at the origin because it is never attached to the parent; its
		// position comes only from the canvas translation.
		headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
	}

	public interface SectionCallback {
		boolean isMonthStart(int position);
	}
}
