/*
 * Supplies the price step's data: currency lists and symbols from the local DatabaseHelper, and
 * the price post through WebRequestHelper. Each result goes back to the presenter passed to the
 * constructor. The database reads report before the method returns, while the post reports through
 * onSuccess or onFailed.
 */
package com.privovia.rentyourspace.step1.mvp;

import com.privovia.BaseApplication;
import com.privovia.database.DatabaseHelper;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.RentYourSpaceParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class Step1Model implements Step1Contractor.Model {
    private static final String CURRENCY_CODE = "currency_code";
    private static final String PROPERTY_ID = "property_id";
    private static final String PRICE = "price";
    private static final String USER_ID = "user_id";
    private static final String CHK = "chk";
    private Step1Contractor.Presenter mPresenter;

    public Step1Model(Step1Contractor.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getCurrencyDetailsFromDB(boolean populate) {
        // A new helper is made on each call from the application context; populate is passed
        // through unchanged, so the presenter can pick the view method.
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getContext());
        mPresenter.onCurrenciesFetched(helper.getCurrencyList(), populate);
    }

    @Override
    public void postPropertyPrice(String userId, String propertyId, String currencyCode, String price) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(USER_ID, userId);
        hashMap.put(PROPERTY_ID, propertyId);
        hashMap.put(CURRENCY_CODE, currencyCode);
        hashMap.put(PRICE, price);
        // chk is fixed to "price" in every request body, next to the four values from the caller.
        hashMap.put(CHK, "price");
        WebRequestHelper.makeRequest(2, WebConstants.ADD_PROPERTY_STEP_2, hashMap, new RentYourSpaceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                // The cast is checked only as an ArrayList; the element type is not checked at
                // this point.
                mPresenter.onLoadPropertyPriceSuccess((ArrayList<RentYourSpace>) response);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void getCurrencySymbolByCodeFromDB(String currencyCode) {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getContext());
        // Whatever the helper returns is passed on unchanged and ends up in the fragment's
        // updateSelectedCurrency.
        mPresenter.onCurrencySymbolLoadedFromDB(helper.getSymbolByCurrencyCode(currencyCode));
    }
}
