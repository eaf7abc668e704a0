/*
 * Connects the listing view to a ListingModel that the presenter builds itself, passing itself so
 * the model can call back. Each request shows the progress bar, and either outcome hides it before
 * loading the lists or showing the error.
 */
package com.privovia.listings.mvp;

import com.privovia.datamodel.Property;
import com.privovia.datamodel.Reservation;

import java.util.ArrayList;

public class ListingFragmentPresenter implements ListingContractor.Presenter {

    private ListingContractor.View mView;
    private ListingContractor.Model mModel;

    public ListingFragmentPresenter(ListingContractor.View view) {
        mView = view;
        mModel = new ListingModel(this);
    }

    @Override
    public void onViewCreated(String userId) {
        mView.showProgressBar();
        mModel.requestProperties(userId);
    }

    @Override
    public void onLoaded(ArrayList<Property> future, ArrayList<Reservation> past) {
        mView.hideProgressBar();
        mView.loadListings(future, past);
    }

    @Override
    public void onError(String errorMessage) {
        mView.hideProgressBar();
        mView.showError(errorMessage);
    }


}
