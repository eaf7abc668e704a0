/*
 * Loads a user's experience listing by sending only the user id through WebRequestHelper with
 * HistoryParser. The parsed result arrives as a list of two lists, which is split into the two
 * arguments of HistoryPresenter.onDataReceived. A failure message goes to onFailedResponse. The
 * only state is the presenter reference set in the constructor.
 */
package com.privovia.exphistory.mvp.main;

import com.privovia.exphistory.datamodel.ExperienceHistory;
import com.privovia.exphistory.parser.HistoryParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class HistoryModel implements HistoryContractor.Model {
    private static final String USER_ID = "user_id";

    /**
     * Concrete HistoryPresenter, which receives both outcomes of the request.
     */
    private HistoryPresenter mPresenter;

    /**
     * Package-private; HistoryPresenter's constructor creates it and passes itself.
     */
    HistoryModel(HistoryPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void MyExperienceListing(String userId) {
        HashMap<String, String> requestHashMap = new HashMap<>();
        requestHashMap.put(USER_ID, userId);
        // The request code 2 is passed unchanged, as in HModel; the only form field is user_id.
        WebRequestHelper.makeRequest(2, WebConstants.EXPERIENCE_HISTORY, requestHashMap, new HistoryParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object o) throws JSONException {
                        // Index 0 is present bookings, index 1 is past. A reply with fewer than
                        // two lists throws IndexOutOfBoundsException.
                        ArrayList<ArrayList<ExperienceHistory>> myData = (ArrayList<ArrayList<ExperienceHistory>>) o;
                        mPresenter.onDataReceived(myData.get(0), myData.get(1));
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onFailedResponse(errorMessage);
                    }
                });
    }
}
