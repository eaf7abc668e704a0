/*
 * Describes a currency by code, symbol and value, all strings; DashboardData carries a list of
 * them.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class Currency implements Serializable {

    private String currencyCode;
    private String currencySymbol;
    /**
     * The value is text, so any conversion must parse it first; Double.parseDouble throws on a
     * null or non-numeric value.
     */
    private String currencyValue;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyValue() {
        return currencyValue;
    }

    public void setCurrencyValue(String currencyValue) {
        this.currencyValue = currencyValue;
    }
}
