/*
 * Relays calls between the time sheet view and TimeSheetModel. Most methods forward straight to
 * the matching view method. onLoadTimeSheet and onMakeTimeSheet are the ones that reach the model,
 * and the model's replies come back through onUpdatedTimeSheet, onUpdateSuccess and
 * onFailedResponse.
 */
package com.privovia.createexperience.mvp.timing;

import android.widget.AdapterView;

import com.privovia.createexperience.datamodel.Time;

import java.util.List;

public class TimeSheetPresenter implements TimeSheetContractor.Presenter
{
    private TimeSheetContractor.View view;
    private TimeSheetContractor.Model model;

    public TimeSheetPresenter(TimeSheetContractor.View view)
    {
        // The model keeps this presenter so its callbacks can report back here.
        this.model = new TimeSheetModel(this);
        this.view = view;
    }

    @Override
    public void onInitialTask()
    {
        view.InitialTask();
    }

    @Override
    public void onCheckTypeId(int typeId)
    {
        view.CheckTypeId(typeId);
    }

    @Override
    public void onCreateView()
    {
        // onCreateView maps to SpinnerAdapters, not to a view method with a matching name.
        view.SpinnerAdapters();
    }

    @Override
    public void onStartHour(AdapterView<?> adapterView, int position)
    {
        view.StartHour(adapterView, position);
    }

    @Override
    public void onEndHour(AdapterView<?> adapterView, int position)
    {
        view.EndHour(adapterView, position);
    }

    @Override
    public void onLoadTimeSheet(String timeId)
    {
        model.LoadTimeSheet(timeId);
    }

    @Override
    public void onUpdatedTimeSheet(List<Time> timeList)
    {
        view.UpdatedTimeSheet(timeList);
    }

    @Override
    public void onShowCalendar()
    {
        view.ShowCalendar();
    }

    @Override
    public void onMakeTimeSheet(int typeId, String expId, String dateId, String title, String description, String scheduleDate,
                             String startTime, String endTime)
    {
        // Only typeId 1 adds a new entry; any other value, such as 0 or 2, updates an existing
        // one.
        if (typeId == 1)
        {
            model.AddTimeSheet(expId, dateId, title, description, scheduleDate, startTime, endTime);
        }
        else
        {
            // The same dateId argument is forwarded here, and UpdateTimeSheet sends it under
            // time_id, so for an update the caller must pass the entry's time id in that position.
            model.UpdateTimeSheet(expId, dateId, title, description, scheduleDate, startTime, endTime);
        }
    }

    @Override
    public void onFailedResponse(String msg)
    {
        view.FailedResponse(msg);
    }

    @Override
    public void onValidateInput()
    {
        view.ValidateInput();
    }

    @Override
    public void onUpdateSuccess()
    {
        view.UpdateSuccess();
    }
}
