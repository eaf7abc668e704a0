/*
 * Requests the wallet summary for a user id from the overall wallet endpoint, with
 * UserWalletParser turning the reply into a list. The result or the failure message goes straight
 * to the presenter, which passes it on to WalletFragment.
 */
package com.privovia.coupon.mvp;

import android.util.Log;

import com.privovia.datamodel.UserWallet;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.UserWalletParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class WalletFragmentModel implements WalletFragmentContractor.Model {

    WalletFragmentContractor.Presenter mPresenter;

    public WalletFragmentModel(WalletFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void loadWalletDetails(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);

        WebRequestHelper.makeRequest(2, WebConstants.MOBILE_OVERALL_WALLET,
                params, new UserWalletParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        Log.d("Success Response", "" + response);
                        // Unchecked cast: the element type depends on what UserWalletParser
                        // produces and is not verified here.
                        List<UserWallet> data = (List<UserWallet>) response;
                        mPresenter.OnLoadWalletDetails(data);
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        // The message is forwarded as received. WalletFragment shows it in a long
                        // snackbar after the progress indicator is dismissed.
                        Log.d("Error Response", "" + errorMessage);
                        mPresenter.onError(errorMessage);
                    }
                });

    }
}
