/*
 * Sends a password change request for a user to the RESET_PASSWORD endpoint. The response is
 * parsed with ResetPasswordParser into a message string. Success goes to the presenter's
 * onPasswordReset and failure to onError.
 */
package com.privovia.account.mvp;

import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.ResetPasswordParser;

import java.util.HashMap;

import org.json.JSONException;

public class SecurityFragmentModel implements SecurityFragmentContractor.Model {
    private static final String USER_ID = "userid";
    private static final String OLD_PASSWORD = "old_password";
    private static final String NEW_PASSWORD = "new_password";

    private SecurityFragmentPresenter mPresenter;

    public SecurityFragmentModel(SecurityFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateNewPassword(String userId, String oldPwd, String newPwd, String confirmedPwd) {

        // The confirmation is not sent; the presenter has already checked that it equals the new
        // password.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put(USER_ID, userId);
        stringStringHashMap.put(OLD_PASSWORD, oldPwd);
        stringStringHashMap.put(NEW_PASSWORD, newPwd);

        WebRequestHelper.makeRequest(2, WebConstants.RESET_PASSWORD, stringStringHashMap, new ResetPasswordParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                // The cast relies on ResetPasswordParser returning a String.
                String message = (String) object;
                mPresenter.onPasswordReset(message);
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                // The server or network error text is forwarded unchanged so the view can display
                // it.
                mPresenter.onError(errorMessage);
            }
        });
    }
}
