/*
 * Loads a user's profile and runs the email and phone verification requests. Profile load and
 * email verification parse a Profile and return it through onProfileLoaded. The two phone steps
 * share makeNetworkCall, whose callbacks dispatch on the captured URL to pick the presenter
 * method. Every result is delivered asynchronously to ProfilePresenter.
 */
package com.privovia.profile.mvp;

import android.util.Log;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Profile;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.MobileNumberVerifiedResponseParser;
import com.privovia.parser.MobileVerificationParser;
import com.privovia.parser.ProfileParser;

import java.util.HashMap;

import org.json.JSONException;

public class ProfileModel implements ProfileContractor.Model {
    ProfilePresenter mPresenter;
    /**
     * USER_ID is "userid" for the profile endpoints. The phone verification calls below use a
     * literal "user_id" instead, so the key changes with the endpoint.
     */
    private static final String USER_ID = "userid";
    private static final String LAST_NAME = "u_last_name";
    private static final String BIRTH = "u_birth";
    private static final String GENDER = "u_gender";
    private static final String WORK = "work";
    private static final String SCHOOL = "school";
    private static final String LANGUAGE = "language";
    private static final String PHOTO = "photo1";
    private static final String ABOUT = "u_about";
    private static final String USER_NAME = "u_first_name";
    private static final String PHONE_NUMBER = "u_phone";
    private static final String LIVE = "u_live";
    private static final String EMAIL_VERIFIED = "email_id_verified";
    private static final String MOBILE_VERIFIED = "phone_verified";

    public ProfileModel(ProfilePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * On success the parsed object is cast to Profile. On failure the presenter is told first, and
     * the message is logged afterwards.
     */
    @Override
    public void requestProfileInformation(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);

        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_USER_DETAILS, params, new ProfileParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                mPresenter.onProfileLoaded((Profile) data);
            }

            @Override
            public void onFailed(String message) throws JSONException {
                mPresenter.onError(message);
                Log.d("Error", message);
            }
        });
    }

    /**
     * Email verification is sent as a profile update that sets email_id_verified to "true". The
     * reply is a full Profile, so the view reloads the profile through onProfileLoaded.
     */
    @Override
    public void emailVerification(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(EMAIL_VERIFIED, "true");

        updateProfile(params);
    }

    /**
     * This is step one of phone verification. Its success ends in onMobileVerificationCodeSend,
     * which asks the view for the PIN.
     */
    @Override
    public void phoneNumberVerification(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);

        makeNetworkCall(WebConstants.MOBILE_TRUST_VERIFICATION, params, new MobileVerificationParser());
    }

    /**
     * This is step two: it sends the PIN the user entered as mobile_verification_code for the
     * server to check.
     */
    @Override
    public void checkMobileVerificationCode(String userId, String pin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("mobile_verification_code", pin);

        makeNetworkCall(WebConstants.MOBILE_PASS_CODE_VERIFICATION, params, new MobileNumberVerifiedResponseParser());
    }

    /**
     * Shares the update endpoint and ProfileParser with profile editing, and routes both outcomes
     * the same way as requestProfileInformation.
     */
    private void updateProfile(HashMap<String, String> params) {
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_USER_DETAILS_UPDATE, params, new ProfileParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                mPresenter.onProfileLoaded((Profile) data);
            }

            @Override
            public void onFailed(String message) throws JSONException {
                mPresenter.onError(message);
            }
        });
    }

    /**
     * baseUrl is final so the anonymous callback can capture it. The callback needs it to tell the
     * two phone requests apart.
     */
    private void makeNetworkCall(final String baseUrl, HashMap<String, String> params, JSONBaseParser parser) {
        WebRequestHelper.makeRequest(2, baseUrl, params, parser, new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                onSuccessResponse(baseUrl, data);
            }

            @Override
            public void onFailed(String message) throws JSONException {
                onError(baseUrl, message);
            }
        });
    }

    /**
     * The URL decides the presenter call. A sent code moves on to the PIN dialog, and a checked
     * PIN passes the payload's text on. A null payload would throw at toString, and any other URL
     * is ignored.
     */
    public void onSuccessResponse(String baseUrl, Object data) {
        if (WebConstants.MOBILE_TRUST_VERIFICATION.equals(baseUrl)) {
            mPresenter.onMobileVerificationCodeSend();
        } else if (WebConstants.MOBILE_PASS_CODE_VERIFICATION.equals(baseUrl)) {
            mPresenter.onVerificationCodeSuccess(data.toString());
        }
    }

    /**
     * Both phone steps report failure through onVerificationFailed rather than onError, so the
     * view shows the invalid-code message. Other URLs are ignored.
     */
    public void onError(String baseUrl, String message) {
        if (WebConstants.MOBILE_TRUST_VERIFICATION.equals(baseUrl)) {
            mPresenter.onVerificationFailed(message);
        } else if (WebConstants.MOBILE_PASS_CODE_VERIFICATION.equals(baseUrl)) {
            mPresenter.onVerificationFailed(message);
        }
    }
}
