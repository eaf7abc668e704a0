/*
 * Sends a property's seasonal day selections to the server and turns seasonal days into coloured
 * calendar markers, reporting every result back to the presenter passed to the constructor.
 * postSeasonalDays serialises the days to a JSON string and posts it together with the user,
 * property and calendar-checked values; the web callbacks then forward either the parsed list or
 * the error reason. calculateBookedDays stores the context and starts a background task, which
 * builds EventDay markers and hands them to the presenter when it finishes.
 */
package com.privovia.rentyourspace.step2.mvp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.applandeo.materialcalendarview.EventDay;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.SeasonalDay;
import com.privovia.helper.DrawableHelper;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.RentYourSpaceParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step2Model implements Step2Contractor.Model {
    private static final String TAG = Step2Model.class.getSimpleName();
    /**
     * Receives every result, both from the web callbacks and from CalculateEventDays.
     */
    private Step2Presenter mPresenter;
    /**
     * Stays null until calculateBookedDays sets it. That happens before the background task
     * starts, so the drawable helpers in doInBackground have a context.
     */
    private Context context;

    // Webservice parameters
    private static final String USER_ID = "user_id";
    private static final String PROPERTY_ID = "property_id";
    private static final String CALENDAR_CHECKED = "calendar_checked";
    private static final String SEASONAL_LIST = "seasonal_list";
    private static final String SEASONAL_CALENDAR_PRICE = "seasonal_calendar_price";
    private static final String PRICE = "price";
    private static final String DATE = "date";
    private static final String DATE_FROM = "datefrom";
    private static final String DATE_TO = "dateto";
    private static final String STATUS = "status";


    public Step2Model(Step2Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void postSeasonalDays(String userId, String propertyId, String isCalendar, List<SeasonalDay> seasonalDays) {
        HashMap<String, String > hashMap = new HashMap<>();
        hashMap.put(USER_ID, userId);
        hashMap.put(PROPERTY_ID, propertyId);
        hashMap.put(CALENDAR_CHECKED, isCalendar);
        // A null or empty list sends an empty string as the seasonal list rather than an empty
        // JSON array.
        hashMap.put(SEASONAL_LIST, prepareSeasonalDays(seasonalDays).toString());
        WebRequestHelper.makeRequest(2,
                WebConstants.ADD_PROPERTY_STEP_1,
                hashMap,
                new RentYourSpaceParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object responseObject) throws JSONException {
                        Log.d("Response",""+responseObject);
                        // The RentYourSpaceParser result is passed on as the list type the
                        // presenter expects.
                        mPresenter.onDateValuesLoaded((ArrayList<RentYourSpace>) responseObject);
                    }

                    @Override
                    public void onFailed(String errorReason) throws JSONException {
                        Log.d("Response Error",""+errorReason);
                        mPresenter.onError(errorReason);
                    }
                });
    }

    /**
     * Builds the text {"seasonal_calendar_price":[{"date":...,"price":...,"status":...}, ...]},
     * with one object per day in list order. It returns an empty string for a null or empty list.
     * It also returns an empty string if a JSONException stops the build, because data is only
     * assigned once the whole object is ready.
     */
    private String prepareSeasonalDays(List<SeasonalDay> seasonalDays) {
        if (seasonalDays == null || seasonalDays.isEmpty()) {
            return "";
        }
        String data = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (SeasonalDay seasonalDay : seasonalDays) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(DATE, seasonalDay.getSeasonalDate());
                jsonObject.put(PRICE, seasonalDay.getPrice());
                jsonObject.put(STATUS, seasonalDay.getStatus());
                jsonArray.put(jsonObject);
            }
            JSONObject finaleObject = new JSONObject();
            finaleObject.put(SEASONAL_CALENDAR_PRICE, jsonArray);
            data = finaleObject.toString();
            return data;
        } catch (JSONException exception) {
            Log.d(TAG, exception.getLocalizedMessage(), exception);
        }
        return data;
    }

    @Override
    public void calculateBookedDays(Context context, List<SeasonalDay> disabledDays) {
        // Kept in a field because the AsyncTask subclass reads it on the worker thread, so it has
        // to be assigned before execute.
        this.context = context;
        new CalculateEventDays().execute(disabledDays);
    }

    @Override
    public void calculateDisableDays(List<String> disbale_daysList) {

    }

    @Override
    public void calculate(Context context, String date) {

    }

    /**
     * Converts each SeasonalDay into an EventDay on a worker thread. onPostExecute then runs on
     * the main thread and passes the list to the presenter.
     */
    class CalculateEventDays extends AsyncTask<List<SeasonalDay>, Void, List<EventDay>> {
        @Override
        protected List<EventDay> doInBackground(List<SeasonalDay>... params) {
            // A list of disabled days
            List<EventDay> disableDateList = new ArrayList<>();

            try {
                // Only params[0] is read; any further lists passed to execute are ignored.
                for (int i = 0; i < params[0].size(); i ++) {
                    String seasonalDate = params[0].get(i).getSeasonalDate();
                    Calendar calendar = Calendar.getInstance();
                    // Expects year, month and day separated by hyphens. A date with fewer than
                    // three parts, or with non-numeric parts, throws and ends in the catch below.
                    String[] dateSplit = seasonalDate.split("-");
                    int year = Integer.valueOf(dateSplit[0]);
                    int month = Integer.valueOf(dateSplit[1]);
                    int date = Integer.valueOf(dateSplit[2]);
                    calendar.set(Calendar.YEAR, year);
                    // Calendar months count from zero, so a month part of 3 becomes MONTH 2.
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, date);
                    // getInstance starts at the current moment. Clearing the time fields puts
                    // every marker at the start of its day instead of at the time the task ran.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    int status = params[0].get(i).getStatus();
                    // Status 1 gets an orange circle, 2 a green circle and 3 the plain circle
                    // drawable. Any other status adds no marker, so the output can be shorter than
                    // the input.
                    if (status == 1) {
                        disableDateList.add(new EventDay(calendar,
                                DrawableHelper.getCircleOrangedDrawableWithText(context, " ")));
                    } else if (status == 2) {
                        disableDateList.add(new EventDay(calendar,
                                DrawableHelper.getCircleGreenDrawableWithText(context, " ")));
                    } else if (status == 3) {
                        disableDateList.add(new EventDay(calendar,
                                DrawableHelper.getCircleDrawableWithText(context, " ")));
                    }
                }
                return disableDateList;
            } catch (Exception exception) {
                return new ArrayList<EventDay>();
            }
        }

        @Override
        protected void onPostExecute(List<EventDay> eventDays) {
            super.onPostExecute(eventDays);
            mPresenter.onSuccess(eventDays);
        }
    }
}
