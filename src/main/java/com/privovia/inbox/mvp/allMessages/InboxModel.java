/*
 * Performs the inbox screen's network work and reports every outcome to an InboxPresenter. The
 * list request goes through Retrofit with the user id from preferences and a route fixed at
 * construction, and InboxParser turns its JSON body into Inbox objects. Star and archive changes
 * go through WebRequestHelper with small key/value maps. Results arrive asynchronously, so callers
 * get nothing back and must wait for the presenter's onLoaded, onStarrSuccess, onArchive or
 * onError.
 */
package com.privovia.inbox.mvp.allMessages;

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

public class InboxModel implements InboxContractor.Model {
    private static final String BOOKINGNO = "bookingNo";
    private static final String STAR_CHANGE_STATUS = "star_change_status";
    private static final String MESSAGE_ID = "message_id";
    private static final String USER_ID = "userid";
    private InboxPresenter mInboxPresenter;
    /**
     * Fixed per instance; the presenter builds its model in its constructor, so a different route
     * needs a new presenter.
     */
    private final String route;

    public InboxModel(InboxPresenter mInboxPresenter, String route) {
        this.mInboxPresenter = mInboxPresenter;
        this.route = route;
    }

    // Method is used to get the List of InboxList
    @Override
    public void requestInboxMessages(ArrayList<String> inboxRequest) {
        // Read on every request rather than cached, so the id current at call time is sent.
        String userId = AppPreference.getString(BaseApplication.getContext(), USER_ID);

        // The archived screen uses this same API method. Only the route differs: WebConstants.INBOX
        // or one of the inbox's filters.
        Call<JsonObject> call = ApiClient.getApiInterface().requestInboxList(route, userId, inboxRequest);
        // enqueue returns at once; exactly one of onResponse or onFailure runs later.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Response Success", String.valueOf(response.body()));
                // Error responses carry no body
                if (response.body() == null) {
                    mInboxPresenter.onError(response.message());
                    return;
                }

                try {
                    // The parser reports through its own callbacks, so even a good body reaches
                    // the presenter only through onSuccess or onFailed below.
                    new InboxParser().parseResponse(response.body().toString(), new IWebServiceCallbacks() {
                        @Override
                        public void onSuccess(Object response) {
                            // The cast relies on InboxParser handing a list of Inbox to onSuccess.
                            mInboxPresenter.onLoaded((ArrayList<Inbox>) response);
                        }

                        @Override
                        public void onFailed(String message) {
                            mInboxPresenter.onError(message);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is reported as the exception's text, which still takes the
                    // screen out of its loading state.
                    mInboxPresenter.onError(String.valueOf(e));
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network failures and exceptions from building or decoding the call arrive here,
                // and the throwable's string form becomes the error text.
                mInboxPresenter.onError(String.valueOf(t));
            }
        });
    }

    @Override
    public void mobileInboxStarrStatus(String messageId, String bookingNo, String starChangeStatus) {

        // Three keys form the request: the message, its booking number and the requested star
        // state.
        HashMap<String, String> mobileInbox = new HashMap<>();
        mobileInbox.put(MESSAGE_ID, messageId);
        mobileInbox.put(BOOKINGNO, bookingNo);
        mobileInbox.put(STAR_CHANGE_STATUS, starChangeStatus);
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_INBOX_STAR_STATUS, mobileInbox, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                Log.d("Star clikc", "Success");
                // starChangeStatus comes from the arguments, not the response, so the view
                // receives exactly the state it asked for next to the raw response text.
                mInboxPresenter.onStarrSuccess(String.valueOf(response), starChangeStatus);

            }

            @Override
            public void onFailed(String error) throws JSONException {
                mInboxPresenter.onError(error);
            }
        });

    }

    @Override
    public void mobileInboxArchiveStatus(String messageId) {

        HashMap<String, String> mobileInboxArchive = new HashMap<>();
        // Archiving needs only the message id.
        mobileInboxArchive.put(MESSAGE_ID, messageId);
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_INBOX_ARCHIVE_STATUS, mobileInboxArchive, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                mInboxPresenter.onArchive(String.valueOf(response));

            }

            @Override
            public void onFailed(String error) throws JSONException {
                mInboxPresenter.onError(error);
            }
        });


    }
}
