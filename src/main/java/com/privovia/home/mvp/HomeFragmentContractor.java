/*
 * Declares the home fragment's MVP contract: the view shows cities and hands currencies to its
 * parent, the model requests the dashboard data, and the presenter gets the start signal and the
 * results.
 */
package com.privovia.home.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.City;
import com.privovia.datamodel.Currency;

import java.util.List;

public interface HomeFragmentContractor {

    interface View extends BaseView {
        void loadCity(List<City> cities);

        void loadCurrencyToParent(List<Currency> currencies);
    }

    interface Model {
        void requestCity();
    }

    interface Presenter {

        void onFragmentCreated();

        /**
         * Called with the cities from the same response that feeds onCurrencyLoaded.
         */
        void onCityLoaded(List<City> cityList);

        void onError(String message);

        void onCurrencyLoaded(List<Currency> currencies);
    }
}
