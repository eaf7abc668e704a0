/*
 * Builds form parameters for email sign-in, social sign-in and password reset, sends each through
 * WebRequestHelper, and passes each result to the presenter given in the constructor. Email login
 * posts to WebConstants.LOGIN. The three social logins post to WebConstants.SIGN_UP with an empty
 * password and a login_type naming the provider. Sign-in responses go through SignInParser into a
 * User and then to onLoginSuccessful. Failure strings from every request go to onError.
 */
package com.privovia.user.mvp;

import com.privovia.datamodel.User;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.ForgetPasswordParser;
import com.privovia.parser.SignInParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInModel implements SignInContractor.Model, IWebServiceCallbacks {

    /**
     * Set once in the constructor and receives every result of this model.
     */
    private SignInPresenter mPresenter;

    /**
     * Form keys sent with requests; u_email carries the address for both email and social login.
     */
    private static final String FIRST_NAME = "u_first_name";
    private static final String EMAIL = "email";
    private static final String U_EMAIL = "u_email";
    private static final String FIREBASE_TOKEN = "firebase_token";


    private static final String U_PASSWORD = "u_psd";
    private static final String U_KEY = "u_key";
    private static final String LAST_NAME = "u_last_name";
    private static final String LOGIN_TYPE = "login_type";

    /**
     * Keys read from a JSON response in onSuccess; if a key is missing, getString throws
     * JSONException.
     */
    private static final String DOB = "dob";
    private static final String GENDER = "gender";
    private static final String IMAGE = "image";
    private static final String USERNAME = "username";
    private static final String USER_ID = "userid";


    public SignInModel(SignInPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void checkUserLogin(String emailId, String password, String firebaseToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put(U_EMAIL, emailId);
        params.put(U_PASSWORD, password);
        params.put(FIREBASE_TOKEN, firebaseToken);
        makeRequest(params, false);
    }

    @Override
    public void checkFaceBookLogin(String userId, String emailAddress, String displayName, String firebaseToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put(U_KEY, userId);
        params.put(U_EMAIL, emailAddress);
        params.put(FIRST_NAME, displayName);
        // Password and last name go out as empty strings; displayName is sent as the first name
        // exactly as given.
        params.put(U_PASSWORD, "");
        params.put(LAST_NAME, "");
        params.put(LOGIN_TYPE, "facebook");
        params.put(FIREBASE_TOKEN, firebaseToken);
        makeRequest(params, true);
    }

    @Override
    public void checkGooglePlusLogin(String userId, String emailAddress, String displayName, String firebaseToken) {

        //Send an empty first name when no display name is given
        if (displayName==null)
            displayName="";

        HashMap<String, String> params = new HashMap<>();
        params.put(U_KEY, userId);
        params.put(U_EMAIL, emailAddress);
        params.put(FIRST_NAME, displayName);
        params.put(U_PASSWORD, "");
        params.put(LAST_NAME, "");
        params.put(LOGIN_TYPE, "google");
        params.put(FIREBASE_TOKEN, firebaseToken);
        makeRequest(params, true);
    }

    @Override
    public void checkLinkedInLogin(String userId, String emailAddress, String firstName, String lastName, String firebaseToken) {

        HashMap<String, String> params = new HashMap<>();
        params.put(U_KEY, userId);
        params.put(U_EMAIL, emailAddress);
        params.put(FIRST_NAME, firstName);
        params.put(U_PASSWORD, "");
        // Of the social requests, only checkLinkedInLogin sends a caller-supplied last name; the
        // other two send an empty one.
        params.put(LAST_NAME, lastName);
        params.put(LOGIN_TYPE, "linkedin");
        params.put(FIREBASE_TOKEN, firebaseToken);
        makeRequest(params, true);
    }

    @Override
    public void requestPassword(String emailID) {

        HashMap<String, String> params = new HashMap<>();
        params.put(U_EMAIL, emailID);
        // Uses ForgetPasswordParser and its own callback, so the result is cast to a String
        // message and goes to onForgetPasswordSuccess rather than being treated as a User.
        WebRequestHelper.makeRequest(2, WebConstants.FORGET_PASSWORD, params, new ForgetPasswordParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                String success= (String) result;
                mPresenter.onForgetPasswordSuccess(success);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        // Expects the response as a JSON string, so a result of any other type throws
        // ClassCastException. Any absent key throws JSONException before onLoginSuccessful is
        // reached. The username field is stored as the first name.
        String userResponse = (String) result;
        JSONObject jsonObject =new JSONObject(userResponse);

        User user = new User();
        user.setUserId(jsonObject.getString(USER_ID));
        user.setEmail(jsonObject.getString(EMAIL));
        user.setFirstName(jsonObject.getString(USERNAME));
        user.setUserImage(jsonObject.getString(IMAGE));
        user.setGender(jsonObject.getString(GENDER));
        user.setDateOfBirth(jsonObject.getString(DOB));

        mPresenter.onLoginSuccessful(user);
    }

    @Override
    public void onFailed(String error) throws JSONException {
        mPresenter.onError(error);
    }

    /**
     * isSocialLogin chooses the endpoint: false for email and password, which posts to LOGIN; true
     * for the social logins, which post to SIGN_UP. Both routes parse with SignInParser and cast
     * the result to User.
     */
    private void makeRequest(HashMap<String, String> params, boolean isSocialLogin) {

        String url=WebConstants.LOGIN;
        if(isSocialLogin)
        {
            url=WebConstants.SIGN_UP;
        }

        WebRequestHelper.makeRequest(2, url, params, new SignInParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                User user = (User) result;
                mPresenter.onLoginSuccessful(user);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

}
