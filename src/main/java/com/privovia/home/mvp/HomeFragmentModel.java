/*
 * Requests the dashboard data for the signed-in user and splits the parsed result into cities and
 * currencies for the presenter.
 */
package com.privovia.home.mvp;

import com.privovia.BaseApplication;
import com.privovia.datamodel.DashboardData;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.DashboardDataParser;
import com.privovia.util.AppPreference;

import java.util.HashMap;

import org.json.JSONException;

public class HomeFragmentModel implements HomeFragmentContractor.Model {
    private HomeFragmentPresenter mPresenter;

    public HomeFragmentModel(HomeFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestCity() {
        HashMap<String, String> params = new HashMap<>();
        // Sent with the signed-in user's id, for the overall unread count. The dashboard response
        // carries both cities and currencies.
        params.put("userid", AppPreference.getString(BaseApplication.getContext(), "userid"));
        // DashboardDataParser produces the DashboardData that onSuccess casts.
        WebRequestHelper.makeRequest(2, WebConstants.CITY, params, new DashboardDataParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object responseData) throws JSONException {
                DashboardData data = (DashboardData) responseData;
                // Cities are reported before currencies, so the list is filled before the
                // currencies reach the activity; each of the two calls hides the progress bar.
                mPresenter.onCityLoaded(data.getCities());
                mPresenter.onCurrencyLoaded(data.getCurrencies());
            }

            @Override
            public void onFailed(String message) throws JSONException {
                // On failure neither list callback runs; the presenter only hides progress and
                // shows the message.
                mPresenter.onError(message);
            }
        });
    }
}
