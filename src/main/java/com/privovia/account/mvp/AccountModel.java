/*
 * Turns account actions into string parameter maps and sends them through WebRequestHelper. The
 * initial load goes to the USER_ACCOUNT endpoint, and every update goes through updateAccount to
 * UPDATE_ACCOUNT. Each response is parsed by AccountParser into a List<Account>, so a successful
 * update also refreshes the account data shown on screen. Results and failures are passed back to
 * the presenter given at construction.
 */
package com.privovia.account.mvp;

import com.privovia.datamodel.Account;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.AccountParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class AccountModel implements AccountContractor.Model {
    /**
     * These constants are the request parameter names sent to the server.
     */
    private static final String USER_ID = "userid";
    private static final String ACCOUNT_NAME = "accname";
    private static final String ACCOUNT_NO = "accno";
    private static final String BANK_NAME = "bankname";
    private static final String SOCIAL_RECOMMENDED = "social_recommend";
    private static final String SEARCH_BY_PROFILE = "search_by_profile";
    private static final String EMAIL_SETTINGS = "email_notifications";
    private static final String NOTIFICATION = "notifications";
    private static final String COUNTRY_ID = "country";
    /**
     * Receives every callback; it is typed as the concrete presenter class rather than the
     * contract interface.
     */
    private AccountPresenter mPresenter;

    public AccountModel(AccountPresenter accountPresenter) {
        mPresenter = accountPresenter;
    }

    @Override
    public void requestAccountDetails(String userId) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put(USER_ID, userId);

        // The callback casts the parsed object to List<Account>, relying on AccountParser to
        // produce that type.
        WebRequestHelper.makeRequest(2, WebConstants.USER_ACCOUNT, stringStringHashMap, new AccountParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                List<Account> accountList = (List<Account>) object;
                mPresenter.onDetailsLoaded(accountList);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                mPresenter.onError(errorMessage);
            }
        });
    }

    @Override
    public void updatePayoutPreference(String userId, String accountName, String accountNumber, String bankName, String paypalEmail) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put(USER_ID, userId);
        stringStringHashMap.put(ACCOUNT_NAME, accountName);
        stringStringHashMap.put(ACCOUNT_NO, accountNumber);
        stringStringHashMap.put(BANK_NAME, bankName);
        // The PayPal e-mail key is written inline rather than as a constant.
        stringStringHashMap.put("paypal_email", paypalEmail);
        updateAccount(stringStringHashMap);
    }


    @Override
    public void updatePrivacy(String userId, boolean socialRecommended, boolean contacted) {
        // Raw map, because the values are built by string concatenation; for example, true becomes
        // "true".
        HashMap hashMap = new HashMap();
        hashMap.put(USER_ID, userId);
        hashMap.put(SOCIAL_RECOMMENDED, "" + socialRecommended);
        // The second privacy flag is sent under the search_by_profile key.
        hashMap.put(SEARCH_BY_PROFILE, "" + contacted);
        updateAccount(hashMap);

    }

    @Override
    public void updateNotificationSettings(String userId, String notification, String emailNotification) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put(USER_ID, userId);
        stringStringHashMap.put(NOTIFICATION, notification);
        stringStringHashMap.put(EMAIL_SETTINGS, emailNotification);
        updateAccount(stringStringHashMap);
    }

    @Override
    public void updateCountry(String userId, int countryId) {
        HashMap hashMap = new HashMap();
        hashMap.put(USER_ID, userId);
        // The country id is sent as decimal text; for example, 12 becomes "12".
        hashMap.put(COUNTRY_ID, "" + countryId);
        updateAccount(hashMap);
    }

    /**
     * Shared by all four update methods. On success it first calls onDetailsLoaded, which hides
     * the progress bar and rebinds the view, and then calls onSubmissionSuccess, so the view sees
     * fresh data before the success callback.
     */
    public void updateAccount(HashMap<String, String> hashMap) {
        WebRequestHelper.makeRequest(2, WebConstants.UPDATE_ACCOUNT, hashMap, new AccountParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {

                List<Account> accountList = (List<Account>) object;
                mPresenter.onDetailsLoaded(accountList);
                mPresenter.onSubmissionSuccess();
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                mPresenter.onError(errorMessage);
            }
        });

    }
}
