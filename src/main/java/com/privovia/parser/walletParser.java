/*
 * Parses a wallet-amount response into an ArrayList of wallet objects, one per element of
 * wallet_amount_details, and delivers it through callbacks.onSuccess; a non-success code sends the
 * response message to callbacks.onFailed instead. getWalletAmount does the per-element mapping,
 * and every amount is copied as a string rather than a number.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.wallet;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class walletParser extends JSONBaseParser{
    private static final String  WALLET_AMOUNT_DETAILS="wallet_amount_details";

    private  static final String  USER_CURRENCY_SYMBOL="user_currency_symbol";
    private  static final String  SUB_TOTAL="sub_total";
    /**
     * Keys read from each wallet_amount_details element; some constant names differ from the
     * setters they feed, so wallet_balance_amount goes to setBalanceAmount.
     */
    private  static final String  WALLET_AMOUNT1="wallet_amount";
    private  static final String  WALLET_BALANCE_AMOUNT="wallet_balance_amount";
    private  static final String  DEPOSIT_FEE="deposit_fee";
    private  static final String  SERVICE_FEE="service_fee";
    private  static final String  TOTAL_AMOUNT="total_amount";
    private  static final String  PAYPAL_USD_AMOUNT="paypal_USD_amount";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks callbacks) throws JSONException {
        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject)) {

            JSONArray jsonArray = getJSONArray(jsonObject, WALLET_AMOUNT_DETAILS);
            ArrayList<wallet> wallets = getWalletAmount(jsonArray);
            callbacks.onSuccess(wallets);

        } else {
            callbacks.onFailed(getResponseMessage(jsonObject));
        }
    }
    /**
     * Builds the list in array order; an empty array gives an empty list that still reaches
     * onSuccess, and a non-object element makes getJSONObject throw JSONException, so no callback
     * runs.
     */
    private ArrayList<wallet> getWalletAmount(JSONArray jsonArray) throws JSONException {

        ArrayList<wallet> wallets = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject object = jsonArray.getJSONObject(i);

            // After this declaration the name wallet refers to the local variable, so the calls
            // below act on this instance.
            wallet wallet = new wallet();
            wallet.setUserCurrencySymbol(getString(object, USER_CURRENCY_SYMBOL));
            wallet.setSubTotal(getString(object,SUB_TOTAL));
            wallet.setWalletAmount(getString(object,WALLET_AMOUNT1));
            wallet.setBalanceAmount(getString(object,WALLET_BALANCE_AMOUNT));
            wallet.setDepositFee(getString(object,DEPOSIT_FEE));
            wallet.setServiceFee(getString(object,SERVICE_FEE));
            wallet.setTotalAmount(getString(object,TOTAL_AMOUNT));
            wallet.setPaypalUSDAmount(getString(object,PAYPAL_USD_AMOUNT));
            wallets.add(wallet);
        }

        return wallets;
    }
}
