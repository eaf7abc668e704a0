/*
 * Performs the two cancellation requests as POSTs through WebRequestHelper, each with a HashMap of
 * form fields and its own parser. Each result is routed to the presenter passed in at
 * construction. Success values are turned into view-ready arguments here, and failures pass their
 * message straight to onError. Field names mix constants with inline strings and are
 * case-sensitive, so Bookingno in the cancel submission and bookingno in the details request are
 * distinct keys.
 */
package com.privovia.listings.mvp;

import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.DisputeParser;
import com.privovia.parser.UserCancelParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationModel implements ReservationContractor.Model {
    /**
     * Form keys for the cancellation details request; USER_ID is also reused by the cancel
     * submission.
     */
    private static final String BOOKINGNO = "bookingno";
    private static final String CANCEL_BY = "cancel_by";
    private static final String PRODUCT_ID = "product_id";
    private static final String USER_ID = "user_id";
    ReservationContractor.Presenter mPresenter;

    public ReservationModel(ReservationContractor.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestCancel(String userId, String productId, String bookingNo, String cancelBy) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(PRODUCT_ID, productId);
        params.put(BOOKINGNO, bookingNo);
        params.put(CANCEL_BY, cancelBy);
        WebRequestHelper.makeRequest(WebConstants.POST, WebConstants.PROPERTY_CANCEL_VIEW, params, new UserCancelParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                // UserCancelParser must yield a JSONObject. getString throws JSONException when
                // any of the five keys is missing, and that exception leaves onSuccess without
                // reaching the presenter.
                JSONObject parsedResult = (JSONObject) result;
                String name = parsedResult.getString("name");
                String bookingNo = parsedResult.getString("Booking_no");
                String address = parsedResult.getString("address");
                String message = parsedResult.getString("message");
                String cancelled_date = parsedResult.getString("cancelled_date");
                mPresenter.onCancelFetch(name, bookingNo, address, message, cancelled_date);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                mPresenter.onError(errorMessage);
            }
        });
    }

    @Override
    public void addReservationCancel(String reservationId, String productId,String userId, String cancellationPercentage, String bookingNo, String email, String disputerId, String message) {
        // reservationId is not sent; the callback captures it and returns it with the result
        // through onCancelSuccess.
        HashMap<String, String> params = new HashMap<>();
        params.put("prd_id", productId);
        params.put(USER_ID, userId);
        params.put("cancellation_percentage", cancellationPercentage);
        params.put("Bookingno", bookingNo);
        params.put("email", email);
        params.put("disputer_id", disputerId);
        params.put("message", message);
        WebRequestHelper.makeRequest(WebConstants.POST, WebConstants.MOBILE_HOST_CANCEL_BOOKING, params, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                // DisputeParser's result must be a String, otherwise this cast throws
                // ClassCastException.
                mPresenter.onCancelSuccess(reservationId, (String) result);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
               mPresenter.onError(errorMessage);
            }
        });
    }
}
