/*
 * Serializable set of text fields for one booking and its cancellation: product title, booking
 * number, the paid, cancellation and balance amounts, the paid status, the booked, check-in and
 * check-out dates, a currency code and a user image. All values are unparsed Strings with plain
 * accessors.
 */
package com.privovia.datamodel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes instances serialized before the change fail to deserialize.
 */
public class HostCancel implements Serializable {

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    /**
     * Fields are declared among their accessors, and declaration order has no effect on behaviour.
     */
    private String product_title;

    private String booking_no;
    /**
     * Paid, cancellation and balance amounts are independent Strings; nothing here checks that
     * they add up or that they match currencycode.
     */
    private String paid_amount;
    private String cancellation_amount;
    private String paid_status;
    /**
     * Dates keep whatever text format they were set with.
     */
    private String bookedDate;
    private String checkin;
    private String checkout;
    private String currencycode;

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    private String user_image;

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    private String balance_amount;

    public String getPaid_status() {
        return paid_status;
    }

    public void setPaid_status(String paid_status) {
        this.paid_status = paid_status;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }



    public String getCancellation_amount() {
        return cancellation_amount;
    }

    public void setCancellation_amount(String cancellation_amount) {
        this.cancellation_amount = cancellation_amount;
    }

    public String getBooking_no() {
        return booking_no;
    }

    public void setBooking_no(String booking_no) {
        this.booking_no = booking_no;
    }

    public String getBookedDate() {
        return bookedDate;
    }

    public void setBookedDate(String bookedDate) {
        this.bookedDate = bookedDate;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public String getCurrencycode() {
        return currencycode;
    }

    public void setCurrencycode(String currencycode) {
        this.currencycode = currencycode;
    }



}
