/*
 * Builds the dashboard data from one reply holding both a "Home_page_details" city array and a
 * "currency_list" array. Unlike the other parsers here, it reads no response code and always calls
 * onSuccess. Cities come from CityParser.getCities and currencies from
 * CurrencyParser.parseCurrencyArray, so repeated currency codes are dropped.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.City;
import com.privovia.datamodel.Currency;
import com.privovia.datamodel.DashboardData;
import com.privovia.network.IWebServiceCallbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardDataParser extends JSONBaseParser
{
    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener)
            throws JSONException
    {
        JSONObject jsonObject = convertToJSONObject(response);
        ArrayList<City> cities = parseCityArray(getJSONArray(jsonObject, "Home_page_details"));
        ArrayList<Currency> currencies = parseCurrencyArray(getJSONArray(jsonObject, "currency_list"));
        DashboardData data = new DashboardData();

        // An empty list is not stored, so the DashboardData keeps whatever it holds by default for
        // that field.
        if (cities.size() != 0)
        {
            data.setCities(cities);
        }

        if (currencies.size() != 0)
        {
            data.setCurrencies(currencies);
        }

        listener.onSuccess(data);
    }

    private ArrayList<City> parseCityArray(JSONArray data)
            throws JSONException
    {
        CityParser parser = new CityParser();
        return parser.getCities(data);
    }

    private ArrayList<Currency> parseCurrencyArray(JSONArray data)
            throws JSONException
    {
        CurrencyParser parser = new CurrencyParser();
        return parser.parseCurrencyArray(data);
    }
}
