/*
 * Parses a schedule reply into a TimeDataList and delivers it through the callbacks. On a success
 * code, parseTimingArray builds one Time from the top-level date range and day/hour counts. It
 * then fills that Time with the Time_details entries from getTimeList and the selected_times
 * entries from getDateList. The one-element list is stored on the dataList field, and that field
 * is what onSuccess receives; other codes pass the reply message to onFailed. The org.json getters
 * used here throw JSONException when a key is missing or has the wrong type, so any absent field
 * fails the whole parse rather than leaving a default.
 */
package com.privovia.createexperience.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.createexperience.datamodel.Time;
import com.privovia.createexperience.datamodel.TimeDataList;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeListParser extends JSONBaseParser {
    private static final String STATUS = "time_status";
    private static final String DATE_ID = "date_id";
    private static final String SCHEDULE_DATE = "schedule_date";
    private static final String END_TIME = "end_time";
    private static final String START_TIME = "start_time";
    private static final String TITLE = "title";
    private static final String FROM_D = "from_date";
    private static final String TO_D = "to_date";
    private static final String TIME_DETAILS = "Time_details";
    private static final String SELECTED_DATES = "selected_times";
    /**
     * Same key as SCHEDULE_DATE, but this one is read from the selected_times elements rather than
     * the Time_details ones.
     */
    private static final String DATES = "schedule_date";
    private static final String TOTAL_HOURS = "total_hours";
    private static final String TOTAL_DAYS = "total_days";
    private static final String REMAINING_DAYS = "remaining_days";
    private static final String TIME_ID = "time_id";

    /**
     * Created once per parser, so every successful parse on the same instance hands the same
     * TimeDataList object to onSuccess.
     */
    private TimeDataList dataList = new TimeDataList();

    public TimeListParser() {
    }

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {

        JSONObject jsonObject = convertToJSONObject(response);
        int responseCode = getResponseCode(jsonObject);

        if (WebConstants.SUCCESS == responseCode) {
            List<Time> timeSheetList = parseTimingArray(jsonObject);
            dataList.setTimeList(timeSheetList);
            callbacks.onSuccess(dataList);
        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }

    /**
     * Always returns a list holding exactly one Time, read from the top level of the reply, not
     * from an array.
     */
    private List<Time> parseTimingArray(JSONObject jsonObject) throws JSONException {

        List<Time> scheduleList = new ArrayList<>();
        Time time = new Time();
        time.setDateId(jsonObject.getString(DATE_ID));
        time.setFromDate(jsonObject.getString(FROM_D));
        time.setToDate(jsonObject.getString(TO_D));
        time.setTotalDays(jsonObject.getInt(TOTAL_DAYS));
        time.setRemainingDays(jsonObject.getInt(REMAINING_DAYS));
        time.setTotalHours(jsonObject.getInt(TOTAL_HOURS));
        time.setTimeSheetList(getTimeList(jsonObject));
        time.setDatesList(getDateList(jsonObject));

        scheduleList.add(time);
        return scheduleList;
    }

    private List<Time.TimeSheet> getTimeList(JSONObject jsonObject) throws JSONException {
        List<Time.TimeSheet> list = new ArrayList<>();

        JSONArray array_time = getJSONArray(jsonObject, TIME_DETAILS);

        for (int i = 0; i < array_time.length(); i++) {

            JSONObject obj = array_time.getJSONObject(i);

            Time.TimeSheet object = new Time.TimeSheet();
            object.setDateId(obj.getString(DATE_ID));
            object.setTimeId(obj.getString(TIME_ID));
            object.setScheduleDate(obj.getString(SCHEDULE_DATE));
            object.setStartTime(obj.getString(START_TIME));
            object.setEndTime(obj.getString(END_TIME));
            object.setTitle(obj.getString(TITLE));
            // time_status must be a JSON boolean or the string "true" or "false" for org.json
            // getBoolean; anything else throws and aborts the parse.
            object.setStatus(obj.getBoolean(STATUS));
            list.add(object);
        }
        return list;
    }

    private List<Time.DisabledDates> getDateList(JSONObject jsonObject) throws JSONException {
        List<Time.DisabledDates> list = new ArrayList<>();

        // Each selected_times element contributes only its schedule_date, stored as one
        // DisabledDates entry.
        JSONArray array_time = getJSONArray(jsonObject, SELECTED_DATES);

        for (int i = 0; i < array_time.length(); i++) {

            JSONObject obj = array_time.getJSONObject(i);

            Time.DisabledDates object = new Time.DisabledDates();
            object.setDisableDates(obj.getString(DATES));

            list.add(object);
        }
        return list;
    }
}
