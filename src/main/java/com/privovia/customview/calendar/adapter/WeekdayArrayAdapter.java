/*
 * Supplies the weekday header labels of the calendar grid: each String item becomes the text of a
 * weekday_textview inflated on every getView call, styled by the calendar theme through an
 * inflater cloned once in the constructor, and no cell reports itself enabled.
 */
package com.privovia.customview.calendar.adapter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privovia.R;

import java.util.List;

/**
 * Custom ArrayAdapter for weekday gridview
 * 
 */
public class WeekdayArrayAdapter extends ArrayAdapter<String> {

    /**
     * Inflater bound to the themed context; set once in the constructor and reused by every
     * getView call.
     */
    LayoutInflater localInflater;

    public WeekdayArrayAdapter(Context context, int textViewResourceId, List<String> objects, int calendarTheme) {
        super(context, textViewResourceId, objects);
        localInflater = getLayoutInflater(getContext(), calendarTheme);
    }

    /**
     * Returning false here and in areAllItemsEnabled keeps the header cells from being clickable
     * or selectable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View done_view, ViewGroup parent) {
        TextView localView;
            localView = (TextView)localInflater.inflate(
                    R.layout.weekday_textview, null);

        String label = getItem(position);
        localView.setText(label);
        return localView;
    }

    /**
     * Get LayoutInflater with theme
     */
    private LayoutInflater getLayoutInflater(Context context, int theme) {
        // Wrapping the context makes attributes resolved during inflation come from calendarTheme.
        Context contextThemeWrapper = new ContextThemeWrapper(context, theme);
        return ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).cloneInContext(
                contextThemeWrapper);
    }
}
