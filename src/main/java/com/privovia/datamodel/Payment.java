/*
 * Wraps a single total price, kept as a string named total_price.
 */
package com.privovia.datamodel;

public class Payment {

    private String total_price;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
