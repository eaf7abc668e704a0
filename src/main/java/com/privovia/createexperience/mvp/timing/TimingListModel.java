/*
 * Sends the time sheet requests (load, delete, change status) through WebRequestHelper and reports
 * each result back to the presenter. Every request is built the same way: a string map of form
 * fields, a TimeListParser that turns the reply into a TimeDataList, and a callback. All three
 * success paths hand the parsed list to onSetTimeSheetList. So a delete or status change replaces
 * the shown list with the one the server returns, rather than editing it in place. Failures pass
 * only the message to onFailedResponse.
 */
package com.privovia.createexperience.mvp.timing;

import com.privovia.createexperience.datamodel.TimeDataList;
import com.privovia.createexperience.parser.TimeListParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class TimingListModel implements TimingListContractor.Model {

    private static final String EXP_ID = "exp_id";
    private static final String TIME_ID = "time_id";
    private static final String DATE_ID = "date_id";
    private static final String STATUS = "status";
    /**
     * Typed as the concrete presenter, so only TimingListPresenter can drive this model; it is the
     * only route back to the view.
     */
    private TimingListPresenter mPresenter;

    /*Constructor*/
    TimingListModel(TimingListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void LoadTimeSheetList(String user_id, String exp_id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(EXP_ID, user_id);
        hashMap.put(DATE_ID, exp_id);

        WebRequestHelper.makeRequest(2, WebConstants.VIEW_TIME_SHEET,
                hashMap, new TimeListParser(), new IWebServiceCallbacks() {

                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // The cast holds only while TimeListParser yields a TimeDataList; any
                        // other type throws ClassCastException here, inside the callback.
                        TimeDataList timesheetList = (TimeDataList) response;
                        mPresenter.onSetTimeSheetList(timesheetList.getTimeList());
                    }

                    @Override
                    public void onFailed(String msg) throws JSONException {
                        mPresenter.onFailedResponse(msg);
                    }
                });
    }

    @Override
    public void DeleteClicked(String user_id, String time_id) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(EXP_ID, user_id);
        hashMap.put(TIME_ID, time_id);

        // Uses the same parser and callback shape as the load request, so the reply to a delete
        // must also be a full list.
        WebRequestHelper.makeRequest(2, WebConstants.DELETE_TIME,
                hashMap, new TimeListParser(), new IWebServiceCallbacks() {

                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        TimeDataList timesheetList = (TimeDataList) response;
                        mPresenter.onSetTimeSheetList(timesheetList.getTimeList());
                    }

                    @Override
                    public void onFailed(String msg) throws JSONException {
                        mPresenter.onFailedResponse(msg);
                    }
                });

    }

    @Override
    public void ActivateClicked(String user_id, String time_id, String status) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(EXP_ID, user_id);
        hashMap.put(TIME_ID, time_id);
        // Status is the only extra field, and its value is sent as given, with no check.
        hashMap.put(STATUS,status);

        WebRequestHelper.makeRequest(2, WebConstants.TIME_STATUS,
                hashMap, new TimeListParser(), new IWebServiceCallbacks() {

                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        TimeDataList timesheetList = (TimeDataList) response;
                        mPresenter.onSetTimeSheetList(timesheetList.getTimeList());
                    }

                    @Override
                    public void onFailed(String msg) throws JSONException {
                        mPresenter.onFailedResponse(msg);
                    }
                });
    }


}
