/*
 * Converts an experience-history reply into two lists of ExperienceHistory rows, present bookings
 * first and past bookings second, and hands the pair to onSuccess. A non-success code sends the
 * server message to onFailed instead. Each booking row is copied field by field into a new model,
 * and its "ExpSchedules" array becomes the model's list of ReadTiming entries. Any JSONException
 * from a row or schedule escapes parseResponse, so no callback fires when one row is malformed.
 */
package com.privovia.exphistory.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.exphistory.datamodel.ExperienceHistory;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryParser extends JSONBaseParser {


    /**
     * MY_BOOKINGS holds present experiences and OTHER_BOOKINGS holds past ones; the keys, not the
     * constant names, decide which list a row lands in.
     */
    private static final String MY_BOOKINGS = "present_experience";
    private static final String OTHER_BOOKINGS = "past_experience";


    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject object = convertToJSONObject(response);
        if (getResponseCode(object) == WebConstants.SUCCESS){
            // The receiver depends on the outer list's order: index 0 is present experiences and
            // index 1 is past ones. For example, one present row and three past rows give inner
            // sizes [1, 3].
            ArrayList<ArrayList<ExperienceHistory>> list = new ArrayList<>();
            list.add(getMyPresentExperience(getJSONArray(object, MY_BOOKINGS)));
            list.add(getMyPastExperience(getJSONArray(object, OTHER_BOOKINGS)));
            callbacks.onSuccess(list);
        } else {
            callbacks.onFailed(getResponseMessage(object));
        }
    }


    /**
     * Builds one model per element of the present-experience array, keeping the server's order; an
     * empty array yields an empty list.
     */
    private ArrayList<ExperienceHistory> getMyPresentExperience(JSONArray array) throws JSONException{
        ArrayList<ExperienceHistory> arrayList = new ArrayList<>();

        // Rows are read by index with getJSONObject, which throws if an element is not a JSON
        // object.
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.getJSONObject(i);
            ExperienceHistory history = new ExperienceHistory();
            history.setBookingId(getString(row,"Booking_id"));
            history.setExpired(getBoolean(row, "expired"));
            history.setExpId(getString(row,"ExpId"));
            history.setBookedOn(getString(row, "BookedOn"));
            history.setExpName(getString(row, "expName"));
            history.setExpImage(getString(row, "expImage"));
            history.setHostExpPrice(getString(row, "exp_price"));
            history.setExpCurrencySymbol(getString(row, "exp_currency_symbol"));
            history.setHostName(getString(row, "HostName"));
            history.setHostId(getString(row, "HostId"));
            history.setFromToDate(getString(row, "EventDate"));
            history.setAddress(getString(row, "Address"));
            history.setBookingNo(getString(row,"BookingNo"));
            // From here some fields use org.json's own getters, which throw JSONException if the
            // key is missing or, for getDouble, if the value cannot be converted to a number.
            // Either failure aborts the whole parse.
            history.setAmountPaid(row.getDouble("Total_Amount"));
            history.setAmountPaidInUsd(row.getDouble("Total_Amount_In_USD"));
            history.setTax(row.getDouble("Tax"));
            history.setCurrencyCode(row.getString("CurrencyCode"));
            history.setCurrencySymbol(row.getString("CurrencySymbol"));
            history.setCurrencyCronId(row.getString("currency_cron_id"));
            // HistoryViewHolder later compares this status to "Booked" to decide whether the
            // overflow icon is visible.
            history.setBookingStatus(getString(row,"BookingStatus"));
            // This flag drives the visibility of the pay-now button in HistoryViewHolder.
            history.setPayableStatus(getBoolean(row,"PayableStatus"));
            history.setHostApproval(row.getString("HostApproval"));
            history.setHostStatus(getString(row,"HostStatus"));
            history.setReviewed(getBoolean(row,"isReviewed"));
            history.setCancelAllowed(getBoolean(row,"CancelAllowed"));
            history.setCancelled(getBoolean(row,"isCancelled"));
            history.setCancelPercentage(row.getString("CancelPercentage"));

            // Schedules are parsed per row, so each history owns a fresh ReadTiming list.
            List<ExperienceHistory.ReadTiming> readTimingList = getPresentScheduleList(row);
            history.setTimingList(readTimingList);

            arrayList.add(history);
        }
        return arrayList;
    }

    /**
     * Maps each entry of the row's "ExpSchedules" array to a ReadTiming: ScheduleTitle to
     * description, ScheduleDate to start date and ScheduleTime to timing. All three are read with
     * getString, so a missing key throws.
     */
    private List<ExperienceHistory.ReadTiming> getPresentScheduleList(JSONObject object) throws JSONException {
        List<ExperienceHistory.ReadTiming> timingList = new ArrayList<>();
        JSONArray expScheduleArray = getJSONArray(object, "ExpSchedules");
        for (int i = 0; i < expScheduleArray.length(); i++) {
            JSONObject row = expScheduleArray.getJSONObject(i);
            ExperienceHistory.ReadTiming readTiming = new ExperienceHistory.ReadTiming();
            readTiming.setDescription(row.getString("ScheduleTitle"));
            readTiming.setStartDate(row.getString("ScheduleDate"));
            readTiming.setTiming(row.getString("ScheduleTime"));

            timingList.add(readTiming);
        }
        return timingList;
    }

    /**
     * Uses the same mapping as getMyPresentExperience, except that Booking_id, exp_price and
     * exp_currency_symbol are not read. For past rows those fields keep whatever value a new
     * ExperienceHistory starts with.
     */
    private ArrayList<ExperienceHistory> getMyPastExperience(JSONArray array) throws JSONException{
        ArrayList<ExperienceHistory> arrayList = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.getJSONObject(i);
            ExperienceHistory history = new ExperienceHistory();
            history.setExpired(getBoolean(row, "expired"));
            history.setExpId(getString(row,"ExpId"));
            history.setBookedOn(getString(row, "BookedOn"));
            history.setExpName(getString(row, "expName"));
            history.setExpImage(getString(row, "expImage"));
            history.setHostName(getString(row, "HostName"));
            history.setHostId(getString(row, "HostId"));
            history.setFromToDate(getString(row, "EventDate"));
            history.setAddress(getString(row, "Address"));
            history.setBookingNo(getString(row,"BookingNo"));
            history.setAmountPaid(row.getDouble("Total_Amount"));
            history.setAmountPaidInUsd(row.getDouble("Total_Amount_In_USD"));
            history.setTax(row.getDouble("Tax"));
            history.setCurrencyCode(row.getString("CurrencyCode"));
            history.setCurrencySymbol(row.getString("CurrencySymbol"));
            history.setCurrencyCronId(row.getString("currency_cron_id"));
            history.setBookingStatus(getString(row,"BookingStatus"));
            history.setPayableStatus(getBoolean(row,"PayableStatus"));
            history.setHostApproval(row.getString("HostApproval"));
            history.setHostStatus(getString(row,"HostStatus"));
            history.setReviewed(getBoolean(row,"isReviewed"));
            history.setCancelAllowed(getBoolean(row,"CancelAllowed"));
            history.setCancelled(getBoolean(row,"isCancelled"));
            history.setCancelPercentage(row.getString("CancelPercentage"));

            List<ExperienceHistory.ReadTiming> readTimingList = getPastScheduleList(row);
            history.setTimingList(readTimingList);

            arrayList.add(history);
        }
        return arrayList;
    }

    /**
     * Reads the same three schedule keys as getPresentScheduleList and creates one ReadTiming per
     * entry, in array order.
     */
    private List<ExperienceHistory.ReadTiming> getPastScheduleList(JSONObject object) throws JSONException {
        List<ExperienceHistory.ReadTiming> timingList = new ArrayList<>();
        JSONArray expScheduleArray = getJSONArray(object, "ExpSchedules");
        for (int i = 0; i < expScheduleArray.length(); i++) {
            JSONObject row = expScheduleArray.getJSONObject(i);
            ExperienceHistory.ReadTiming readTiming = new ExperienceHistory.ReadTiming();
            readTiming.setDescription(row.getString("ScheduleTitle"));
            readTiming.setStartDate(row.getString("ScheduleDate"));
            readTiming.setTiming(row.getString("ScheduleTime"));

            timingList.add(readTiming);
        }
        return timingList;
    }


}
