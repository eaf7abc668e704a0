package com.privovia.customview.calendar;

import android.view.View;

import java.util.Date;

/**
 * Callbacks for communication between Caldroid and the hosting Activity
 */
public abstract class CalendarListener {

    /**
     * Override this method to handle click on the date
     * @param date selected date
     * @param view view that is clicked
     */
    public abstract void onSelectDate(Date date, View view);

    /**
     * Override this method to handle on long click date
     * @param date selected date
     * @param view view that is clicked
     */
    public void onLongClickDate(Date date, View view) {
    }

    /**
     * Called when month is changed
     * @param month current month
     * @param year current year
     */
    public void onChangeMonth(int month, int year) {
    }
    
    /**
     * Called when CalendarView created
     */
    public void onCaldroidViewCreated() {
    }
}
