/*
 * Holds a payable amount with its currency code and symbol for one enquiry, plus a message, all as
 * strings; it is not Serializable.
 */
package com.privovia.datamodel;

public class InstantPayment {

    private String enquiryId;
    /**
     * The payable amount as text, unparsed; its code and symbol live in separate fields and are
     * set independently of it.
     */
    private String paypalPayableAmount;
    private String message;
    private String paypalPayableCurrencyCode;
    private String paypalPayableCurrencySymbol;

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getPaypalPayableAmount() {
        return paypalPayableAmount;
    }

    public void setPaypalPayableAmount(String paypalPayableAmount) {
        this.paypalPayableAmount = paypalPayableAmount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaypalPayableCurrencyCode(String paypalPayableCurrencyCode) {
        this.paypalPayableCurrencyCode = paypalPayableCurrencyCode;
    }

    public void setPaypalPayableCurrencySymbol(String paypalPayableCurrencySymbol) {
        this.paypalPayableCurrencySymbol = paypalPayableCurrencySymbol;
    }
}
