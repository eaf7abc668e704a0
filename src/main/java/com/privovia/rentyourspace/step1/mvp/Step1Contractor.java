/*
 * Declares the three roles of the price step: the View, which the fragment implements; the
 * Presenter, which checks input and routes results; and the Model, which reads currencies from the
 * local database and posts the price. Calls go from View to Presenter to Model, and the Model
 * answers through Presenter callbacks such as onCurrenciesFetched, onLoadPropertyPriceSuccess and
 * onError.
 */
package com.privovia.rentyourspace.step1.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Currency;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public interface Step1Contractor {


    interface View extends BaseView {
        void populateCurrencies(ArrayList<Currency> list);
        void moveNextFragment(ArrayList<RentYourSpace> data);
        void showPriceEmpty();

        void setExistingValues(RentYourSpaceImpl.Step1 step2);

        void setSelectedCurrencyCodeInSpinner(ArrayList<Currency> currencyList);

        void showCurrencyEmpty();

        void updateCurrencySymbolFromDB(String s);
    }

    interface Presenter {
        void onViewCreated(RentYourSpaceImpl.Step1 step2);
        /**
         * populate picks the view method that gets the list: true fills a fresh spinner, false
         * restores a saved code.
         */
        void onCurrenciesFetched(ArrayList<Currency> list, boolean populate);

        void onSubmitPriceInfo(String userId, String propertyId, String currencyCode, String price);

        void onLoadPropertyPriceSuccess(ArrayList<RentYourSpace> data);

        void onError(String errorMessage);

        void requestDBForCurrencySymbolByCode(String currencyCode);

        void onCurrencySymbolLoadedFromDB(String currencySymbol);

        void reloadCurrencyDetails();

    }

    interface Model {
        void getCurrencyDetailsFromDB(boolean populate);
        void postPropertyPrice(String userId, String propertyId, String currencyCode, String price);

        void getCurrencySymbolByCodeFromDB(String currencyCode);
    }
}
