/*
 * Connects the home fragment to its model. It starts the load with a progress indicator, then
 * routes the cities, the currencies or an error to the view, hiding the progress each time.
 */
package com.privovia.home.mvp;

import com.privovia.datamodel.City;
import com.privovia.datamodel.Currency;

import java.util.List;

public class HomeFragmentPresenter implements HomeFragmentContractor.Presenter {

    private HomeFragmentModel model;
    private HomeFragmentContractor.View mView;

    public HomeFragmentPresenter(HomeFragmentContractor.View view) {
        this.mView = view;
        this.model = new HomeFragmentModel(this);
    }

    @Override
    public void onFragmentCreated() {
        // The view's progress bar must already exist; HomeFragment creates it in onViewCreated
        // just before this call.
        mView.showProgressBar();
        model.requestCity();
    }


    @Override
    public void onCityLoaded(List<City> cityList) {
        mView.hideProgressBar();
        mView.loadCity(cityList);
    }

    @Override
    public void onError(String message) {
        mView.hideProgressBar();
        mView.showError(message);
    }

    @Override
    public void onCurrencyLoaded(List<Currency> currencies) {
        // On success this is the second hide, since onCityLoaded already ran for the same
        // response.
        mView.hideProgressBar();
        mView.loadCurrencyToParent(currencies);
    }
}
