/*
 * Sits between the price step's fragment and Step1Model: it picks the start-up path, checks input
 * before posting and turns model results into view calls. A completed step is restored through the
 * view, and a new one triggers a database read with populate=true. Restoring later asks for the
 * list with populate=false, which onCurrenciesFetched uses to choose the view method. Posting
 * shows a progress bar that both result callbacks hide.
 */
package com.privovia.rentyourspace.step1.mvp;

import android.text.TextUtils;

import com.privovia.datamodel.Currency;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public class Step1Presenter implements Step1Contractor.Presenter {
    private Step1Contractor.View mView;
    Step1Contractor.Model mModel;

    public Step1Presenter(Step1Contractor.View mView) {
        this.mView = mView;
        mModel = new Step1Model(this);
    }

    @Override
    public void onViewCreated(RentYourSpaceImpl.Step1 step2) {
        // step2 must be non-null; a completed step skips the placeholder list and restores the
        // saved price and code instead.
        if (step2.isCompleted()) {
            mView.setExistingValues(step2);
        } else {
            boolean populate=true;
            mModel.getCurrencyDetailsFromDB(populate);
        }
    }

    @Override
    public void onCurrenciesFetched(ArrayList<Currency> list, boolean populate) {
        if(populate) {
            mView.populateCurrencies(list);
        }else {
            mView.setSelectedCurrencyCodeInSpinner(list);
        }
    }

    @Override
    public void onSubmitPriceInfo(String userId, String propertyId, String currencyCode, String price) {
        // Currency is checked before price, so code "Select" with an empty price reports only the
        // missing currency; currencyCode must be non-null, since equals is called on it.
        if (!currencyCode.equals("Select")) {
            if (!TextUtils.isEmpty(price)) {
                mView.showProgressBar();
                // The progress bar is shown before the post, since both onLoadPropertyPriceSuccess
                // and onError hide it.
                mModel.postPropertyPrice(userId, propertyId, currencyCode, price);
            } else {
                mView.showPriceEmpty();
            }
        } else {
            mView.showCurrencyEmpty();
        }
    }

    @Override
    public void onLoadPropertyPriceSuccess(ArrayList<RentYourSpace> data) {
        // Hidden before the move so the bar is not left open over the next step.
        mView.hideProgressBar();
        mView.moveNextFragment(data);
    }

    @Override
    public void onError(String errorMessage) {
        mView.hideProgressBar();
        mView.showError(errorMessage);
    }

    @Override
    public void requestDBForCurrencySymbolByCode(String currencyCode) {
        mModel.getCurrencySymbolByCodeFromDB(currencyCode);
    }

    @Override
    public void onCurrencySymbolLoadedFromDB(String currencySymbol) {
        mView.updateCurrencySymbolFromDB(currencySymbol);
    }

    @Override
    public void reloadCurrencyDetails() {
        // false sends the list to setSelectedCurrencyCodeInSpinner, which selects the saved code.
        boolean populate=false;
        mModel.getCurrencyDetailsFromDB(populate);
    }
}
