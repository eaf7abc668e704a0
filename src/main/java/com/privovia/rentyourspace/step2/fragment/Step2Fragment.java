/*
 * Lets the user select a range of days on a calendar and give them an availability status and
 * price, kept as a list of SeasonalDay entries. onCreate loads the property id, the existing
 * seasonal days and the user id from arguments and preferences. The floating button takes the
 * current selection, stops if any selected day is stored as booked, and opens
 * SetAvailabityFragment. A Save there only stores the status and price in fields. submitFragment
 * later expands fromDate..toDate into one entry per day, merges them into bookedArrayList and
 * sends the list through Step2Presenter, while the overridden Step2Contractor.View methods update
 * the calendars, the progress bar and the host activity.
 */
package com.privovia.rentyourspace.step2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.datamodel.SeasonalDay;
import com.privovia.helper.CalendarHelper;
import com.privovia.rentyourspace.StepResultListener;
import com.privovia.rentyourspace.step2.mvp.Step2Contractor;
import com.privovia.rentyourspace.step2.mvp.Step2Presenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Step2Fragment extends BaseFragment implements Step2Contractor.View, View.OnClickListener {
    private static final String PROPERTY_ID = "property_id";
    private static final String DATA = "step2";

    private static final String START_DATE = "startDate";
    private static final String END_DATE = "endDate";
    private static final String EXIST_DATE = "existDate";
    public static final String TAG_SEASONAL_CALENDAR = "seasonal_calendar";
    /**
     * Only results carrying this code are handled in onActivityResult.
     */
    private static final int REQUEST_CODE = 201;

    CalendarView calendarOneDay = null, calendarRange = null;
    private RadioButton radioDay, radioRange;
    FloatingActionButton floatingActionButton;
    SetAvailabityFragment availabityFragment;

    /**
     * Mode tag switched between "MANY" and "RANGE" by the calendar toggles and reset to "MANY"
     * after an activity result.
     */
    private String PICKER_TYPE = "MANY";

    Step2Presenter presenter;
    String propertyId = "";
    String userId = "";
    ArrayList<RentYourSpace> rentYourSpaces = new ArrayList<>();
    RentYourSpaceImpl.Step2 step2;
    /**
     * Holds an empty-array text until onActivityResult stores the returned result.
     */
    String existArray = "[]";
    String fromDate, toDate, currencyCode = "";
    /**
     * Working list of per-day entries. It starts as the step2 list; addSelectedDate edits it, or
     * swaps in a new list when it is null or empty.
     */
    List<SeasonalDay> bookedArrayList;
    List<String> bookedDates;
    /**
     * priceRate and bookingStatusId hold the last Save from the dialog until submitFragment
     * applies them; both stay 0 if Save never happened.
     */
    long priceRate;
    int bookingStatusId;
    CustomProgressBar progressBar;

    /*
   present calendar of day base or range
    */

    public Step2Fragment() {
        // Required empty public constructor
    }

    public static Step2Fragment newInstance(String propertyId, RentYourSpace step2) {
        Step2Fragment fragment = new Step2Fragment();
        Bundle args = new Bundle();
        args.putString(PROPERTY_ID, propertyId);
        args.putSerializable(DATA, step2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = new CustomProgressBar(getActivity());
        if (getArguments() != null) {
            propertyId = getArguments().getString(PROPERTY_ID);
        }
        // This is read outside the null check above, so the fragment must be created through
        // newInstance with step2 data.
        step2 = (RentYourSpaceImpl.Step2) getArguments().getSerializable(DATA);
        bookedArrayList = step2.getSeasonalDays();
        Log.d("bookedArraylist", "" + bookedArrayList);
        bookedDates = new ArrayList<>();
        userId = AppPreference.getString(getContext(), "userid");
        presenter = new Step2Presenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must contain calendar_range and floating_btn, which onViewCreated
        // looks up.
        return inflater.inflate(R.layout.fragment_step1, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        calendarRange = view.findViewById(R.id.calendar_range);
        floatingActionButton = view.findViewById(R.id.floating_btn);

        Calendar calendar = Calendar.getInstance();
        // Today is the earliest date the range calendar allows.
        calendarRange.setMinimumDate(calendar);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first and last selected dates become fromDate and toDate. With nothing
                // selected the tap does nothing.
                List<Calendar> rangeDates = calendarRange.getSelectedDates();
                if (rangeDates.size() > 0) {
                    int lastIndex = rangeDates.size() - 1;
                    fromDate = CalendarHelper.formatDateToWebservice(rangeDates.get(0).getTime());
                    toDate = CalendarHelper.formatDateToWebservice(rangeDates.get(lastIndex).getTime());
                    Log.d("Booked_Size", "" + bookedArrayList.size());
                    Log.d("Selected Date  size", "" + rangeDates.size());

                    // Checks every selected day against every stored entry by seasonal date text.
                    // Any booked match (status 2) stops here without opening the dialog. An
                    // available match (status 1) sets the price to pre-fill, cast to long, and the
                    // last match checked wins: stored prices 50 then 70 give "70".
                    String price = null;
                    for (int i = 0; i < rangeDates.size(); i++) {
                        for (int j = 0; j < bookedArrayList.size(); j++) {
                            if (bookedArrayList.get(j).getSeasonalDate().equals(CalendarHelper.formatDateToSeasonalDateFormat(rangeDates.get(i).getTime()))) {
                                // status 2: booked, status 1: available
                                if (bookedArrayList.get(j).getStatus() == 2) {
                                    UIUtil.showShortSnackBar(getActivity(), "Can not change booked dates");
                                    return;
                                } else if (bookedArrayList.get(j).getStatus() == 1) {
                                    price = String.valueOf((long) bookedArrayList.get(j).getPrice());
                                }
                            }
                        }
                    }

                    availabityFragment = SetAvailabityFragment.newInstance(fromDate, toDate, price);
                    availabityFragment.setOnClicked(new SetAvailabityFragment.ClickListener() {
                        @Override
                        public void onSaveClick(int statusId, long price) {
                            bookingStatusId = statusId;
                            priceRate = price;
                            UIUtil.showLongSnackBar(getActivity(), "Saved Successfully");
                            availabityFragment.dismiss();
                        }

                        @Override
                        public void onResetClick() {

                        }

                        @Override
                        public void onCancelClick() {
                            availabityFragment.dismiss();
                        }
                    });
                    availabityFragment.show(getChildFragmentManager(), availabityFragment.getTag());
                }
            }
        });
        currencyCode = AppPreference.getString(getActivity(), "currency_code");
        presenter.calculateBookedDays(getActivity(), bookedArrayList);
    }

    /**
     * Parses month/day/year text into a Date. Null, empty or unparseable input, including the text
     * "null" that submitFragment builds from an unset field, is logged and returns null.
     */
    public static Date formatDateFromWebService2(String dateStr) {
        Log.d("String Date", dateStr);
        if (dateStr != null && !dateStr.isEmpty()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                Date dateMAING = sdf.parse(dateStr);
                Log.d("Date date", "" + dateMAING);
                return dateMAING;
            } catch (Exception e) {
                Log.d("Exception ", "Exception " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Adds one entry per day from startDate to endDate inclusive: the loop covers each day before
     * endDate, and the call after it adds endDate. A start on the 3rd and an end on the 5th give
     * the 3rd and 4th in the loop, then the 5th. Equal dates skip the loop and add one entry, and
     * null dates or a start after the end add nothing.
     */
    private void addSeasonalDateSeries(Date startDate, Date endDate, long price, int bookingStatusId) {
        if (startDate != null && endDate != null && !startDate.after(endDate)) {
            DateTime dtmStartDate = CalendarHelper.convertDateToDateTime(startDate);
            DateTime dtmEndDate = CalendarHelper.convertDateToDateTime(endDate);

            // Captured once so that only entries present before this series are checked for
            // replacement; days appended during the loop are not rescanned, and each day of the
            // series is distinct.
            int totaleSizeBeforeLoop = bookedArrayList.size();
            for (DateTime d = dtmStartDate; d.lt(dtmEndDate); d = d.plusDays(1)) {
                addSelectedDate(CalendarHelper.convertDateTimeToDate(d), price, bookingStatusId, totaleSizeBeforeLoop);
            }
            addSelectedDate(CalendarHelper.convertDateTimeToDate(dtmEndDate), price, bookingStatusId, totaleSizeBeforeLoop);
        }
    }

    private void addSelectedDate(Date date, long price, int bookingStatusId, int totaleSizeBeforeLoop) {
        // A null or empty list is replaced by a fresh list holding just this day. Later days of
        // the same series then take the append branch, because the size captured before the loop
        // is 0.
        if (bookedArrayList == null || bookedArrayList.isEmpty()) {
            bookedArrayList = new ArrayList<>();
            bookedArrayList.add(createSeasonalDay(date, price, bookingStatusId));
        } else {
            if (totaleSizeBeforeLoop > 0) {
                // Every entry stored before the loop is compared. A matching date replaces it,
                // and any other date is appended.
                for (int i = 0; i < totaleSizeBeforeLoop; i++) {
                    // Stored dates are parsed back and compared by calendar day. The first match
                    // is overwritten in place, so that day is not added a second time.
                    if (CalendarHelper.isSameDate(date, CalendarHelper.formatDateFromWebService2(bookedArrayList.get(i).getSeasonalDate()))) {
                        bookedArrayList.set(i, createSeasonalDay(date, price, bookingStatusId));
                        return;
                    }
                }
                bookedArrayList.add(createSeasonalDay(date, price, bookingStatusId));
            } else {
                bookedArrayList.add(createSeasonalDay(date, price, bookingStatusId));
            }
        }
    }

    /**
     * The date is stored as text in the seasonal format that the floating-button check compares
     * against.
     */
    private SeasonalDay createSeasonalDay(Date date, long price, int bookingStatusId) {
        SeasonalDay seasonalDay = new SeasonalDay();
        seasonalDay.setSeasonalDate(CalendarHelper.formatDateToSeasonalDateFormat(date));
        seasonalDay.setPrice(price);
        seasonalDay.setStatus(bookingStatusId);
        return seasonalDay;
    }

    @Override
    public void showEvents(List<EventDay> events) {
        calendarRange.setEvents(events);
    }

    /**
     * Applies the last saved status and price to fromDate..toDate and sends the whole list with
     * the fixed value "sometimes". If no range was picked, "" + null gives "null", both dates
     * parse to null and the list is sent unchanged. If Save never happened, the days are added
     * with status 0 and price 0.
     */
    public void submitFragment() {
        Date dateStart = formatDateFromWebService2("" + fromDate);
        Date dateEnd = formatDateFromWebService2("" + toDate);
        addSeasonalDateSeries(dateStart, dateEnd, priceRate, bookingStatusId);
        presenter.onSeasonalDaysSelected(userId, propertyId, "sometimes", bookedArrayList);
    }


    @Override
    public void showProgressBar() {
        progressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        progressBar.dismissProgress();
    }

    @Override
    public void onClick(View v) {
        // Hands the tap to the presenter by view id.
        presenter.onClickedView(v.getId());
    }

    @Override
    public void moveNextFragment(ArrayList<RentYourSpace> rentYourSpace) {
        // A null list is ignored, and the list reaches the host only when the host implements
        // StepResultListener.
        if (rentYourSpace != null) {
            if (getActivity() instanceof StepResultListener) {
                ((StepResultListener) getActivity()).onStepsResultListener(rentYourSpace);
            }
        }

    }

    @Override
    public void setPreviousValue(RentYourSpaceImpl.Step2 step2) {

    }

        @Override
        public void showDisableDays(List<Calendar> calendars) {
            // The range calendar always gets the disabled days. The one-day calendar starts as
            // null, so it is updated and shown only when it exists.
            calendarRange.setDisabledDays(calendars);
            if (calendarOneDay != null) {
                calendarOneDay.setDisabledDays(calendars);
                calendarOneDay.setVisibility(View.VISIBLE);
                calendarRange.setVisibility(View.GONE);
            }
        }

    @Override
    public void clickedSingle() {
        Log.d("SingleClick", "SingleClick");
        // Shows the one-day calendar in place of the range calendar.
        calendarOneDay.setVisibility(View.VISIBLE);
        calendarRange.setVisibility(View.GONE);
        PICKER_TYPE = "RANGE";

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void singleDatePick(EventDay date) {

    }


    @Override
    public void clickedRange() {
        Log.d("ClickRange", "ClickRange");
        calendarOneDay.setVisibility(View.GONE);
        calendarRange.setVisibility(View.VISIBLE);
        PICKER_TYPE = "MANY";

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 201 with RESULT_OK. It keeps the returned "result" text, switches
        // to the one-day calendar with mode "MANY", and hands the text to the presenter.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                existArray = data.getStringExtra("result");
                Log.d("EventArray", existArray);
                radioDay.setChecked(true);
                PICKER_TYPE = "MANY";
                calendarOneDay.setVisibility(View.VISIBLE);
                calendarRange.setVisibility(View.GONE);
                presenter.onCalculate(getActivity(), existArray);
            }
        }
    }
}
