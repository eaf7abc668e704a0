/*
 * Records one transaction as seven strings, with the amount kept apart from its currency symbol
 * and currency code. Nothing is parsed or validated here.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class CompletedTransaction implements Serializable {

    /**
     * The amount as text, unparsed; a value like "12.50" stays a string until a caller converts
     * it, and a null or empty value is kept as is.
     */
    private String amount;
    private String bookingno;
    private String currencySymbol;
    private String dateAdded;
    private String transactionId;
    private String transactionMethod;
    /**
     * Stored independently of currencySymbol; setting one does not update the other.
     */
    private String currencyCode;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBookingno() {
        return bookingno;
    }

    public void setBookingno(String bookingno) {
        this.bookingno = bookingno;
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionMethod() {
        return transactionMethod;
    }

    public void setTransactionMethod(String transactionMethod) {
        this.transactionMethod = transactionMethod;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
