/*
 * Carries one cancellation record as nine independent strings, read and written only through plain
 * getters and setters with no checks. Being Serializable, it can be written with Java
 * serialization; with no serialVersionUID declared, the JVM derives one from the class shape, so
 * adding or removing a field makes earlier serialized copies unreadable.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class Cancel implements Serializable {

    private String bookingNumber;
    /**
     * A date kept as text; its format is not fixed here, so sorting or comparing by date needs
     * parsing by the caller.
     */
    private String cancelDate;
    private String cancelId;
    private String email;
    private String hostName;
    private String message;
    private String rentalName;
    /**
     * Free text as well, so any status check is a string comparison, case-sensitive with equals.
     */
    private String status;
    private String userImage;

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getCancelId() {
        return cancelId;
    }

    public void setCancelId(String cancelId) {
        this.cancelId = cancelId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
