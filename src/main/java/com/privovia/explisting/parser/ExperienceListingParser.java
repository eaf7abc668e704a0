/*
 * Turns the experience-listing reply into two typed lists and reports them through the web
 * callback. parseResponse reads the response code first. On success it maps the
 * "experience_listing" array to listing objects and the "my_reservation" array to reservation
 * objects, collects both in the list field, and passes that list to onSuccess. Otherwise it passes
 * the server message to onFailed. The two private mappers build one object per array element, in
 * array order.
 */
package com.privovia.explisting.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.explisting.datamodel.ExperienceListing;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceListingParser extends JSONBaseParser
{
    /**
     * Result container passed to onSuccess and filled by parseResponse; with one parse per
     * instance it holds exactly two entries.
     */
    private ArrayList<Object> list = new ArrayList<>();

    @Override
    public void parseResponse(String response, IWebServiceCallbacks webCallback) throws JSONException
    {
        JSONObject resultObject = convertToJSONObject(response);
        int responseCode = getResponseCode(resultObject);

        // Any other code goes to onFailed with the server's message, and neither array is read.
        if (responseCode == WebConstants.SUCCESS)
        {
            JSONArray array = getJSONArray(resultObject, "experience_listing");
            JSONArray reservationArray = getJSONArray(resultObject, "my_reservation");

            // The order of these two adds fixes the layout the caller casts by: index 0 holds the
            // listings and index 1 the reservations. A JSON array with no elements yields an empty
            // list.
            list.add(getMyExperienceListing(array));

            list.add(getMyExperienceReservation(reservationArray));

            webCallback.onSuccess(list);
        } else
        {
            String errorMessage = getResponseMessage(resultObject);
            webCallback.onFailed(errorMessage);
        }

    }

    /**
     * Maps each listing element, by index, to one listing object. remaining_steps and
     * experience_id are read as ints, the price and commission values as strings, and payable as a
     * boolean.
     */
    private ArrayList<ExperienceListing.MyExperienceListing> getMyExperienceListing(JSONArray array) throws JSONException
    {
        ArrayList<ExperienceListing.MyExperienceListing> List = new ArrayList<>();

        for (int i = 0; i < array.length(); i++)
        {
            JSONObject temp = array.getJSONObject(i);
            ExperienceListing.MyExperienceListing experienceListing = new ExperienceListing.MyExperienceListing();


            experienceListing.setSteps(getInt(temp, "remaining_steps"));
            experienceListing.setThumbnail(getString(temp, "experience_image"));
            experienceListing.setTitle(getString(temp, "experience_title"));
            experienceListing.setPrice(getString(temp, "experience_price"));
            experienceListing.setStatus(getString(temp, "experience_status"));
            experienceListing.setHostName(getString(temp, "hostname"));
            experienceListing.setExpId(getInt(temp, "experience_id"));
            experienceListing.setCreatedDate(getString(temp, "created_date"));
            experienceListing.setAdminCommissionType(getString(temp, "commission_type"));
            experienceListing.setCommission(getString(temp, "commission"));
            experienceListing.setAdminAmountInUSD(getString(temp, "Admin_Amount_In_USD"));
            experienceListing.setAppCurrencyAdminAmount(getString(temp, "App_Currency_Admin_Amount"));
            experienceListing.setCurrencyCode(getString(temp, "experience_currency_code"));
            // These three keys are read with org.json directly, whose getters throw JSONException
            // when a key is missing or has the wrong type. That aborts parseResponse before
            // onSuccess is called.
            experienceListing.setCurrencySymbol(temp.getString("experience_currency_symbol"));
            experienceListing.setPayable(temp.getBoolean("payable"));
            experienceListing.setHostId(temp.getString("host_id"));
            List.add(experienceListing);
        }
        return List;
    }

    /**
     * Maps each reservation element to one reservation object in array order. Here experience_id
     * stays a string and experience_price is a double, while service_fee, sub_total and total are
     * read as ints.
     */
    private ArrayList<ExperienceListing.MyExperienceReservation> getMyExperienceReservation(JSONArray array) throws JSONException
    {
        ArrayList<ExperienceListing.MyExperienceReservation> List = new ArrayList<>();

        for (int i = 0; i < array.length(); i++)
        {
            JSONObject temp = array.getJSONObject(i);

            ExperienceListing.MyExperienceReservation experienceReservation = new ExperienceListing.MyExperienceReservation();


            experienceReservation.setReservationId(getString(temp, "id"));
            experienceReservation.setTitle(getString(temp, "experience_title"));
            experienceReservation.setPrice(getDouble(temp, "experience_price"));
            experienceReservation.setBookingDates(getString(temp, "booking_dates"));
            experienceReservation.setCheckIn(getString(temp, "checkin"));
            experienceReservation.setCheckOut(getString(temp, "checkout"));
            experienceReservation.setNoOfDates(getString(temp, "numofdates"));
            experienceReservation.setAddress(getString(temp, "experience_address"));
            experienceReservation.setCountry(getString(temp, "country"));
            // state, city, post_code and the later direct temp.getString reads are required keys.
            // org.json throws JSONException if one of them is absent, which ends the whole parse.
            experienceReservation.setState(temp.getString("state"));
            experienceReservation.setCity(temp.getString("city"));
            experienceReservation.setPostCode(temp.getString("post_code"));
            experienceReservation.setExpId(getString(temp, "experience_id"));
            experienceReservation.setServiceFee(getInt((temp), "service_fee"));
            experienceReservation.setSubTotal(getInt((temp), "sub_total"));
            experienceReservation.setNoOfGuest(getString(temp, "NoofGuest"));
            experienceReservation.setPolicyType(getString(temp, "cancellation_policy"));
            experienceReservation.setTotal(getInt((temp), "total"));
            experienceReservation.setPaymentStatus(temp.getString("payment_status"));
            experienceReservation.setApprovalStatus(temp.getString("approval_status"));
            experienceReservation.setPaidCurrencyCode(temp.getString("paid_currency_code"));
            experienceReservation.setPaidCurrencySymbol(getString(temp, "paid_currency_symbol"));
            experienceReservation.setUserName(getString(temp, "user_name"));
            experienceReservation.setBookingId(getString(temp, "bookingno"));
            experienceReservation.setUserImage(getString(temp, "user_image"));
            experienceReservation.setDateTitle(temp.getString("date_title"));
            experienceReservation.setScheduledDate(temp.getString("scheduled_date"));
            experienceReservation.setStartTime(temp.getString("start_time"));
            experienceReservation.setEndTime(temp.getString("end_time"));

            List.add(experienceReservation);
        }
        return List;
    }
}
