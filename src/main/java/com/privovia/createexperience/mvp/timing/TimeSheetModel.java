/*
 * Sends time sheet requests to the server and reports each outcome to TimeSheetPresenter.
 * LoadTimeSheet fetches one entry by its time id and passes the parsed time list to
 * onUpdatedTimeSheet. AddTimeSheet and UpdateTimeSheet send the entry's title, description, date,
 * and start and end times, and on success both only call onUpdateSuccess. Every failure is
 * forwarded as text to onFailedResponse. Each call builds its own parameter map, so the calls
 * share no state apart from the presenter reference.
 */
package com.privovia.createexperience.mvp.timing;

import com.privovia.createexperience.datamodel.TimeDataList;
import com.privovia.createexperience.parser.EmptyParser;
import com.privovia.createexperience.parser.TimeListParser;
import com.privovia.createexperience.parser.TimeSheetEditParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class TimeSheetModel implements TimeSheetContractor.Model
{
    /**
     * Keys of the request maps. DATE_ID is sent only by AddTimeSheet, while TIME_ID is used by
     * both LoadTimeSheet and UpdateTimeSheet.
     */
    private static final String EXP_ID = "exp_id";
    private static final String DATE_ID = "date_id";
    private static final String TIME_ID = "time_id";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String SCHEDULE_DATE = "schedule_date";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    /**
     * Set once in the constructor and read by every callback in this class.
     */
    private TimeSheetPresenter mPresenter;

    // constructor
    TimeSheetModel(TimeSheetPresenter mPresenter)
    {
        this.mPresenter = mPresenter;
    }

    @Override
    public void LoadTimeSheet(String timeId)
    {
        // Only the time id is sent, and the reply is parsed by TimeSheetEditParser.
        HashMap<String, String> params = new HashMap<>();
        params.put(TIME_ID, timeId);

        WebRequestHelper.makeRequest(2,
                WebConstants.LOAD_TIME,
                params,
                new TimeSheetEditParser(),
                new IWebServiceCallbacks()
                {
                    @Override
                    public void onSuccess(Object successObj) throws JSONException
                    {
                        // The cast relies on TimeSheetEditParser producing a TimeDataList. The
                        // contained list is handed on even if it is empty.
                        TimeDataList s = (TimeDataList) successObj;
                        mPresenter.onUpdatedTimeSheet(s.getTimeList());
                    }

                    @Override
                    public void onFailed(String failureMsg) throws JSONException
                    {
                        mPresenter.onFailedResponse(failureMsg);
                    }
                });
    }

    @Override
    public void AddTimeSheet(
            String expId,
            String dateId,
            String title,
            String description,
            String scheduleDate,
            String startTime,
            String endTime)
    {
        // Seven values are sent, with the date id under date_id.
        HashMap<String, String> params = new HashMap<>();
        params.put(EXP_ID, expId);
        params.put(DATE_ID, dateId);
        params.put(TITLE, title);
        params.put(DESCRIPTION, description);
        params.put(SCHEDULE_DATE, scheduleDate);
        params.put(START_TIME, startTime);
        params.put(END_TIME, endTime);

        // TimeListParser parses the reply, but the success callback does not read the parsed
        // object; success only triggers onUpdateSuccess.
        WebRequestHelper.makeRequest(2,
                WebConstants.ADD_TIME,
                params,
                new TimeListParser(),
                new IWebServiceCallbacks()
                {
                    @Override
                    public void onSuccess(Object successObj) throws JSONException
                    {
                        mPresenter.onUpdateSuccess();
                    }

                    @Override
                    public void onFailed(String failureMsg) throws JSONException
                    {
                        mPresenter.onFailedResponse(failureMsg);
                    }
                });
    }

    @Override
    public void UpdateTimeSheet(
            String expId,
            String dateId,
            String title,
            String description,
            String scheduleDate,
            String startTime,
            String endTime)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put(EXP_ID, expId);
        // Here the dateId parameter is sent under time_id rather than date_id, so a caller
        // updating an entry passes the entry's time id in that position.
        params.put(TIME_ID, dateId);
        params.put(TITLE, title);
        params.put(DESCRIPTION, description);
        params.put(SCHEDULE_DATE, scheduleDate);
        params.put(START_TIME, startTime);
        params.put(END_TIME, endTime);

        // With EmptyParser the reply's content is not inspected, and only success or failure
        // drives the callbacks.
        WebRequestHelper.makeRequest(2,
                WebConstants.UPDATE_TIME,
                params,
                new EmptyParser(),
                new IWebServiceCallbacks()
                {
                    @Override
                    public void onSuccess(Object successObj) throws JSONException
                    {
                        // Add and update both end in this same call, so the view cannot tell from
                        // it which request succeeded.
                        mPresenter.onUpdateSuccess();
                    }

                    @Override
                    public void onFailed(String failureMsg) throws JSONException
                    {
                        mPresenter.onFailedResponse(failureMsg);
                    }
                });
    }
}
