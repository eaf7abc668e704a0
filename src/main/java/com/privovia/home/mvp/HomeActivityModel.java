/*
 * Sends a chosen currency code to the currency endpoint and reports the parsed list or the failure
 * message back to the presenter, asynchronously, through the request callbacks.
 */
package com.privovia.home.mvp;

import android.util.Log;

import com.privovia.datamodel.Currency;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.CurrencyParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class HomeActivityModel implements HomeActivityContractor.Model {

    private HomeActivityPresenter presenter;


    public HomeActivityModel(HomeActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCurrencyDetails(String currencyCode) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currency_code", currencyCode);
        // CurrencyParser turns the response into the object that onSuccess casts to
        // List<Currency>.
        WebRequestHelper.makeRequest(2, WebConstants.GET_CURRENCY, hashMap, new CurrencyParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object responseData) throws JSONException {
                // The code is captured from the enclosing call, so the presenter gets back the
                // code it asked for along with the list.
                presenter.onCurrencyUpdated(currencyCode, (List<Currency>) responseData);
            }

            @Override
            public void onFailed(String message) throws JSONException {
                Log.d("Error", message);
                // The message is logged and passed on, so the presenter can hide the progress bar
                // and show the error.
                presenter.onError(message);
            }
        });
    }
}
