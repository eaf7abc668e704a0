/*
 * Sends a cancellation accept or reject decision to the server for one booking. Each call builds a
 * form with the cancel id, booking number and stored user id. It hands the form to
 * WebRequestHelper with a DisputeParser. The asynchronous callback then routes the outcome to
 * CancelBookingPresenter: acceptMessage or rejectMessage on success, and onError on failure.
 */
package com.privovia.profile.mvp;

import android.util.Log;

import com.privovia.BaseApplication;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.DisputeParser;
import com.privovia.util.AppPreference;

import java.util.HashMap;

import org.json.JSONException;

class CancelBookingModel implements CancelBookingContractor.Model {
    private static final String CANCEL_ID = "cancel_id";
    private static final String BOOKING_NO = "booking_no";
    private static final String USER_ID = "user_id";
    /**
     * The user id is read from preferences once, when the model is built. A value stored later is
     * not seen by this instance.
     */
    String userId= AppPreference.getString(BaseApplication.getContext(),"userid");


    /**
     * The presenter receives every result, and its methods also hide the progress bar.
     */
    private CancelBookingPresenter presenter;


    public CancelBookingModel(CancelBookingPresenter presenter){
        this.presenter = presenter;
    }

    /**
     * The success payload goes through String.valueOf, so a null result reaches the presenter as
     * the text "null" rather than as null.
     */
    @Override
    public void onCancelAccepted(String cancelId, String bookingNo) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(CANCEL_ID,cancelId);
        hashMap.put(BOOKING_NO,bookingNo);
        hashMap.put(USER_ID,userId);


        WebRequestHelper.makeRequest(2,
                WebConstants.HOST_ACCEPT_CANCEL_REQUEST, hashMap, new DisputeParser() , new IWebServiceCallbacks() {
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
     * Mirrors onCancelAccepted, sending the same three keys to the reject endpoint, and routes
     * success to rejectMessage instead.
     */
    @Override
    public void onCancelRejetced(String cancelId, String bookingNo) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(CANCEL_ID,cancelId);
        hashMap.put(BOOKING_NO,bookingNo);
        hashMap.put(USER_ID,userId);

        WebRequestHelper.makeRequest(2,
                WebConstants.HOST_REJECT_CANCEL_REQUEST, hashMap, new DisputeParser() , new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object data) throws JSONException {
                        Log.d("onSuccess", data + "");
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
