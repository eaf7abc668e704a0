/*
 * Sends the booking-history screen's requests through WebRequestHelper and turns each reply into
 * one call on HPresenter. Every method builds a string map of form fields, picks a parser and
 * passes an anonymous IWebServiceCallbacks. The two fetches read a JSONObject field by field. The
 * two posts read a two-list result, and every onFailed forwards the message to onFailedResponse.
 * The only state is the presenter reference set in the constructor.
 */
package com.privovia.exphistory.mvp;

import com.privovia.createexperience.parser.EmptyParser;
import com.privovia.exphistory.datamodel.ExperienceHistory;
import com.privovia.exphistory.parser.CancelParser;
import com.privovia.exphistory.parser.HistoryParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.ReviewParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HModel implements HContractor.Model {
    private static final String USER_ID = "user_id";
    private static final String HOST_ID = "host_id";
    private static final String EXP_ID = "exp_id";
    private static final String BOOKING_NO = "bookingNo";

    /**
     * Concrete HPresenter rather than the interface; every success and failure is delivered to
     * this instance.
     */
    private HPresenter mPresenter;

    /**
     * Package-private, so only code in this package, such as HPresenter's constructor, creates it.
     */
    HModel(HPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void RequestReview(String userId, String bookingNo) {
        HashMap<String, String> requestHashMap = new HashMap<>();
        requestHashMap.put(USER_ID, userId);
        requestHashMap.put(BOOKING_NO, bookingNo);
        // The request code 2 is passed unchanged to WebRequestHelper; ReviewParser decides what
        // object reaches onSuccess.
        WebRequestHelper.makeRequest(2, WebConstants.VIEW_EXP_REVIEW, requestHashMap,
                new ReviewParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object o) throws JSONException {
                        // If the parser yields anything other than a JSONObject this cast throws
                        // ClassCastException inside the callback.
                        JSONObject jsonObject = (JSONObject) o;
                        String name = jsonObject.getString("name");
                        String review = jsonObject.getString("review");
                        String reviewDate = jsonObject.getString("review_date");
                        // getInt throws JSONException when the field is missing or not numeric; a
                        // value of 4 reaches the presenter as "4" via String.valueOf.
                        int starRating = jsonObject.getInt("star_rating");
                        String userImage = jsonObject.getString("user_image");
                        mPresenter.onShowReview(name, review, reviewDate, String.valueOf(starRating), userImage);
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onFailedResponse(errorMessage);
                    }
                });
    }

    @Override
    public void PostReview(String userId, String hostId, String expId, String bookingNo, String review, String rating) {
        HashMap<String, String> requestHashMap = new HashMap<>();
        requestHashMap.put(HOST_ID, hostId);
        requestHashMap.put(USER_ID, userId);
        requestHashMap.put(EXP_ID, expId);
        // This request sends the booking number under "bookingno", while RequestReview and
        // CancelBooking use "bookingNo"; map keys are case-sensitive.
        requestHashMap.put("bookingno", bookingNo);
        requestHashMap.put("review", review);
        // The rating argument travels under the "total_review" field name.
        requestHashMap.put("total_review", rating);
        WebRequestHelper.makeRequest(2, WebConstants.POST_EXP_REVIEW, requestHashMap, new HistoryParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object o) throws JSONException {
                        // Unchecked cast of HistoryParser's result; get(0) and get(1) require at
                        // least two lists, otherwise IndexOutOfBoundsException.
                        ArrayList<ArrayList<ExperienceHistory>> myData = (ArrayList<ArrayList<ExperienceHistory>>) o;
                        mPresenter.onReviewSuccess(myData.get(0), myData.get(1));
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onFailedResponse(errorMessage);
                    }
                });
    }

    @Override
    public void RequestCancel(String userId, String expId, String bookingNo) {
        HashMap<String, String> requestHashMap = new HashMap<>();
        requestHashMap.put(USER_ID, userId);
        requestHashMap.put(EXP_ID, expId);
        // Same key spelling as BOOKING_NO, written as a literal.
        requestHashMap.put("bookingNo", bookingNo);
        WebRequestHelper.makeRequest(2, WebConstants.VIEW_CANCEL_MESSAGE, requestHashMap,
                new CancelParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object o) throws JSONException {
                        JSONObject jsonObject = (JSONObject) o;
                        // Each getString throws JSONException if its key is absent, so a reply
                        // missing any of the five fields never reaches onShowCancelDialog.
                        String experienceImage = jsonObject.getString("experience_image");
                        String experienceTitle = jsonObject.getString("experience_title");
                        String expAddress = jsonObject.getString("exp_address");
                        String message = jsonObject.getString("message");
                        String disputeDate = jsonObject.getString("dispute_date");
                        mPresenter.onShowCancelDialog(experienceImage, experienceTitle, expAddress, message, disputeDate);
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onFailedResponse(errorMessage);
                    }
                });
    }

    @Override
    public void CancelBooking(String userId, String disputerId, String prdId, String bookingNo, String reason, String message) {
        HashMap<String, String> requestHashMap = new HashMap<>();
        requestHashMap.put("prd_id", prdId);
        requestHashMap.put("disputer_id", disputerId);
        requestHashMap.put(BOOKING_NO, bookingNo);
        requestHashMap.put(USER_ID, userId);
        // The reason argument is sent under "cancellation_percentage".
        requestHashMap.put("cancellation_percentage", reason);
        requestHashMap.put("message", message);
        WebRequestHelper.makeRequest(2, WebConstants.POST_CANCEL_MESSAGE, requestHashMap, new HistoryParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object o) throws JSONException {
                        // Same two-list shape as PostReview; the refreshed lists replace the
                        // view's data through CancelSuccess.
                        ArrayList<ArrayList<ExperienceHistory>> myData = (ArrayList<ArrayList<ExperienceHistory>>) o;
                        mPresenter.onCancelSuccess(myData.get(0), myData.get(1));
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onFailedResponse(errorMessage);
                    }
                });
    }

    @Override
    public void SendMessage(String senderId, String hostId, String rentalId, String bookingNo, String message) {
        HashMap<String, String> requestHashMap = new HashMap<>();
        requestHashMap.put("sender_id", senderId);
        requestHashMap.put("rental_id", rentalId);
        requestHashMap.put("bookingno", bookingNo);
        // The host id is sent as the message receiver; senderId is the sending user.
        requestHashMap.put("receiver_id", hostId);
        requestHashMap.put("message", message);
        WebRequestHelper.makeRequest(2, WebConstants.SEND_HOST_TO_MESSAGE, requestHashMap,
                new EmptyParser(), new IWebServiceCallbacks() {
                    // A successful send makes no presenter or view call, so the screen gets no
                    // confirmation.
                    @Override
                    public void onSuccess(Object o) throws JSONException {

                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onFailedResponse(errorMessage);
                    }
                });
    }
}
