/*
 * Describes one transaction by booking number, host, property title, date added and a breakdown of
 * amounts, all held as strings. Each amount field is independent; nothing here adds subTotal,
 * serviceFee, hostFee or securityDeposit up or compares the result with payableAmount or
 * totalAmount, so a caller that changes one must keep the others consistent itself.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class FutureTransaction implements Serializable {

    private String bookingNumber;
    /**
     * Held as text; its meaning and format are not interpreted anywhere in this class.
     */
    private String cancelBy;
    private String currencySymbol;
    private String dateAdded;
    private String hostName;
    /**
     * Amounts are text such as "120.00"; they need parsing before arithmetic, and a null stays
     * null.
     */
    private String payableAmount;
    private String propertyTitle;
    private String securityDeposit;
    private String serviceFee;
    private String subTotal;
    /**
     * Kept separately from currencySymbol; setting one does not change the other.
     */
    private String currencyCode;
    private String hostFee;
    private String propertyPrice;
    /**
     * Set independently of payableAmount and subTotal, so the totals can disagree if callers set
     * them from different sources.
     */
    private String totalAmount;

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getCancelBy() {
        return cancelBy;
    }

    public void setCancelBy(String cancelBy) {
        this.cancelBy = cancelBy;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getPropertyTitle() {
        return propertyTitle;
    }

    public void setPropertyTitle(String propertyTitle) {
        this.propertyTitle = propertyTitle;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(String securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setHostFee(String hostFee) {
        this.hostFee = hostFee;
    }

    public void setPropertyPrice(String propertyPrice) {
        this.propertyPrice = propertyPrice;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
