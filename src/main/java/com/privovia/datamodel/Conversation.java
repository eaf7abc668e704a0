/*
 * Models a conversation between a requester and a host about one property: booking and stay
 * fields, both sides' ids, names and images, and the list of Message objects exchanged. Every
 * field is set and read directly, with nothing derived or checked. Unlike Cancel or Property it is
 * not Serializable, so it cannot be written with Java serialization as it stands.
 */
package com.privovia.datamodel;

import java.util.List;

public class Conversation {

    /**
     * Approval state as free text; any check on it is a string comparison.
     */
    private String approval;
    private String bookingId;
    /**
     * Check-in and check-out are strings in whatever format was set; nothing here compares them or
     * checks that check-out follows check-in.
     */
    private String checkInDate;
    private String checkOut;
    private String currencyCode;
    private String hostId;
    private String hostImage;
    private String hostName;
    private String memberFrom;
    /**
     * Null until setMessageList is called; the getter hands back this same list object, so a
     * caller that adds to it changes the conversation's messages.
     */
    private List<Message> messageList;
    /**
     * The guest count is text, so it needs parsing before arithmetic.
     */
    private String numberOfGuests;
    private String propertyId;
    private String propertyName;
    /**
     * The only numeric field here; it defaults to 0.0 when unset, so a zero price and a price
     * never set look the same.
     */
    private double propertyPrice;
    private String requesterId;
    private String requesterImage;
    private String requesterName;

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostImage() {
        return hostImage;
    }

    public void setHostImage(String hostImage) {
        this.hostImage = hostImage;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getMemberFrom() {
        return memberFrom;
    }

    public void setMemberFrom(String memberFrom) {
        this.memberFrom = memberFrom;
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

    public String getNumberOfGuests() {
        return numberOfGuests;
    }

    public void setNumberOfGuests(String numberOfGuests) {
        this.numberOfGuests = numberOfGuests;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public double getPropertyPrice() {
        return propertyPrice;
    }

    public void setPropertyPrice(double propertyPrice) {
        this.propertyPrice = propertyPrice;
    }

    public String getRequesterId() {
        return requesterId;
    }

    public void setRequesterId(String requesterId) {
        this.requesterId = requesterId;
    }

    public String getRequesterImage() {
        return requesterImage;
    }

    public void setRequesterImage(String requesterImage) {
        this.requesterImage = requesterImage;
    }

    public String getRequesterName() {
        return requesterName;
    }

    public void setRequesterName(String requesterName) {
        this.requesterName = requesterName;
    }
}
