package com.privovia.customview.calendar.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One day cell of the calendar grid. It shows the day number and tells a day that can be picked
 * from one that cannot.
 */
public class CellView extends TextView {

    public CellView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * A day that cannot be picked is drawn grey; today is drawn bold and blue while it can be
     * picked. Empty text leaves a blank cell.
     */
    public void setDay(String text, boolean enabled, boolean today) {
        setText(text);
        setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
        int color;
        if (!enabled) {
            color = android.R.color.darker_gray;
        } else if (today) {
            color = android.R.color.holo_blue_dark;
        } else {
            color = android.R.color.black;
        }
        setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
