/*
 * Backs the cancellation-policy step with a server post and a local currency lookup.
 * postCancellationPolicy builds a form map of nine entries and sends it through WebRequestHelper
 * with a RentYourSpaceParser, reporting to the presenter through onCancellationPolicyPostSuccess
 * or onError. getCurrencySymbolFromDB queries DatabaseHelper and passes whatever symbol it returns
 * to currencySymbolFetched.
 */
package com.privovia.rentyourspace.step8;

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

public class Step8Model implements Step8Contractor.Model {


    /**
     * Form field names for the request; each key is put exactly once.
     */
    private static final String USER_ID = "user_id";
    private static final String PROPERTY_ID = "property_id";
    private Step8Presenter mPresenter;
    private static final String META_TITLE  = "meta_title";
    private static final String META_DESCRIPTION = "meta_description";
    private static final String META_KEYWORD = "meta_keyword";
    private static final String SECURITY_DEPOSIT = "security_deposit";
    private static final String CANCELLATION_POLICY = "cancellation_policy";
    private static final String DESCRIPTION = "cancel_description";
    private static final String RETURN_AMOUNT = "cancel_percentage";

    public Step8Model(Step8Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void postCancellationPolicy(String userId, String propertyId, String selectedPolicy, String returnAmount, String description, String securityDeposit, String metaTitle, String metaDescription, String metaKeyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(PROPERTY_ID, propertyId);
        params.put(META_TITLE,metaTitle);
        params.put(META_DESCRIPTION,metaDescription);
        params.put(META_KEYWORD,metaKeyword);
        params.put(SECURITY_DEPOSIT,returnAmount);
        params.put(CANCELLATION_POLICY,selectedPolicy);
        params.put(DESCRIPTION,securityDeposit);
        params.put(RETURN_AMOUNT,description);
        // The parsed response is cast to a list of RentYourSpace, so any other parser output
        // throws ClassCastException in onSuccess.
        WebRequestHelper.makeRequest(2, WebConstants.ADD_PROPERTY_STEP_8, params, new RentYourSpaceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                mPresenter.onCancellationPolicyPostSuccess((ArrayList<RentYourSpace>) response);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onError(error);
            }
        });
    }

    @Override
    public void getCurrencySymbolFromDB(String currentCurrencyCode) {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getContext());
        String currencySymbol = helper.getSymbolByCurrencyCode(currentCurrencyCode);
        mPresenter.currencySymbolFetched(currencySymbol);
    }
}
