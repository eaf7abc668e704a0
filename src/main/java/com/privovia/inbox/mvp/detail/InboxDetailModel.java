/*
 * Sends the conversation screen's three network calls through WebRequestHelper and hands each
 * result back to the presenter that owns it. Loading a conversation posts the user and booking ids
 * and parses the reply with ConversationParser. Answering a request and sending a plain message
 * both post the map built by getParams and parse the reply with InboxAcceptParser. Every callback
 * sends success to a specific presenter method and failure to onError. The presenter is the only
 * receiver of results.
 */
package com.privovia.inbox.mvp.detail;

import com.privovia.datamodel.Conversation;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.ConversationParser;
import com.privovia.parser.InboxAcceptParser;

import java.util.HashMap;

import org.json.JSONException;

public class InboxDetailModel implements InboxDetailContractor.Model {

    /**
     * Set once by the constructor and used by every callback, so it must not be null before a
     * request is made.
     */
    private InboxDetailPresenter mPresenter;

    /**
     * Form field names posted to the server; the server reads these exact keys.
     */
    private static final String USER_ID = "userid";
    private static final String BOOKING_ID = "bookingid";
    private static final String SENDER_ID = "sender_id";
    private static final String RECEIVER_ID = "receiver_id";
    private static final String BOOKING_NO = "bookingno";
    private static final String PROPERTY_ID = "property_id";
    /**
     * This key carries the sender argument; no separate subject text exists.
     */
    private static final String SUBJECT = "subject";
    private static final String MESSAGE = "message";
    private static final String STATUS = "status";


    public InboxDetailModel(InboxDetailPresenter mPresenter){
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestConversations(String userId, String bookingId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(BOOKING_ID, bookingId);
        WebRequestHelper.makeRequest(2, WebConstants.INBOX_CONVERSATION,
                params, new ConversationParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {
                        // The cast assumes ConversationParser yields a Conversation; any other
                        // result type throws ClassCastException inside this callback.
                        mPresenter.onLoadedConversation((Conversation) result);
                    }

                    @Override
                    public void onFailed(String message) throws JSONException {
                        mPresenter.onError(message);
                    }
                });
    }

    @Override
    public void postBookingRequest(String senderId, String receiverId, String bookingNo, String propertyId, String sender, String message, String status) {
        // Only the exact, case-sensitive string "Accept" selects the accept URL. For example,
        // "accept" and "Decline" both go to HOST_DECLINE. A null status throws
        // NullPointerException at equals before any request is sent.
        String url=WebConstants.HOST_DECLINE;
        if (status.equals("Accept")) {
            url=WebConstants.HOST_ACCEPT;

        }
        // The status is also posted as a field, so the server receives it alongside the endpoint
        // choice.
        HashMap<String, String> params = getParams(senderId, receiverId,
                bookingNo, propertyId, sender, message, status);
        WebRequestHelper.makeRequest(2, url,
                params, new InboxAcceptParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {
                        // toString is called on the parsed result, so a null result would throw
                        // here instead of reaching the presenter.
                        mPresenter.messagePostedSuccessfully(result.toString());
                    }

                    @Override
                    public void onFailed(String message) throws JSONException {
                        mPresenter.onError(message);
                    }
                });
    }

    @Override
    public void sendMessage(String senderId, String receiverId, String bookingNo, String propertyId, String sender, String message) {
        // Plain messages reuse getParams with an empty status, so all seven keys are posted on
        // every send.
        HashMap<String, String> params = getParams(senderId, receiverId,
                bookingNo, propertyId, sender, message, "");
        WebRequestHelper.makeRequest(2, WebConstants.SEND_MESSAGE,
                params, new InboxAcceptParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {
                        mPresenter.messagePostedSuccessfully(result.toString());
                    }

                    @Override
                    public void onFailed(String message) throws JSONException {
                        mPresenter.onError(message);
                    }
                });
    }

    /**
     * Builds the shared request map for answers and messages. The sender goes under the "subject"
     * key. HashMap accepts nulls, so null arguments are stored and posted as they are.
     */
    private HashMap<String, String> getParams(String mSenderId, String mReceiverId, String mBookingNo, String mPropertyId, String mSender, String message, String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put(SENDER_ID, mSenderId);
        params.put(RECEIVER_ID, mReceiverId);
        params.put(BOOKING_NO, mBookingNo);
        params.put(PROPERTY_ID, mPropertyId);
        params.put(SUBJECT, mSender);
        params.put(MESSAGE, message);
        params.put(STATUS, status);
        return params;
    }
}
