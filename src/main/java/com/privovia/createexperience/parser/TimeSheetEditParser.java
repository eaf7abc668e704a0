/*
 * Parses a time-sheet edit reply into a TimeDataList for the callbacks, following the same
 * success/failure path as the list parser but reading less. The single Time built by
 * parseTimingArray gets only total_hours and its Time_details entries; its setters for date range,
 * day counts and selected dates are never called. Each Time_details entry carries time and date
 * ids, a schedule date, start and end times, a title and a description, but no status. A missing
 * key throws JSONException from org.json and aborts the parse.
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

public class TimeSheetEditParser extends JSONBaseParser {
    private static final String DATE_ID = "date_id";
    private static final String SCHEDULE_DATE = "schedule_date";
    private static final String END_TIME = "end_time";
    private static final String START_TIME = "start_time";
    private static final String TITLE = "title";
    private static final String TIME_DETAILS = "Time_details";
    private static final String DESCRIPTION = "description";
    private static final String TIME_ID = "time_id";
    private static final String TOTAL_HRS = "total_hours";

    /**
     * One instance per parser, so repeated successful parses pass the same object to onSuccess.
     */
    private TimeDataList dataList = new TimeDataList();

    public TimeSheetEditParser() {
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
     * Always returns a one-element list; total_hours must be numeric or getInt throws.
     */
    private List<Time> parseTimingArray(JSONObject jsonObject) throws JSONException {
        List<Time> scheduleList = new ArrayList<>();
        Time time = new Time();
        time.setTotalHours(jsonObject.getInt(TOTAL_HRS));
        time.setTimeSheetList(getTimeList(jsonObject));

        scheduleList.add(time);
        return scheduleList;
    }

    private List<Time.TimeSheet> getTimeList(JSONObject jsonObject) throws JSONException {
        List<Time.TimeSheet> list = new ArrayList<>();

        // An empty Time_details array yields an empty time-sheet list rather than an error.
        JSONArray array_time = getJSONArray(jsonObject, TIME_DETAILS);

        for (int i = 0; i < array_time.length(); i++) {

            JSONObject obj = array_time.getJSONObject(i);

            Time.TimeSheet object = new Time.TimeSheet();

            object.setTimeId(obj.getString(TIME_ID));
            object.setDateId(obj.getString(DATE_ID));
            object.setScheduleDate(obj.getString(SCHEDULE_DATE));
            object.setStartTime(obj.getString(START_TIME));
            object.setEndTime(obj.getString(END_TIME));
            object.setTitle(obj.getString(TITLE));
            // description is required here, unlike in the list parser, so an entry lacking it
            // fails the parse.
            object.setDescription(obj.getString(DESCRIPTION));

            list.add(object);
        }
        return list;
    }
}
