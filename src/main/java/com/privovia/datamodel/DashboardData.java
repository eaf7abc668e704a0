/*
 * Bundles the city list and currency list into one object; both are null until set, and the
 * getters return the stored lists themselves.
 */
package com.privovia.datamodel;

import java.util.List;

public class DashboardData {

    private List<City> cities;
    private List<Currency> currencies;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }
}
