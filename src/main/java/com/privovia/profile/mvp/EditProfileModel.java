/*
 * Turns edited profile fields into a form and posts it to the user-details update endpoint with a
 * ProfileParser. The parsed Profile on success, or the failure message, is passed back to
 * EditProfilePresenter.
 */
package com.privovia.profile.mvp;

import com.privovia.datamodel.Profile;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.ProfileParser;

import java.util.HashMap;

import org.json.JSONException;

public class EditProfileModel implements EditProfileContractor.Model {
    /**
     * These are the server form keys. The user id key here is "userid", while the cancellation
     * forms use "user_id".
     */
    private static final String USER_ID = "userid";
    private static final String FIRST_NAME = "u_first_name";
    private static final String LAST_NAME = "u_last_name";
    private static final String PHONE_NUMBER = "u_phone";
    private static final String ABOUT = "u_about";
    private static final String WORK = "work";
    private static final String SCHOOL = "school";
    private static final String LANGUAGE = "language";
    private static final String PHOTO = "photos";
    EditProfilePresenter mPresenter;

    public EditProfileModel(EditProfilePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Each argument goes in under its own key. HashMap accepts null, so a null field is still sent
     * as an entry rather than dropped.
     */
    private HashMap<String, String> constructParams(String userId, String firstName,
                                                    String lastName, String phoneNumber, String work, String school, String language,
                                                    String about,String photoRes) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(FIRST_NAME, firstName);
        params.put(LAST_NAME, lastName);
        params.put(LANGUAGE, lastName);
        params.put(PHONE_NUMBER, phoneNumber);
        params.put(ABOUT, about);
        params.put(WORK, work);
        params.put(SCHOOL, school);
        params.put(LANGUAGE, language);
        params.put(PHOTO, photoRes);
        return params;
    }

    /**
     * The success payload is cast to Profile. This relies on ProfileParser producing a Profile;
     * any other type would throw ClassCastException inside the callback.
     */
    @Override
    public void postProfileInformation(String userId, String firstName, String lastName, String phoneNumber, String work, String school, String language, String about,String photoRes) {
        HashMap<String, String> params = constructParams(userId, firstName, lastName, phoneNumber, work, school, language, about,photoRes);
        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_USER_DETAILS_UPDATE, params, new ProfileParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                mPresenter.onProfileUpdated((Profile) data);
            }

            @Override
            public void onFailed(String message) throws JSONException {
                mPresenter.onError(message);
            }
        });

    }
}
