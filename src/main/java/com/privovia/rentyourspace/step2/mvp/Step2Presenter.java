/*
 * Sits between the view and a Step2Model it creates for itself. It passes view requests, such as
 * saving seasonal days or computing booked-day markers, to the model, and turns the model's
 * callbacks into view calls. Both a successful post and onListInfoPost lead the view to
 * moveNextFragment, and errors go to showError.
 */
package com.privovia.rentyourspace.step2.mvp;

import android.content.Context;
import android.widget.CheckBox;

import com.applandeo.materialcalendarview.EventDay;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.datamodel.SeasonalDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Step2Presenter implements Step2Contractor.Presenter {
    CheckBox checkBox;
    private Step2Contractor.Model mModel;
    private Step2Contractor.View mView;

    public Step2Presenter(Step2Contractor.View view) {
        mView = view;
        // The model gets this presenter as its callback target, so every model result comes back
        // through the methods below.
        mModel = new Step2Model(this);
    }

    @Override
    public void onClickedView(int column) {
    }

    @Override
    public void onSuccess(List<EventDay> events) {
        // Called from the model's background task once the markers are built; the list is empty if
        // parsing failed.
        mView.showEvents(events);
    }

    @Override
    public void onDateValuesLoaded(ArrayList<RentYourSpace> rentYourSpaceList) {
        mView.moveNextFragment(rentYourSpaceList);
    }

    @Override
    public void onCalculate(Context context, String date) {
        mModel.calculate(context, date);
    }

    @Override
    public void onViewCreated(RentYourSpaceImpl.Step2 step2Data) {
        // Previous values are pushed to the view only for a step already marked completed;
        // otherwise the view keeps its defaults.
        if (step2Data.isCompleted()) {
            mView.setPreviousValue(step2Data);
        }
    }

    @Override
    public void onListInfoPost(ArrayList<RentYourSpace> rentYourSpaceList) {
        mView.moveNextFragment(rentYourSpaceList);
    }

    @Override
    public void onError(String errorMessage) {
        mView.showError(errorMessage);
    }

    @Override
    public void calculateDisableDays(List<String> disbale_daysList) {
        mModel.calculateDisableDays(disbale_daysList);
    }

    @Override
    public void calculateBookedDays(Context context, List<SeasonalDay> disbale_daysList) {
        mModel.calculateBookedDays(context, disbale_daysList);
    }

    @Override
    public void disableDays(List<Calendar> list) {
        mView.showDisableDays(list);
    }

    @Override
    public void onSingleDatePick(EventDay eventDay) {
        mView.singleDatePick(eventDay);
    }

    @Override
    public void onSeasonalDaysSelected(String userId, String property_id, String checked_calendar, List<SeasonalDay> seasonalDaysList) {
        mModel.postSeasonalDays(userId, property_id, checked_calendar, seasonalDaysList);
    }
}
