/*
 * Serializable entry pairing a date string with a price and an integer status; until set, price
 * and status are 0 and the date is null.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class SeasonalDay implements Serializable {

    private double price;
    private String seasonalDate;
    private int status;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSeasonalDate() {
        return seasonalDate;
    }

    public void setSeasonalDate(String seasonalDate) {
        this.seasonalDate = seasonalDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
