package com.privovia.customview.calendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.customview.calendar.CalendarListener;
import com.privovia.customview.calendar.adapter.WeekdayArrayAdapter;
import com.privovia.customview.calendar.widget.SquareTextView;
import com.privovia.helper.CalendarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * Month calendar shown as a dialog. The user moves between months and picks a day; the day goes
 * to the CalendarListener as a Date at midnight. Days before the minimum, after the maximum or
 * disabled cannot be picked. The limits may be changed between two showings of one instance.
 */
public class CustomCalendarFragment extends DialogFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * date4j numbering, 1 = Sunday.
     */
    private static final int FIRST_DAY_OF_WEEK = 1;

    private CalendarListener calendarListener;
    private DateTime minDateTime, maxDateTime;
    private final Set<DateTime> disableDates = new HashSet<>();

    /**
     * The month shown, date4j numbering (1 to 12).
     */
    private int month, year;
    private ArrayList<DateTime> dateInMonthsList = new ArrayList<>();

    private TextView monthTitleTextView;
    private DateGridAdapter dateGridAdapter;

    public CustomCalendarFragment() {
        // Required empty public constructor
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Days before this day cannot be picked; the time of day is dropped.
     */
    public void setMinDate(Date minDate) {
        setMinDate(minDate, false);
    }

    /**
     * With excludeMinDate the given day cannot be picked either, so the first day that can is the
     * one after it (a departure after the arrival day).
     */
    public void setMinDate(Date minDate, boolean excludeMinDate) {
        if (minDate == null) {
            minDateTime = null;
        } else {
            minDateTime = CalendarHelper.convertDateToDateTime(minDate);
            if (excludeMinDate) {
                minDateTime = minDateTime.plusDays(1);
            }
        }
        refreshView();
    }

    /**
     * Days after this day cannot be picked.
     */
    public void setMaxDate(Date maxDate) {
        maxDateTime = maxDate == null ? null : CalendarHelper.convertDateToDateTime(maxDate);
        refreshView();
    }

    /**
     * Adds the days to those already disabled, so two lists given one after the other are both
     * disabled.
     */
    public void setDisableDates(ArrayList<Date> dates) {
        for (Date date : dates) {
            disableDates.add(CalendarHelper.convertDateToDateTime(date));
        }
        refreshView();
    }

    /**
     * Same as setDisableDates, for days written as yyyy-MM-dd.
     */
    public void setDisableDatesFromString(ArrayList<String> dates) {
        for (String date : dates) {
            disableDates.add(CalendarHelper.getDateTimeFromString(date, null));
        }
        refreshView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_calendar_fragment, container, false);
        monthTitleTextView = rootView.findViewById(R.id.calendar_month_title_tv);
        rootView.findViewById(R.id.calendar_prev_month_btn).setOnClickListener(this);
        rootView.findViewById(R.id.calendar_next_month_btn).setOnClickListener(this);

        GridView weekdayGridView = rootView.findViewById(R.id.calendar_weekday_grid);
        weekdayGridView.setAdapter(new WeekdayArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, getWeekdayTitles(), R.style.AppTheme));

        dateGridAdapter = new DateGridAdapter();
        GridView dateGridView = rootView.findViewById(R.id.calendar_date_grid);
        dateGridView.setAdapter(dateGridAdapter);
        dateGridView.setOnItemClickListener(this);

        // Each showing opens on the month of the first day that can be picked, or on today.
        DateTime startDay = minDateTime != null ? minDateTime : DateTime.today(TimeZone.getDefault());
        month = startDay.getMonth();
        year = startDay.getYear();
        refreshView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        monthTitleTextView = null;
        dateGridAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        DateTime firstDayOfMonth = new DateTime(year, month, 1, 0, 0, 0, 0);
        if (view.getId() == R.id.calendar_prev_month_btn) {
            firstDayOfMonth = firstDayOfMonth.minus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
        } else {
            firstDayOfMonth = firstDayOfMonth.plus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
        }
        month = firstDayOfMonth.getMonth();
        year = firstDayOfMonth.getYear();
        refreshView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DateTime dateTime = dateInMonthsList.get(position);
        if (calendarListener != null && isSelectable(dateTime)) {
            calendarListener.onSelectDate(CalendarHelper.convertDateTimeToDate(dateTime), view);
        }
    }

    /**
     * Only days of the shown month are drawn and can be picked.
     */
    private boolean isSelectable(DateTime dateTime) {
        return dateTime.getMonth() == month
                && (minDateTime == null || !dateTime.lt(minDateTime))
                && (maxDateTime == null || !dateTime.gt(maxDateTime))
                && !disableDates.contains(dateTime);
    }

    /**
     * Redraws the shown month; does nothing while the dialog has no view.
     */
    private void refreshView() {
        if (dateGridAdapter == null) {
            return;
        }
        dateInMonthsList = CalendarHelper.getFullWeeks(month, year, FIRST_DAY_OF_WEEK, true);
        monthTitleTextView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                .format(CalendarHelper.convertDateTimeToDate(new DateTime(year, month, 1, 0, 0, 0, 0))));
        dateGridAdapter.notifyDataSetChanged();
    }

    /**
     * Short weekday names, Sunday first, as in the date grid.
     */
    private ArrayList<String> getWeekdayTitles() {
        ArrayList<String> weekdays = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
        // 2017-01-01 was a Sunday.
        DateTime day = new DateTime(2017, 1, 1, 0, 0, 0, 0);
        for (int index = 0; index < 7; index++) {
            weekdays.add(format.format(CalendarHelper.convertDateTimeToDate(day.plusDays(index))));
        }
        return weekdays;
    }

    /**
     * Day cells of the shown month, six full weeks.
     */
    private class DateGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dateInMonthsList.size();
        }

        @Override
        public Object getItem(int position) {
            return dateInMonthsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return isSelectable(dateInMonthsList.get(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareTextView cellView = convertView instanceof SquareTextView
                    ? (SquareTextView) convertView : new SquareTextView(parent.getContext());
            DateTime dateTime = dateInMonthsList.get(position);
            boolean inMonth = dateTime.getMonth() == month;
            cellView.setDay(inMonth ? String.valueOf(dateTime.getDay()) : "",
                    isSelectable(dateTime), dateTime.isSameDayAs(DateTime.today(TimeZone.getDefault())));
            return cellView;
        }
    }
}
