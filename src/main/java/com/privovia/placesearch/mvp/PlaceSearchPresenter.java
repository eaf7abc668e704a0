/*
 * Connects the search view with the model. Each request shows the progress bar and starts a model
 * call, and each model callback hides the bar and forwards the outcome to the matching view
 * method. It builds its own PlaceSearchModel with itself as the callback target.
 */
package com.privovia.placesearch.mvp;

import com.privovia.datamodel.nearbyresult.NearByResult;
import com.privovia.datamodel.placeresult.SearchResult;

import io.reactivex.disposables.Disposable;

public class PlaceSearchPresenter implements PlaceSearchContractor.Presenter{
    private PlaceSearchContractor.Model model;
    private PlaceSearchContractor.View mView;
    /**
     * One Disposable is shared by both request kinds, so starting either cancels whichever call is
     * still running, and only the latest request reaches the view.
     */
    private Disposable disposable;

    public PlaceSearchPresenter(PlaceSearchContractor.View mView) {
        this.mView = mView;
        model = new PlaceSearchModel(this);
    }

    @Override
    public void requestPlaceResult(String inputText) {
        mView.showProgressBar();
        // Example: typing "par" then "pari" disposes the "par" call, so its late result cannot
        // overwrite the "pari" results.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = model.requestPlaceResult(inputText);
    }


    @Override
    public void onPlaceResult(SearchResult searchResult) {
        mView.hideProgressBar();
        mView.showPlaceResult(searchResult);
    }

    @Override
    public void onNearByResult(NearByResult nearByResult) {
        mView.hideProgressBar();
        mView.onNearByResult(nearByResult);
    }


    @Override
    public void onRequestNearBy(String lat, String lon) {
        mView.showProgressBar();
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = model.requestPlaceResult(lat,lon);
    }

    @Override
    public void onPlaceResultError(String status) {
        mView.hideProgressBar();
        mView.showPlaceResultError(status);
    }
    @Override
    public void apiError(String message) {
        mView.hideProgressBar();
        // API failures go to BaseView's general showError rather than to showPlaceResultError.
        mView.showError(message);
    }
}
