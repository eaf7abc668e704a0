/*
 * Turns email and social sign-up data into form parameters and posts each set to
 * WebConstants.SIGN_UP through one shared makeRequest. All four requests send the same seven keys
 * and fill the ones that do not apply with empty strings. Email sign-up sends an empty u_key and
 * login_type. Social sign-ups send an empty password, and all but checkLinkedInSignUp also send an
 * empty last name. The parsed User or the error string goes to the presenter given in the
 * constructor.
 */
package com.privovia.user.mvp;

import com.privovia.datamodel.User;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.SignInParser;

import java.util.HashMap;

import org.json.JSONException;

public class SignUpModel implements SignUpContractor.Model {
    private SignUpPresenter presenter;

    /**
     * Form keys; the key strings are the same ones SignInModel sends.
     */
    private static final String PSD = "u_psd";

    private static final String U_KEY = "u_key";

    private static final String FIRST_NAME = "u_first_name";
    private static final String LAST_NAME = "u_last_name";
    private static final String EMAIL = "u_email";
    private static final String FIREBASE_TOKEN = "firebase_token";

    private static final String LOGIN_TYPE = "login_type";


    public SignUpModel(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void signUpUser(String emailId, String password, String firstName, String lastName, String firebaseToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put(FIRST_NAME, firstName);
        params.put(LAST_NAME, lastName);
        params.put(U_KEY, "");
        params.put(EMAIL, emailId);
        params.put(PSD, password);
        // login_type is empty here, while each social variant sends a provider name.
        params.put(LOGIN_TYPE, "");
        params.put(FIREBASE_TOKEN, firebaseToken);
        makeRequest(params);
    }

    @Override
    public void checkFaceBookSignUp(String userId, String emailAddress, String firstName, String firebaseToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put(U_KEY, userId);
        params.put(EMAIL, emailAddress);
        params.put(FIRST_NAME, firstName);
        params.put(PSD, "");
        params.put(LAST_NAME, "");
        params.put(LOGIN_TYPE, "facebook");
        params.put(FIREBASE_TOKEN, firebaseToken);
        makeRequest(params);
    }

    @Override
    public void checkGooglePlusSignUp(String userId, String emailAddress, String firstName, String firebaseToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put(U_KEY, userId);
        params.put(EMAIL, emailAddress);
        // firstName is put into the map as given, even when null; unlike SignInModel's
        // checkGooglePlusLogin, nothing replaces a null with an empty string.
        params.put(FIRST_NAME, firstName);
        params.put(PSD, "");
        params.put(LAST_NAME, "");
        params.put(LOGIN_TYPE, "google");
        params.put(FIREBASE_TOKEN, firebaseToken);
        makeRequest(params);
    }

    @Override
    public void checkLinkedInSignUp(String userId, String emailAddress, String firstName, String lastName, String firebaseToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put(U_KEY, userId);
        params.put(EMAIL, emailAddress);
        params.put(FIRST_NAME, firstName);
        params.put(PSD, "");
        params.put(LAST_NAME, lastName);
        params.put(LOGIN_TYPE, "linkedin");
        params.put(FIREBASE_TOKEN, firebaseToken);
        makeRequest(params);
    }


    private void makeRequest(HashMap<String, String> params) {
        // Parses with SignInParser, as the sign-in requests do, so the result is cast to User; any
        // other result type would throw ClassCastException. Errors go to the presenter's onError,
        // which hides the progress bar.
        WebRequestHelper.makeRequest(2, WebConstants.SIGN_UP, params, new SignInParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                User user = (User) result;
                presenter.SuccessfullySignedUp(user);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                presenter.onError(error);
            }
        });
    }
}
