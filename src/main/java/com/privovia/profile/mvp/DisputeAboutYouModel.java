/*
 * Posts dispute status changes to a single status-change endpoint. Accept and reject differ only
 * in the change_status value and the presenter method that gets the result. Each request carries
 * change_status, disputeId and booking_no. No user id is added to these forms. Outcomes go back
 * asynchronously to DisputeAboutYouPresenter, with failures from either path going to onError.
 */
package com.privovia.profile.mvp;

import android.util.Log;

import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.DisputeParser;

import java.util.HashMap;

import org.json.JSONException;

public class DisputeAboutYouModel implements DisputeAboutYouContractor.Model {
    /**
     * These are the form keys sent to the server. The dispute key is camel-case, unlike the
     * snake-case keys beside it.
     */
    private static final String DISPUTE_ID = "disputeId";
    private static final String BOOKING_NO = "booking_no";
    private static final String USER_ID = "user_id";
    private static final String CHANGE_STATUS = "change_status";

    private DisputeAboutYouPresenter presenter;


    public DisputeAboutYouModel(DisputeAboutYouPresenter presenter){
        this.presenter = presenter;
    }

    /**
     * The caller passes changeStatus through unchanged, so the server receives exactly the text
     * the view supplied.
     */
    @Override
    public void onDisputeAccepted(String changeStatus, String disputeId, String bookingNo) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(CHANGE_STATUS,changeStatus);
        hashMap.put(DISPUTE_ID,disputeId);

        hashMap.put(BOOKING_NO,bookingNo);


        WebRequestHelper.makeRequest(2,
                WebConstants.MOBILE_DISPUTE_STATUS_CHANGE, hashMap, new DisputeParser() , new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object data) throws JSONException {
                        Log.d("Success response", data + "");
                        presenter.acceptMessage(String.valueOf(data));
                    }

                    @Override
                    public void onFailed(String message) throws JSONException {
                        Log.d("Error2", message + "");
                        presenter.onError(message);
                    }
                });
    }

    /**
     * The status is fixed to "Reject", so this goes to the same endpoint as accept but with a
     * constant value.
     */
    @Override
    public void onDisputeRejetced(String disputeId, String bookingNo) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(CHANGE_STATUS,"Reject");
        hashMap.put(DISPUTE_ID,disputeId);
        hashMap.put(BOOKING_NO,bookingNo);

        WebRequestHelper.makeRequest(2,
                WebConstants.MOBILE_DISPUTE_STATUS_CHANGE, hashMap, new DisputeParser() , new IWebServiceCallbacks() {
                    // Unlike the accept path, success is not logged here; only the message is
                    // passed on.
                    @Override
                    public void onSuccess(Object data) throws JSONException {
                        presenter.rejectMessage(String.valueOf(data));
                    }

                    @Override
                    public void onFailed(String message) throws JSONException {
                        Log.d("Reject Error", message + "");
                        presenter.onError(message);
                    }
                });
    }
}
