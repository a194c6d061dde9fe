/*
 * Makes a GridView report the full height of its rows instead of scrolling inside itself.
 */
package com.prokerala.telugucalendar.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The month's day grid. It is as tall as all its rows, so the page around it scrolls it whole.
 */
public class CalendarGridView extends GridView {

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can carry lets GridView measure every row;
        // the shift is needed because the spec keeps its two top bits for the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
