/*
 * Drives one step of a listing form that collects a cancellation policy and shows amounts in a
 * currency, sitting between a view and a Step8Model that calls back into this presenter. On screen
 * creation it restores any saved step values and resolves which currency code to look up; the
 * model reports the symbol through currencySymbolFetched. Posting first checks two inputs on the
 * view side, then shows progress until the model answers with onError or
 * onCancellationPolicyPostSuccess, and both of those hide the progress bar.
 */
package com.privovia.rentyourspace.step8;

import android.text.TextUtils;

import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public class Step8Presenter implements Step8Contractor.Presenter {

    private Step8Contractor.View mView;
    private Step8Model step8Model;

    public Step8Presenter(Step8Contractor.View view) {
        mView = view;
        // The model is built with this presenter so that it can report results back through the
        // callback methods below.
        step8Model = new Step8Model(this);
    }

    @Override
    public void onCreateView(RentYourSpaceImpl.Step8 step8, RentYourSpaceImpl.Step1 step1, String currencyCode) {
        if (step8 != null) {
            mView.setPreviousValue(step8);
        }

        String selectedCurrency;
        // A completed step 1 wins: its currency code is used, and the passed code is only a
        // fallback when step 1 is missing or unfinished.
        if (step1 != null && step1.isCompleted()) {
            selectedCurrency = step1.getCurrencyCode();
        } else {
            selectedCurrency = currencyCode;
        }

        step8Model.getCurrencySymbolFromDB(selectedCurrency);


    }

    @Override
    public void onError(String message) {
        mView.hideProgressBar();
        mView.showError(message);
    }

    @Override
    public void postCancellationPolicy(String userId, String listId, String policyName, String refundBeforeDays, String refuntable, String policyType, String refundBeforeTimeType, String refundPercent, final String currencyCode) {
        // The checks run in order, and only the first empty field is reported; the model is called
        // only when both are non-empty.
        if (TextUtils.isEmpty(refundBeforeDays)) {
            mView.showEmptyReturnAmount();
        } else if (TextUtils.isEmpty(refuntable)) {
            mView.showDescriptionEmpty();
        } else {
            mView.showProgressBar();
            // The model receives policyType before refundBeforeDays, which is not the order of
            // this method's own parameters.
            step8Model.postCancellationPolicy(userId, listId, policyName, policyType, refundBeforeDays, refuntable, refundBeforeTimeType, refundPercent, currencyCode);
        }

    }

    @Override
    public void onCancellationPolicyPostSuccess(ArrayList<RentYourSpace> refunds) {
        mView.hideProgressBar();
        mView.moveNextFragment(refunds);
    }

    @Override
    public void requestCurrencySymbol(String currencyCode) {
        // For an empty or null code no lookup is made and the view falls back to the app's
        // currency.
        if (TextUtils.isEmpty(currencyCode)) {
            mView.setAppCurrency();
        } else {
            step8Model.getCurrencySymbolFromDB(currencyCode);
        }
    }

    @Override
    public void currencySymbolFetched(String currencySymbol) {
        mView.setCurrencySymbol(currencySymbol);
    }


}
