/*
 * Reads an inbox reply into a list of Inbox entries, one per element of the "message_values"
 * array, in array order. When the response code is not WebConstants.SUCCESS, only the server
 * message goes to onFailed and no array is read. Every field is read as a string except the star
 * status, which is read as an int.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Inbox;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxParser extends JSONBaseParser
{
    /**
     * Key of the array that holds one object per message.
     */
    private static final String LIST = "message_values";

    private static final String ID = "id";
    private static final String PROPERTY_ID = "property_id";
    private static final String DATE_ADDED = "dateAdded";
    private static final String MESSAGE = "message";
    private static final String SUBJECT = "subject";
    private static final String BOOKING_NO = "bookingno";
    private static final String MESSAGE_READ = "msg_read";
    private static final String STATUS = "status";
    private static final String USER_MSG_READ_STATUS = "user_msgread_status";
    private static final String HOST_MSG_READ_STATUS = "host_msgread_status";
    private static final String SENDER_NAME = "sender_name";
    private static final String USER_IMAGE = "user_image";
    private static final String MSG_UNREAD_COUNT = "msg_unread_count";
    private static final String STAR_STATUS = "star_status";
    private static final String OVERALL_UNREAD_COUNT = "overAll_unread_count";
    private static final String MSG_STATUS = "msg_status";
    private static final String HOST_ARCHIVE_STATUS = "host_archive_status";
    private static final String USER_ARCHIVE_STATUS = "user_archive_status";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener)
            throws JSONException
    {
        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject))
        {
            JSONArray messageList = getJSONArray(jsonObject, LIST);

            // The whole list is built before the single onSuccess call. If getJSONObject or any
            // read throws JSONException partway through, the exception leaves parseResponse and
            // neither callback is made.
            ArrayList<Inbox> arrInbox = new ArrayList<Inbox>();

            for (int i = 0; i < messageList.length(); i++)
            {
                JSONObject messageObj = messageList.getJSONObject(i);
                Inbox inbox = new Inbox();

                inbox.setId(getString(messageObj, ID));
                inbox.setPropertyId(getString(messageObj, PROPERTY_ID));
                inbox.setDateAdded(getString(messageObj, DATE_ADDED));
                inbox.setMessage(getString(messageObj, MESSAGE));
                inbox.setSubject(getString(messageObj, SUBJECT));
                inbox.setBookingNo(getString(messageObj, BOOKING_NO));
                inbox.setMsgRead(getString(messageObj, MESSAGE_READ));
                inbox.setStatus(getString(messageObj, STATUS));
                inbox.setUserMsgReadStatus(getString(messageObj, USER_MSG_READ_STATUS));
                inbox.setHostMsgReadStatus(getString(messageObj, HOST_MSG_READ_STATUS));
                inbox.setSenderName(getString(messageObj, SENDER_NAME));
                inbox.setUserImage(getString(messageObj, USER_IMAGE));
                inbox.setMsgUnreadCount(getString(messageObj, MSG_UNREAD_COUNT));
                // Star status is read with getInt, unlike every other field here, which is read
                // with getString.
                inbox.setStarStatus(getInt(messageObj, STAR_STATUS));

                // The two archive statuses are optional: their setters run only when the key is
                // present, so a message without them keeps the Inbox defaults for those fields.
                // The other keys are read without such a check.
                if (messageObj.has(HOST_ARCHIVE_STATUS))
                {
                    inbox.setHostArchiveStatus(getString(messageObj, HOST_ARCHIVE_STATUS));
                }

                if (messageObj.has(USER_ARCHIVE_STATUS))
                {
                    inbox.setUserArchiveStatus(getString(messageObj, USER_ARCHIVE_STATUS));
                }

                arrInbox.add(inbox);
            }

            listener.onSuccess(arrInbox);
        }
        else
        {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }
}
