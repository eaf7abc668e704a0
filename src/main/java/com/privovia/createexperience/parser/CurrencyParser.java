/*
 * Turns a currency JSON response into a list of CreateExperience.CurrencyFields for the callbacks.
 * parseResponse checks the response code and either delivers the list from getCurrency or reports
 * the response message. The array key and getCurrency are package-visible, so
 * CreateExperienceParser reuses them on the currency array inside its own response.
 */
package com.privovia.createexperience.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class holds the parsing mechanism of Currency json response
 */
public class CurrencyParser extends JSONBaseParser {

    /**
     * contains currency array key
     */
    static final String EXPERIENCE_CURRENCY = "Currency";

    /**
     * contains currency id key
     */
    private static final String CURRENCY_ID = "id";
    /**
     * contains currency symbol key
     */
    private static final String CURRENCY_SYMBOL = "country_symbols";
    /**
     * contains currency type key
     */
    private static final String CURRENCY_TYPE = "currency_type";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks
            callbacks) throws JSONException {
        JSONObject jsonBase = convertToJSONObject(response);
        // Only a code equal to WebConstants.SUCCESS reaches onSuccess; every other code is passed
        // to onFailed with the response message.
        if (WebConstants.SUCCESS == getResponseCode(jsonBase)) {
            callbacks.onSuccess(getCurrency(getJSONArray(jsonBase,
                    EXPERIENCE_CURRENCY)));
        }
        else {
            callbacks.onFailed(getResponseMessage(jsonBase));
        }
    }

    /**
     * Method that holds currency parsing mechanism
     *
     * @param currencyArray :{@link org.json.JSONArray}
     * @return :{@link CreateExperience.CurrencyFields}
     * @throws JSONException
     */
    ArrayList<CreateExperience.CurrencyFields>
    getCurrency(JSONArray currencyArray) throws JSONException {
        ArrayList<CreateExperience.CurrencyFields> list = new ArrayList<CreateExperience.
                CurrencyFields>();

        // Builds one CurrencyFields per element, in array order, with the id, the symbol read from
        // the country_symbols key and the currency type. An empty array gives an empty list, and a
        // non-object element makes org.json throw JSONException.
        for (int i = 0; i < currencyArray.length(); i++) {
            JSONObject jsonObject = currencyArray.getJSONObject(i);
            CreateExperience.CurrencyFields fields = new CreateExperience.CurrencyFields();
            fields.setCurrencyId(getString(jsonObject, CURRENCY_ID));
            fields.setCurrencySymbol(getString(jsonObject, CURRENCY_SYMBOL));
            fields.setCurrencyType(getString(jsonObject, CURRENCY_TYPE));
            list.add(fields);
        }
        return list;
    }

}
