/*
 * Contract for records that expose an added-date string plus a currency code and symbol.
 */
package com.privovia.datamodel;

public interface Transaction {
    String dateAdded();

    String getCurrencyCode();

    String getCurrencySymbol();
}
