/*
 * Fetches the pending-request inbox list and changes a message's star or archive state, reporting
 * each outcome to PendingPresenter. The list request goes through the Retrofit ApiClient with the
 * stored user id, and its JSON body is re-parsed by InboxParser. Star and archive go through
 * WebRequestHelper with DisputeParser. Every failure path ends at the presenter's onError: an HTTP
 * error with no body, a network failure, a parse exception, or a failure reported by the parser.
 */
package com.privovia.inbox.mvp.pendingRequests;

import android.util.Log;

import com.google.gson.JsonObject;
import com.privovia.BaseApplication;
import com.privovia.datamodel.Inbox;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.network.retrofit.ApiClient;
import com.privovia.parser.DisputeParser;
import com.privovia.parser.InboxParser;
import com.privovia.util.AppPreference;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingModel implements PendingContractor.Model {
    /**
     * Package-private and set once by the constructor; every callback reports to it.
     */
    PendingPresenter mPresenter;
    /**
     * Form field names posted for the star and archive requests.
     */
    private static final String MESSAGE_ID ="message_id";
    private static final String BOOKINGNO ="bookingNo";
    private static final String STAR_CHANGE_STATUS ="star_change_status";

    public PendingModel(PendingPresenter mPresenter){
        this.mPresenter = mPresenter;
    }
    @Override
    public void mobileInboxPendingReqMessage(ArrayList<String> status) {
        // The user id is read from app preferences at call time instead of being passed in, so the
        // currently stored value is always used.
        String userid = AppPreference.getString(BaseApplication.getContext(), "userid");
        Call<JsonObject> call = ApiClient.getApiInterface().requestInboxList(WebConstants.MOBILE_INBOX_PENDING_REQ_MESSAGE,userid,status);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Logs before the null check, so a failed response logs the text "null".
                Log.d("Response Success",String.valueOf(response.body()));
                // Error responses carry no body
                if (response.body() == null) {
                    // With no body, the HTTP status message becomes the error text.
                    mPresenter.onError(response.message());
                    return;
                }
                try {
                    // The Gson JsonObject is turned back into JSON text because InboxParser parses
                    // with org.json, which is also why JSONException is caught below.
                    new InboxParser().parseResponse(response.body().toString(), new IWebServiceCallbacks() {
                        @Override
                        public void onSuccess(Object result) {
                            // Unchecked cast; it relies on InboxParser producing an ArrayList of
                            // Inbox.
                            mPresenter.onLoaded((ArrayList<Inbox>) result);
                        }

                        @Override
                        public void onFailed(String message) {
                            mPresenter.onError(message);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The exception's toString becomes the error text passed to the presenter.
                    mPresenter.onError(String.valueOf(e));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures arrive here; the throwable's toString is used as
                // the error text.
                mPresenter.onError(String.valueOf(t));

            }
        });
    }

    @Override
    public void mobileInboxStarrStatus(String messageid, String bookingNo, String star_change_status) {
        HashMap<String, String> params = new HashMap<>();
        params.put(MESSAGE_ID, messageid);
        params.put(BOOKINGNO, bookingNo);
        params.put(STAR_CHANGE_STATUS, star_change_status);
        // The callback captures star_change_status and returns it with the result, so the view
        // receives the requested status rather than one read from the response.
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_INBOX_STAR_STATUS,
                params, new DisputeParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {
                        mPresenter.onStarrSuccess(String.valueOf(result), star_change_status);
                    }

                    @Override
                    public void onFailed(String message) throws JSONException {
                        mPresenter.onError(message);
                    }
                });
    }

    @Override
    public void mobileInboxArchiveStatus(String messageid) {
        HashMap<String, String> params = new HashMap<>();
        params.put(MESSAGE_ID, messageid);
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_INBOX_ARCHIVE_STATUS,
                params, new DisputeParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {
                        // String.valueOf turns a null result into "null" instead of throwing.
                        mPresenter.onArchiveSuccess(String.valueOf(result));
                    }

                    @Override
                    public void onFailed(String message) throws JSONException {
                        mPresenter.onError(message);
                    }
                });
    }
}
