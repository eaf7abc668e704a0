/*
 * Holds the summary of one booking: what and where it is, its image, the date range, the guest
 * count, the amounts, the booking id and a currency symbol. Each field has a getter and setter
 * that store or return the value unchanged, with no checks. Most values are strings; only the two
 * fee totals are doubles and enquiryId is an int.
 */
package com.privovia.experience.datamodel.experience_buy_now;

public class BookingDetails {
    private String Title;
    private String Address;
    private String ExpImage;
    private int enquiryId;
    /**
     * The dates are plain strings, so nothing here parses them or checks that FromDate comes
     * before ToDate.
     */
    private String FromDate;
    private String ToDate;
    /**
     * NoOfGuest, UnitPrice and SecurityDeposit are strings held exactly as set, so any arithmetic
     * on them needs the caller to parse them first.
     */
    private String NoOfGuest;
    private String UnitPrice;
    private String SecurityDeposit;
    private String BookingId;
    /**
     * The symbol is kept apart from every amount, so showing a price means joining the two.
     */
    private String CurrencySymbol;
    private double ServiceFee;
    /**
     * TotalPrice holds whatever was set; no method here derives it from the unit price, fee or
     * deposit, and it reads as 0.0 when never set.
     */
    private double TotalPrice;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getExpImage() {
        return ExpImage;
    }

    public void setExpImage(String expImage) {
        ExpImage = expImage;
    }

    public int getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(int enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getNoOfGuest() {
        return NoOfGuest;
    }

    public void setNoOfGuest(String noOfGuest) {
        NoOfGuest = noOfGuest;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getSecurityDeposit() {
        return SecurityDeposit;
    }

    public void setSecurityDeposit(String securityDeposit) {
        SecurityDeposit = securityDeposit;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public double getServiceFee() {
        return ServiceFee;
    }

    public void setServiceFee(double serviceFee) {
        ServiceFee = serviceFee;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }
}
