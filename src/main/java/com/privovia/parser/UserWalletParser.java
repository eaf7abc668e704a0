/*
 * Parses a wallet response into an ArrayList of UserWallet objects, one per element of the
 * user_wallet array, and sends it to callbacks.onSuccess; a non-success code sends the response
 * message to callbacks.onFailed. parseResponse only checks the code and locates the array, while
 * getWalletDetails does the per-element mapping.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.UserWallet;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserWalletParser extends JSONBaseParser {

    /**
     * Keys read from each user_wallet element; all seven are copied as strings, including the
     * amounts.
     */
    private static final String BALANCE_FROM_WALLET = "balance_from_wallet";
    private static final String USED_FROM_WALLET = "used_from_wallet";
    private static final String  USER_EMAIL= "user_email";
    private static final String  USER_NAME="user_name";
    private static final String USER_ID = "user_id";
    private static final String USER_CURRENCY = "user_currency_symbol";
    private static final String TOTAL_WALLET_AMOUNT = "total_wallet_amount";
    private static final String USER_WALLET = "user_wallet";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {

        JSONObject jsonObject = convertToJSONObject(response);

        // Non-success responses skip getWalletDetails entirely.
        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {

            JSONArray jsonArray = getJSONArray(jsonObject, USER_WALLET);
            ArrayList<UserWallet> wallets = getWalletDetails(jsonArray);

            callbacks.onSuccess(wallets);

        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }
    /**
     * Builds one UserWallet per array element, in array order; an empty array gives an empty list,
     * and jsonArray.getJSONObject throws JSONException if an element is not an object, which
     * propagates out of parseResponse before any callback runs.
     */
    private ArrayList<UserWallet> getWalletDetails(JSONArray jsonArray) throws JSONException {

        ArrayList<UserWallet> wallets = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject object = jsonArray.getJSONObject(i);

            UserWallet wallet = new UserWallet();

            wallet.setBalanceFromWallet(getString(object, BALANCE_FROM_WALLET));
            wallet.setTotalWalletAmount(getString(object, TOTAL_WALLET_AMOUNT));
            wallet.setUsedFromWallet(getString(object, USED_FROM_WALLET));
            wallet.setUserId(getString(object, USER_ID));
            wallet.setUserCurrency(getString(object, USER_CURRENCY));
            wallet.setUserEmail(getString(object, USER_EMAIL));
            wallet.setUserName(getString(object, USER_NAME));

            wallets.add(wallet);
        }

        return wallets;
    }
}
