/*
 * Pairs a country name with an int id; the id defaults to 0 when never set, so 0 cannot be told
 * apart from unset.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class Country implements Serializable {

    private String countryName;
    private int id;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
