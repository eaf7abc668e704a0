/*
 * Groups the three roles of a model-view-presenter screen for seasonal calendar days. The View
 * hands user actions to the Presenter, and the Presenter forwards work to the Model. The Model
 * answers through Presenter callbacks such as onDateValuesLoaded, onError and onSuccess, which the
 * Presenter turns into View calls. The View gets showError and its other shared behaviour from
 * BaseView.
 */
package com.privovia.rentyourspace.step2.mvp;

import android.content.Context;

import com.applandeo.materialcalendarview.EventDay;
import com.privovia.base.BaseView;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.datamodel.SeasonalDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface Step2Contractor {

    interface Model {
        /**
         * In Step2Model this posts the days to the server. The reply arrives later through
         * Presenter.onDateValuesLoaded or Presenter.onError, not as a return value.
         */
        void postSeasonalDays(String userId, String property_id, String checked_calendar, List<SeasonalDay> seasonalDaysList);
        /**
         * Runs asynchronously; the resulting markers are delivered through Presenter.onSuccess.
         */
        void calculateBookedDays(Context context, List<SeasonalDay> disabledDays);
        void calculate(Context context, String data);

        void calculateDisableDays(List<String> disbale_daysList);
    }

    interface Presenter {
        void onCalculate(Context context, String data);

        void onViewCreated(RentYourSpaceImpl.Step2 step2Data);
        void onDateValuesLoaded(ArrayList<RentYourSpace> rentYourSpaceList);

        void onListInfoPost(ArrayList<RentYourSpace> rentYourSpaceList);

        void onError(String errorMessage);

        void calculateDisableDays(List<String> disbale_daysList);

        void calculateBookedDays(Context context, List<SeasonalDay> disbale_daysList);

        void disableDays(List<Calendar> list);

        void onSingleDatePick(EventDay eventDay);

        void onSeasonalDaysSelected(String userId, String property_id, String checked_calendar, List<SeasonalDay> seasonalDaysList);

        void onClickedView(int column);

        void onSuccess(List<EventDay> events);
    }

    interface View extends BaseView {
        void setPreviousValue(RentYourSpaceImpl.Step2 step2Data);
        void moveNextFragment(ArrayList<RentYourSpace> rentYourSpaceList);

        void showDisableDays(List<Calendar> disabledCalendarList);
        void showEvents(List<EventDay> events);

        void singleDatePick(EventDay eventDay);

        void clickedSingle();

        void clickedRange();
    }
}
