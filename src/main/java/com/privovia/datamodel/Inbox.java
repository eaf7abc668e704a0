/*
 * Plain holder for one inbox entry: identifiers, message text, subject, sender name and image,
 * separate read and archive flags for the user and host sides, an unread count and a star flag.
 * Every value is a String except starStatus. The class is not Serializable, so it cannot be passed
 * through putSerializable as it stands.
 */
package com.privovia.datamodel;

public class Inbox {

    private String id;
    private String propertyId;
    private String dateAdded;
    private String message;
    private String subject;
    private String bookingNo;
    /**
     * msgRead, status and msgStatus are separate text flags; their values are set from outside and
     * are not interpreted here.
     */
    private String msgRead;
    private String status;
    /**
     * Read state is kept once per side, so marking a message read for one side leaves the other
     * side's value unchanged.
     */
    private String userMsgReadStatus;
    private String hostMsgReadStatus;
    private String msgStatus;
    private String senderName;
    private String userImage;
    /**
     * The unread count is text; using it as a number needs Integer.parseInt, which throws on empty
     * or non-numeric values.
     */
    private String msgUnreadCount;

    public int getStarStatus() {
        return starStatus;
    }

    public void setStarStatus(int starStatus) {
        this.starStatus = starStatus;
    }

    /**
     * Primitive int, so a star status that was never set reads as 0 rather than null.
     */
    private int starStatus;
    /**
     * Archive state is likewise split by side; the host value is declared further down, next to
     * its accessors.
     */
    private String userArchiveStatus;

    public String getUserArchiveStatus() {
        return userArchiveStatus;
    }

    public void setUserArchiveStatus(String userArchiveStatus) {
        this.userArchiveStatus = userArchiveStatus;
    }

    public String getHostArchiveStatus() {
        return hostArchiveStatus;
    }

    public void setHostArchiveStatus(String hostArchiveStatus) {
        this.hostArchiveStatus = hostArchiveStatus;
    }

    private String hostArchiveStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public String getMsgRead() {
        return msgRead;
    }

    public void setMsgRead(String msgRead) {
        this.msgRead = msgRead;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserMsgReadStatus() {
        return userMsgReadStatus;
    }

    public void setUserMsgReadStatus(String userMsgReadStatus) {
        this.userMsgReadStatus = userMsgReadStatus;
    }

    public String getHostMsgReadStatus() {
        return hostMsgReadStatus;
    }

    public void setHostMsgReadStatus(String hostMsgReadStatus) {
        this.hostMsgReadStatus = hostMsgReadStatus;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public void setMsgUnreadCount(String msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }
}
