/*
 * Performs the archived screen's network work and reports each outcome to an ArchivedPresenter.
 * The list request always targets the archived-messages endpoint through Retrofit with the user id
 * from preferences, and InboxParser turns its JSON body into Inbox objects. Star and archive
 * changes go through WebRequestHelper with small key/value maps. Every result arrives later
 * through the presenter's onLoaded, onStarrSuccess, onArchive or onError, never as a return value.
 */
package com.privovia.inbox.mvp.archived;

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

public class ArchivedModel implements ArchivedContractor.Model {
    private static final String BOOKINGNO = "bookingNo";
    private static final String STAR_CHANGE_STATUS = "star_change_status";
    private static final String MESSAGE_ID = "message_id";
    /**
     * Package-visible and set once in the constructor; every callback below reports to it.
     */
    ArchivedPresenter archivedPresenter;

    public ArchivedModel(ArchivedPresenter archivedPresenter) {
        this.archivedPresenter = archivedPresenter;
    }

    @Override
    public void requestInboxArchivedMessages(ArrayList<String> inboxArchivedRequest) {

        // The same key string the inbox model uses, read on each request.
        String userId = AppPreference.getString(BaseApplication.getContext(), "userid");

        // Shares requestInboxList with the inbox screen; only the fixed route makes this the
        // archived list.
        Call<JsonObject> call = ApiClient.getApiInterface().requestInboxList(WebConstants.MOBILE_INBOX_ARCHIVED_MESSAGE, userId, inboxArchivedRequest);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Response Success", String.valueOf(response.body()));
                // Error responses carry no body
                if (response.body() == null) {
                    archivedPresenter.onError(response.message());
                    return;
                }

                try {
                    // Parsing reports through its own callbacks, so a good response still ends in
                    // either onLoaded or onError.
                    new InboxParser().parseResponse(response.body().toString(), new IWebServiceCallbacks() {
                        @Override
                        public void onSuccess(Object response) {
                            // The cast assumes InboxParser delivers a list of Inbox to onSuccess.
                            archivedPresenter.onLoaded((ArrayList<Inbox>) response);
                        }

                        @Override
                        public void onFailed(String message) {
                            archivedPresenter.onError(message);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse exception becomes error text, which still clears the presenter's
                    // loading state.
                    archivedPresenter.onError(String.valueOf(e));
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures and errors building or decoding the call land here as the
                // throwable's string form.
                archivedPresenter.onError(String.valueOf(t));
            }
        });

    }

    @Override
    public void mobileInboxStarrStatus(String messageId, String bookingNo, String starChangeStatus) {

        // Same three keys as the inbox screen, so a star change made here uses the same request
        // format.
        HashMap<String, String> mobileInbox = new HashMap<>();
        mobileInbox.put(MESSAGE_ID, messageId);
        mobileInbox.put(BOOKINGNO, bookingNo);
        mobileInbox.put(STAR_CHANGE_STATUS, starChangeStatus);
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_INBOX_STAR_STATUS, mobileInbox, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                // Passes back the caller's starChangeStatus, not a value from the response, so the
                // view can set the star to the state it requested.
                archivedPresenter.onStarrSuccess(String.valueOf(response), starChangeStatus);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                archivedPresenter.onError(error);
            }
        });

    }

    @Override
    public void mobileInboxArchiveStatus(String messageId) {

        HashMap<String, String> mobileInboxArchive = new HashMap<>();
        // Only the message id is sent; on success the presenter passes on the raw response text.
        mobileInboxArchive.put(MESSAGE_ID, messageId);
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_INBOX_ARCHIVE_STATUS, mobileInboxArchive, new DisputeParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                archivedPresenter.onArchive(String.valueOf(response));

            }

            @Override
            public void onFailed(String error) throws JSONException {
                archivedPresenter.onError(error);
            }
        });

    }
}
