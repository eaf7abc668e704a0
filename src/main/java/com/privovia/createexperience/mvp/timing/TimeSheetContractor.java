package com.privovia.createexperience.mvp.timing;

import android.widget.AdapterView;

import com.privovia.createexperience.datamodel.Time;

import java.util.List;

/**
 * Contract for the single time-sheet editor, used both to add an entry and to update one.
 */
public interface TimeSheetContractor
{
    /**
     * StartHour and EndHour get the spinner's AdapterView and selected position straight from the
     * presenter, unchanged.
     */
    interface View
    {
        // initial function
        void InitialTask();

        // show progress
        void showProgressDialog();

        // hide progress
        void hideProgressDialog();

        // check the typeId
        void CheckTypeId(int typeId);

        // spinner arrays
        void SpinnerAdapters();

        // start hour
        void StartHour(AdapterView<?> adapterView, int position);

        // end hour
        void EndHour(AdapterView<?> adapterView, int position);

        // update time sheet
        void UpdatedTimeSheet(List<Time> timeList);

        // show calendar
        void ShowCalendar();

        // input validation
        void ValidateInput();

        // update success
        void UpdateSuccess();

        // failed response
        void FailedResponse(String msg);
    }

    /**
     * AddTimeSheet and UpdateTimeSheet share a signature, but the model sends dateId under date_id
     * for an add and under time_id for an update.
     */
    interface Model
    {
        // add time sheet
        void AddTimeSheet(String expId, String dateId, String title, String description, String scheduleDate,
                          String startTime, String endTime);

        // update time sheet
        void UpdateTimeSheet(String expId, String dateId, String title, String description, String scheduleDate,
                             String startTime, String endTime);

        // load time sheet
        void LoadTimeSheet(String timeId);

    }

    /**
     * onMakeTimeSheet chooses add or update from typeId: 1 adds, and any other value updates.
     */
    interface Presenter
    {
        // initial function
        void onInitialTask();

        // check the typeId
        void onCheckTypeId(int typeId);

        // create view
        void onCreateView();

        // start hour
        void onStartHour(AdapterView<?> adapterView, int position);

        // end hour
        void onEndHour(AdapterView<?> adapterView, int position);

        // load time sheet
        void onLoadTimeSheet(String timeId);

        // update time sheet
        void onUpdatedTimeSheet(List<Time> timeList);

        // show calendar
        void onShowCalendar();

        // on event make
        void onMakeTimeSheet(int typeId, String expId, String dateId, String title, String description, String scheduleDate,
                          String startTime, String endTime);

        // failed response
        void onFailedResponse(String msg);

        // input validation
        void onValidateInput();

        // update success
        void onUpdateSuccess();
    }
}
