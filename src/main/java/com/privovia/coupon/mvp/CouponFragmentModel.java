/*
 * Fetches a user's coupon details over the network and reports the outcome to its presenter. It
 * sends the user id as the user_id parameter to the coupon details endpoint, with
 * CouponDetailParser turning the reply into a list. The list or the error message is then
 * forwarded to the presenter unchanged.
 */
package com.privovia.coupon.mvp;

import android.util.Log;

import com.privovia.datamodel.CouponDetail;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.CouponDetailParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class CouponFragmentModel implements CouponFragmentContractor.Model {

    CouponFragmentContractor.Presenter presenter;

    /**
     * Takes the concrete presenter, which builds this model in its own constructor. The two are
     * therefore created together and each holds a reference to the other.
     */
    public CouponFragmentModel(CouponFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadCouponDetails(String userId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);

        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_COUPON_DETAILS,
                params, new CouponDetailParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {

                        // Unchecked cast: the element type is not verified here, so it depends on
                        // what CouponDetailParser returns.
                        List<CouponDetail> data = (List<CouponDetail>) response;
                        Log.d("Success ", "" + data);
                        presenter.OnLoadCouponDetails(data);
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        Log.d("Error Response", "" + errorMessage);
                        presenter.onError(errorMessage);

                    }
                });


    }
}
