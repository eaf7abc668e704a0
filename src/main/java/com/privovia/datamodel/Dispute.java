/*
 * Carries one dispute record as nine strings, matching Cancel field for field except that the id
 * and date are named for disputes. Fields are only stored and returned, never checked. It is
 * Serializable with no declared serialVersionUID, so changing the field set changes the computed
 * one.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class Dispute implements Serializable {

    private String bookingNumber;
    /**
     * Kept as text in whatever format was set; ordering disputes by date needs parsing first.
     */
    private String disputeDate;
    private String disputeId;
    private String hostName;
    private String message;
    private String rentalName;
    /**
     * Status is free text compared as a string.
     */
    private String status;
    private String userImage;
    /**
     * Stored with the rest of the record and written out with it on serialization.
     */
    private String email;

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getDisputeDate() {
        return disputeDate;
    }

    public void setDisputeDate(String disputeDate) {
        this.disputeDate = disputeDate;
    }

    public String getDisputeId() {
        return disputeId;
    }

    public void setDisputeId(String disputeId) {
        this.disputeId = disputeId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRentalName() {
        return rentalName;
    }

    public void setRentalName(String rentalName) {
        this.rentalName = rentalName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
