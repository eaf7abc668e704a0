/*
 * Builds a single Conversation from a message-thread response. On a success code it copies the
 * booking and participant fields from the top level of the response, then turns each element of
 * the messages array into a Message in array order. Unlike the list-returning parsers, this one
 * passes onSuccess the one Conversation object. A failure code sends the response message to
 * onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Conversation;
import com.privovia.datamodel.Message;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationParser extends JSONBaseParser {

    private static final String PROPERTY_ID = "property_id";
    private static final String PROPERTY_NAME = "property_name";
    private static final String HOST_ID = "host_id";
    private static final String HOST_NAME = "host_name";
    private static final String HOST_IMAGE = "host_image";
    private static final String REQUESTER_ID = "requester_id";
    private static final String REQUESTER_NAME = "requester_name";
    private static final String REQUESTER_IMAGE = "requester_image";
    private static final String BOOKING_ID = "booking_id";
    private static final String CHECKIN = "checkin";
    private static final String CHECKOUT = "checkout";
    private static final String APPROVAL = "approval";
    private static final String NO_OF_GUEST = "no_of_guest";
    private static final String MEMBER_FROM = "member_from";
    private static final String TOTAL_AMOUNT = "total_amount";
    private static final String MESSAGES = "messages";
    /**
     * JSON keys are case-sensitive, so the message id must arrive under the capitalised Id.
     */
    private static final String ID = "Id";
    private static final String MESSAGE = "message";
    private static final String IS_SUBJECT = "is_subject";
    /**
     * The key read for the message time is server_time.
     */
    private static final String SERVER_DATE = "server_time";
    private static final String IS_READ = "is_receiver_read";
    private static final String MESSAGE_BY = "message_by";
    private static final String USER_IMAGE = "user_image";
    private static final String PROPERTY_CURRENCY_CODE = "property_currency_code";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callback) throws JSONException {

        JSONObject responseJson = convertToJSONObject(response);

        if (getResponseCode(responseJson) == WebConstants.SUCCESS) {

            Conversation conversation = new Conversation();

            // All header fields are read from the top-level object, not from a nested one.
            conversation.setPropertyId(getString(responseJson, PROPERTY_ID));
            conversation.setPropertyName(getString(responseJson, PROPERTY_NAME));
            conversation.setHostId(getString(responseJson, HOST_ID));
            conversation.setHostName(getString(responseJson, HOST_NAME));
            conversation.setHostImage(getString(responseJson, HOST_IMAGE));

            conversation.setRequesterId(getString(responseJson, REQUESTER_ID));
            conversation.setRequesterName(getString(responseJson, REQUESTER_NAME));
            conversation.setRequesterImage(getString(responseJson, REQUESTER_IMAGE));

            conversation.setBookingId(getString(responseJson, BOOKING_ID));
            conversation.setCheckInDate(getString(responseJson, CHECKIN));
            conversation.setCheckOut(getString(responseJson, CHECKOUT));
            conversation.setApproval(getString(responseJson, APPROVAL));
            conversation.setNumberOfGuests(getString(responseJson, NO_OF_GUEST));
            conversation.setMemberFrom(getString(responseJson, MEMBER_FROM));
            // The currency code comes from property_currency_code, not from a generic currency
            // key.
            conversation.setCurrencyCode(getString(responseJson, PROPERTY_CURRENCY_CODE));

            // total_amount is stored as the property price and read with getDouble, which throws
            // JSONException when the key is missing or not numeric, so no Conversation is
            // delivered in that case. For example, a value of 120 becomes 120.0.
            conversation.setPropertyPrice(responseJson.getDouble(TOTAL_AMOUNT));


            // An empty messages array yields a Conversation with an empty message list.
            JSONArray messagesArray = getJSONArray(responseJson, MESSAGES);

            List<Message> messages = new ArrayList<>();

            for (int i = 0; i < messagesArray.length(); i++) {
                JSONObject messageObj = messagesArray.getJSONObject(i);

                Message message = new Message();

                message.setId(getString(messageObj, ID));
                message.setMessage(getString(messageObj, MESSAGE));
                // is_subject and is_receiver_read are read with getBoolean, so each message must
                // carry both or the whole parse stops with a JSONException.
                message.setSubject(messageObj.getBoolean(IS_SUBJECT));
                message.setServerTime(getString(messageObj, SERVER_DATE));

                message.setReceiverRead(messageObj.getBoolean(IS_READ));
                message.setMessageBy(getString(messageObj, MESSAGE_BY));
                message.setUserImage(getString(messageObj, USER_IMAGE));

                messages.add(message);

            }

            // The list is attached only after every message has parsed, so a bad element anywhere
            // means onSuccess is never called.
            conversation.setMessageList(messages);

            callback.onSuccess(conversation);

        } else {
            callback.onFailed(getResponseMessage(responseJson));
        }

    }
}
