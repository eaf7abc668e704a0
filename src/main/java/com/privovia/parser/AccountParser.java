/*
 * Turns an account-settings response into a list of section objects passed to onSuccess. On a
 * success code, parseResponse takes the first object of the notifications, payout, privacy and
 * accountinfo arrays, plus the whole completed and future transaction arrays, and each helper
 * appends one entry to the shared list field. The call order fixes the positions: 0 Notification,
 * 1 PayoutPreference, 2 Transaction, 3 Privacy, 4 null, 5 Setting. Reordering the calls changes
 * what sits at each index. A JSONException thrown along the way leaves onSuccess uncalled and
 * propagates to the caller.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Account;
import com.privovia.datamodel.AccountImpl;
import com.privovia.datamodel.CompletedTransaction;
import com.privovia.datamodel.Country;
import com.privovia.datamodel.FutureTransaction;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountParser extends JSONBaseParser {

    private static final String COUNTY = "country";
    private static final String ACCOUNT_INFO = "accountinfo";
    private static final String NOTIFICATIONS = "notifications";
    private static final String COUNTRY_LIST = "country_list";
    private static final String COUNTRY_NAME = "country_name";
    private static final String COUNTRY_ID = "id";
    private static final String FIRST_NAME = "firstname";
    private static final String EMAIL_NOTIFICATIONS = "email_notifications";
    private static final String RESERVATION_REQUEST = "reservation_request";


    private static final String PAYOUT_PREFERENCE = "payout_perference";
    private static final String ACCOUNT_NAME = "accname";
    private static final String ACCOUNT_NO = "accno";
    private static final String BANK_NAME = "bankname";
    private static final String PAYPAL_EMAIL = "paypal_email";


    private static final String COMPLETED_TRANSACTION = "completed_transaction";
    private static final String TRANSACTION_METHOD = "transaction_method";
    private static final String AMOUNT = "amount";
    /**
     * Holds the same key as DATE_ADDED; completed transactions read this constant and future
     * transactions read the other.
     */
    private static final String dateAdded = "dateadded";
    private static final String TRANSACTION_ID = "transaction_id";
    private static final String BOOKING_NO = "bookingno";
    private static final String CURRENCY_SYMBOL = "currency_symbol";
    private static final String CURRENCY_CODE = "currency_code";

    private static final String FUTURE_TRANSACTION = "future_transaction";
    private static final String PROPERTY_TITLE = "property_title";
    private static final String DATE_ADDED = "dateadded";


    private static final String PAID_CURRENCY_SYMBOL = "paid_currency_symbol";
    private static final String PAID_CURRENCY_CODE = "paid_currency_code";
    private static final String HOST_FEE = "host_fee";
    private static final String PAYABLE_AMOUNT = "payable_amount";
    private static final String PROPERTY_PRICE = "property_price";
    private static final String SERVICE_FEE = "service_fee";
    private static final String TOTAL_AMOUNT = "totalAmt";
    private static final String SECURITY_DEPOSIT = "security_deposit";
    private static final String SUB_TOTAL = "sub_total";


    private static final String PRIVACY = "privacy";
    private static final String SEARCH_BY_PROFILE = "search_by_profile";
    private static final String SOCIAL_RECOMMENDED = "social_recommend";

    /**
     * The list belongs to this parser instance and is never cleared, so every parseResponse call
     * appends to it. A fresh parser per successful request yields the six entries listed above.
     */
    List<Account> list = new ArrayList<>();
    @Override
    public void parseResponse(String response, IWebServiceCallbacks webServiceCallbacks) throws JSONException {
        JSONObject responseJson = convertToJSONObject(response);

        if (getResponseCode(responseJson) == WebConstants.SUCCESS) {


            // getJSONObject(0) throws JSONException when an array is empty, which aborts the whole
            // parse; in WebRequest that exception is caught and sent to onFailed as its
            // toString().
            parseNotification(getJSONArray(responseJson,NOTIFICATIONS).getJSONObject(0));
            parsePayoutPreference(getJSONArray(responseJson,PAYOUT_PREFERENCE).getJSONObject(0));
            parseTransactionList(getJSONArray(responseJson,COMPLETED_TRANSACTION)
                    ,getJSONArray(responseJson,FUTURE_TRANSACTION));
            parsePrivacy(getJSONArray(responseJson,PRIVACY).getJSONObject(0));
            // The null keeps index 4 occupied, so the Setting object lands at index 5.
            list.add(null);
            parseSettings(
                    getJSONArray(responseJson, ACCOUNT_INFO).getJSONObject(0).getInt(COUNTY)
                    , getJSONArray(responseJson, COUNTRY_LIST));



            // onSuccess receives the list only after every section has parsed without an
            // exception.
            webServiceCallbacks.onSuccess(list);

        } else {
            // Any non-success code sends the server's message to onFailed and adds nothing to the
            // list.
            webServiceCallbacks.onFailed(getResponseMessage(responseJson));
        }
    }

    private void parseNotification(JSONObject nJson) throws JSONException {

        String notificationJsonArray =getString(nJson, EMAIL_NOTIFICATIONS);
        String reservation_request =getString(nJson,RESERVATION_REQUEST);
        AccountImpl.Notification notification = new AccountImpl.Notification();

        notification.setEmailNotifications(notificationJsonArray);
        notification.setReservationRequest(reservation_request);

        list.add(notification);

    }
    private void parsePayoutPreference(JSONObject object) throws JSONException {


        String AccName = getString(object,ACCOUNT_NAME);
        String AccNo = getString(object,ACCOUNT_NO);
        String BankName = getString(object,BANK_NAME);
        String PayPal = getString(object,PAYPAL_EMAIL);


        AccountImpl.PayoutPreference payoutPreference = new AccountImpl.PayoutPreference();

        payoutPreference.setAccountName(AccName);
        payoutPreference.setAccountNo(AccNo);

        payoutPreference.setBankName(BankName);
        payoutPreference.setPayPalEmail(PayPal);

       list.add(payoutPreference);


    }
    private void parsePrivacy(JSONObject privacyJsonArray) throws JSONException {
        AccountImpl.Privacy privacy = new AccountImpl.Privacy();
        // getBoolean throws JSONException when either key is missing or its value cannot be read
        // as a boolean.
        privacy.setSearchByProfile(privacyJsonArray.getBoolean(SEARCH_BY_PROFILE));
        privacy.setSocialRecommended(privacyJsonArray.getBoolean(SOCIAL_RECOMMENDED));

        list.add(privacy);
    }

    /**
     * Builds one Country per element of country_list, in array order. An empty array gives an
     * empty list, and an element without a numeric id throws.
     */
    private void parseSettings(int countryID,  JSONArray countryArray) throws JSONException {
        AccountImpl.Setting setting = new AccountImpl.Setting();

        setting.setCountryId(countryID);

        List<Country> countries = new ArrayList<>();
        for (int i = 0; i < countryArray.length(); i++) {
            Country country = new Country();
            JSONObject countryJson = countryArray.getJSONObject(i);
            String countryName = getString(countryJson, COUNTRY_NAME);

            int id = countryJson.getInt(COUNTRY_ID);
            country.setCountryName(countryName);
            country.setId(id);
            countries.add(country);
        }
        setting.setCountryList(countries);
        list.add(setting);
    }



    /**
     * Both kinds of transaction are wrapped in a single Transaction entry, so together they take
     * one list position.
     */
    private void parseTransactionList(
                                      JSONArray completeTranasction, JSONArray futureTransaction) throws JSONException {

        AccountImpl.Transaction transaction = new AccountImpl.Transaction();

        transaction.setCompletedTransactions(getCompletedTransactionList(completeTranasction));
        transaction.setFutureTransactions(getFutureTransactionList(futureTransaction));

        list.add(transaction);
    }
    /**
     * Copies each element into a CompletedTransaction in array order; an empty array yields an
     * empty list.
     */
    private List<CompletedTransaction> getCompletedTransactionList(JSONArray completedTransactionArray) throws JSONException {


        List<CompletedTransaction> completedTransactions = new ArrayList<>();

        for (int i = 0; i < completedTransactionArray.length(); i++) {
            JSONObject trans = completedTransactionArray.getJSONObject(i);

            CompletedTransaction completedTransaction = new CompletedTransaction();
            completedTransaction.setDateAdded(getString(trans, dateAdded));
            // The amount is read with JSONObject.getString, which throws JSONException when the
            // key is missing; a numeric value comes back as its string form.
            completedTransaction.setAmount(trans.getString(AMOUNT));

            completedTransaction.setTransactionMethod(getString(trans, TRANSACTION_METHOD));
            completedTransaction.setCurrencyCode(getString(trans, CURRENCY_CODE));

            completedTransaction.setCurrencySymbol(getString(trans, CURRENCY_SYMBOL));
            completedTransaction.setTransactionId(getString(trans, TRANSACTION_ID));

            completedTransaction.setBookingno(getString(trans,BOOKING_NO));
            completedTransaction.setDateAdded(getString(trans,dateAdded));
            completedTransactions.add(completedTransaction);

        }

        return completedTransactions;

    }

    /**
     * Maps each future-transaction element to a FutureTransaction in array order; an empty array
     * yields an empty list.
     */
    private List<FutureTransaction> getFutureTransactionList(JSONArray futureTransactionArray) throws JSONException {


        List<FutureTransaction> futureTransactions = new ArrayList<>();

        for (int i = 0; i < futureTransactionArray.length(); i++) {

            if(futureTransactionArray.length() > 0) {
                JSONObject trans = futureTransactionArray.getJSONObject(i);

                FutureTransaction futureTransaction = new FutureTransaction();
                futureTransaction.setPropertyTitle(getString(trans, PROPERTY_TITLE));
                futureTransaction.setDateAdded(getString(trans, DATE_ADDED));

                futureTransaction.setCurrencySymbol(getString(trans, CURRENCY_SYMBOL));

                futureTransaction.setCurrencyCode(getString(trans, CURRENCY_CODE));
                futureTransaction.setBookingNumber(getString(trans, BOOKING_NO));


                // The firstname field is stored as the host name.
                futureTransaction.setHostName(getString(trans, FIRST_NAME));
                // Fee and amount fields are read with JSONObject.getString, so each of these keys,
                // and cancel_by below, must be present or the parse fails.
                futureTransaction.setHostFee(trans.getString(HOST_FEE));

                futureTransaction.setPayableAmount(trans.getString(PAYABLE_AMOUNT));
                futureTransaction.setPropertyPrice(trans.getString(PROPERTY_PRICE));

                futureTransaction.setServiceFee(trans.getString(SERVICE_FEE));
                futureTransaction.setTotalAmount(trans.getString(TOTAL_AMOUNT));
                
                futureTransaction.setSecurityDeposit(trans.getString(SECURITY_DEPOSIT));
                

                // sub_total is the only optional field here; when it is absent the setter is not
                // called and the object keeps its default.
                if(trans.has(SUB_TOTAL)){
                    futureTransaction.setSubTotal(trans.getString(SUB_TOTAL));
                }

                futureTransaction.setCancelBy(trans.getString("cancel_by"));

                futureTransactions.add(futureTransaction);
            }
        }

        return futureTransactions;

    }


}
