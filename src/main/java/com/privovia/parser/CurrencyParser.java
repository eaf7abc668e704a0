/*
 * Reads a currency list reply into Currency objects and drops repeated currency codes.
 * parseResponse checks the response code and, on success, passes the "currency_list" array to
 * parseCurrencyArray. That method is public, so other parsers can reuse the same de-duplication on
 * an array they already hold.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Currency;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyParser extends JSONBaseParser
{
    public static final String CURRENCY_LIST = "currency_list";

    private static final String CURRENCY_CODE = "currency_code";
    private static final String CURRENCY_SYMBOL = "currency_symbol";
    private static final String CURRENCY_VALUE = "currency_value";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener)
            throws JSONException
    {
        JSONObject json = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(json))
        {
            listener.onSuccess(parseCurrencyArray(getJSONArray(json, CURRENCY_LIST)));
        }
        else
        {
            listener.onFailed(getResponseMessage(json));
        }
    }

    /**
     * Keeps only the first entry for each currency code and skips later entries whose code was
     * already seen. For codes USD, EUR, USD in that order, the result holds two currencies: USD
     * from the first element, then EUR.
     */
    public ArrayList<Currency> parseCurrencyArray(JSONArray currencyArr)
            throws JSONException
    {
        ArrayList<Currency> currencyList = new ArrayList<Currency>();
        // Codes already added, kept next to currencyList so each new element can be checked
        // against them with contains, which compares using equals.
        ArrayList<String> currencyCode = new ArrayList<String>();

        for (int i = 0; i < currencyArr.length(); i++)
        {
            JSONObject obj = currencyArr.getJSONObject(i);

            Currency currency = new Currency();

            // The empty-list branch adds without checking, but an empty list contains nothing, so
            // both branches give the same result for the first element.
            if (currencyCode.size() > 0)
            {
                if (!currencyCode.contains(getString(obj, CURRENCY_CODE)))
                {
                    currency.setCurrencyCode(getString(obj, CURRENCY_CODE));
                    currency.setCurrencySymbol(getString(obj, CURRENCY_SYMBOL));
                    currency.setCurrencyValue(getString(obj, CURRENCY_VALUE));

                    currencyList.add(currency);
                    currencyCode.add(getString(obj, CURRENCY_CODE));
                }
            }
            else
            {
                currency.setCurrencyCode(getString(obj, CURRENCY_CODE));
                currency.setCurrencySymbol(getString(obj, CURRENCY_SYMBOL));
                currency.setCurrencyValue(getString(obj, CURRENCY_VALUE));

                currencyList.add(currency);
                currencyCode.add(getString(obj, CURRENCY_CODE));
            }
        }

        return currencyList;
    }
}
