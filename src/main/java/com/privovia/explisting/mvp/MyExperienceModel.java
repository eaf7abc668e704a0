/*
 * Loads a user's experience listings and reservations with one web request and hands the parsed
 * result back to the owning presenter. The user id is the only request parameter. The parser turns
 * the reply into a two-element list, and the callbacks either split it into two typed lists or
 * pass the error text on.
 */
package com.privovia.explisting.mvp;

import com.privovia.explisting.datamodel.ExperienceListing;
import com.privovia.explisting.parser.ExperienceListingParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class MyExperienceModel implements MyExperienceContractor.Model
{
    private MyExperiencePresenter mPresenter;
    private static final String USER_ID = "user_id";

    MyExperienceModel(MyExperiencePresenter presenter)
    {
        this.mPresenter = presenter;
    }

    @Override
    public void MyExperienceListing(String UserId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, UserId);

        // A fresh parser is built for every call, so the result list it fills starts empty each
        // time.
        WebRequestHelper.makeRequest(2, WebConstants.EXPERIENCE_LISTING, params, new ExperienceListingParser(), new IWebServiceCallbacks()
        {
            @Override
            public void onSuccess(Object response) throws JSONException
            {
                // index 0 holds the listings, index 1 the reservations
                ArrayList<Object> Values = (ArrayList<Object>) response;
                mPresenter.onDataReceived((ArrayList<ExperienceListing.MyExperienceListing>) Values.get(0), (ArrayList<ExperienceListing.MyExperienceReservation>) Values.get(1));
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException
            {
                mPresenter.onFailedResponse(errorMessage);
            }
        });
    }
}
