/*
 * Sends the trip actions to the server and turns replies into presenter callbacks. Each method
 * builds a form map of string parameters and passes it to WebRequestHelper.makeRequest with an
 * endpoint and a parser. The method returns at once. The anonymous callback later forwards either
 * the parsed result or the error string to the one presenter given at construction.
 */
package com.privovia.trips.mvp;

import android.util.Log;

import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.DisputeParser;
import com.privovia.parser.ReviewParser;
import com.privovia.parser.UserCancelParser;
import com.privovia.parser.UserDisputeParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FutureTripFragmentModel implements FutureTripFragmentContractor.Model {
    /**
     * Every success and failure callback goes to this presenter, so one model instance serves one
     * presenter.
     */
    private FutureTripFragmentPresenter mPresenter;
    /**
     * Only sendMessageToHost uses these constants. The other requests spell their keys inline, and
     * those spellings must match what each endpoint expects.
     */
    private static final String SENDER_ID = "sender_id";
    private static final String RECEIVER_ID = "receiver_id";
    private static final String BOOKING_NO = "bookingno";
    private static final String PROPERTY_ID = "property_id";
    private static final String SUBJECT = "subject";
    private static final String MESSAGE = "message";
    private static final String USER_ID = "user_id";
    private static final String REVIEW = "review";
    private static final String STAR_RATING = "star_rating";

    public FutureTripFragmentModel(FutureTripFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void sendMessageToHost(String senderId, String receiverId, String bookingNo, String propertyId, String subject, String message) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put(SENDER_ID, senderId);
        parms.put(RECEIVER_ID, receiverId);
        parms.put(BOOKING_NO, bookingNo);
        parms.put(PROPERTY_ID, propertyId);
        parms.put(SUBJECT, subject);
        parms.put(MESSAGE, message);
        // With DisputeParser, the success object is treated as the server's message string and
        // passed straight to the presenter.
        WebRequestHelper.makeRequest(2, WebConstants.SEND_MESSAGE, parms, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                mPresenter.onMessageSuccess((String) object);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void viewReview(String userId, String bookingNumber) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        // This endpoint takes "booking_no", while the add and cancel endpoints take "bookingno".
        // Each key has to match its own endpoint.
        param.put("booking_no", bookingNumber);
        WebRequestHelper.makeRequest(2, WebConstants.VIEW_REVIEW, param, new ReviewParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                // getString and getInt throw JSONException when a key is missing, and onSuccess
                // passes that exception out instead of calling onError.
                JSONObject jsonObject = (JSONObject) object;
                String name = jsonObject.getString("name");
                String review = jsonObject.getString("review");
                String reviewDate = jsonObject.getString("review_date");
                // The rating is read as an int and converted back to a string, so a value of 4
                // reaches the view as "4".
                int starRating = jsonObject.getInt("star_rating");
                String userImage = jsonObject.getString("user_image");
                String rentalName = jsonObject.getString("rental_name");
                String bookingNo = jsonObject.getString("booking_no");
                mPresenter.onReview(name, review, reviewDate, String.valueOf(starRating), userImage, rentalName, bookingNo);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void requestDispute(String userId, String bookingNumber) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("booking_no", bookingNumber);
        WebRequestHelper.makeRequest(2, WebConstants.VIEW_DISPUTE, param, new UserDisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                JSONObject jsonObject = (JSONObject) object;
                String productName = jsonObject.getString("product_name");
                String bookingNumber = jsonObject.getString("booking_no");
                String propertyAddress = jsonObject.getString("product_address");
                String description = jsonObject.getString("dispute");
                String disputeDate = jsonObject.getString("dispute_date");
                // Logs the dispute date before it is forwarded, for debugging.
                Log.d("disputeDate",disputeDate);
                mPresenter.onDisputeFetch(productName, bookingNumber, propertyAddress, description, disputeDate);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void requestCancel(String userId, String productId, String bookingNo, String flag) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("product_id", productId);
        param.put("bookingno", bookingNo);
        // The caller's flag is sent unchanged as "cancel_by".
        param.put("cancel_by", flag);
        WebRequestHelper.makeRequest(2, WebConstants.PROPERTY_CANCEL_VIEW, param, new UserCancelParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                JSONObject jsonObject = (JSONObject) object;
                String name = jsonObject.getString("name");
                // The reply names this key "Booking_no" with a capital B. It is read exactly as
                // the server spells it.
                String bookingno = jsonObject.getString("Booking_no");
                String address = jsonObject.getString("address");
                String message = jsonObject.getString("message");
                String cancelledDate = jsonObject.getString("cancelled_date");
                mPresenter.onCancelFetch(name, bookingno, address, message, cancelledDate);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                Log.d("OnFailed", error);
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void addPropertyCancel(String tripId, String email, String propertyId, String bookingNo, String cancelPercentage, String userId, String disputerId, String message) {
        HashMap<String, String> param = new HashMap<>();
        // base_id is always sent as the fixed value "1", whatever the arguments are.
        param.put("base_id", "1");
        param.put("email", email);
        param.put("property_id", propertyId);
        param.put("bookingno", bookingNo);
        param.put("cancel_percentage", cancelPercentage);
        param.put("user_id", userId);
        param.put("disputer_id", disputerId);
        param.put("message", message);
        WebRequestHelper.makeRequest(2, WebConstants.ADD_PROPERTY_CANCEL, param, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                Log.d("onSuccess", "onSuccess");
                mPresenter.onCancelSuccess(tripId, (String) object);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                Log.d("onFailed", error);
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void makeDispute(String tripId, String userId, String propertyId, String bookingNo, String message) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("property_id", propertyId);
        param.put("bookingno", bookingNo);
        param.put("message", message);
        WebRequestHelper.makeRequest(2, WebConstants.ADD_DISPUTE, param, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                mPresenter.onDisputeSuccess(tripId, (String) object);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void reviewProperty(String tripId, String userId, String propertyId, String bookingNo, String starRating, String message) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("property_id", propertyId);
        param.put("bookingno", bookingNo);
        param.put("review", message);
        param.put("star_rating", starRating);
        WebRequestHelper.makeRequest(2, WebConstants.ADD_REVIEW, param, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                mPresenter.onReviewSuccess(tripId, (String) object);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }
}
