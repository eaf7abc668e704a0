/*
 * Fetches a user's listings with one POST to the listing endpoint, sending the user id under the
 * key userid. It relays the parsed outcome to the presenter given at construction.
 */
package com.privovia.listings.mvp;

import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.ListingParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ListingModel implements ListingContractor.Model {

    private static final String USER_ID = "userid";
    private ListingContractor.Presenter mPresenter;

    public ListingModel(ListingContractor.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestProperties(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        WebRequestHelper.makeRequest(WebConstants.POST, WebConstants.LISTING, params, new ListingParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object result) throws JSONException {
                // The parser's result must be a list holding the future properties at index 0 and
                // the past reservations at index 1; a list with fewer than two elements throws
                // IndexOutOfBoundsException.
                ArrayList<ArrayList> parsedResult = (ArrayList) result;
                mPresenter.onLoaded(parsedResult.get(0), parsedResult.get(1));
            }

            @Override
            public void onFailed(String errorMessage) throws JSONException {
                mPresenter.onError(errorMessage);
            }
        });
    }
}
