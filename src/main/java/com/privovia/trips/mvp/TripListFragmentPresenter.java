/*
 * Loads trips for the fragment: it shows progress, asks the model for the user's trips, then hides
 * progress and passes on either the two lists or an error message.
 */
package com.privovia.trips.mvp;

import com.privovia.datamodel.Trip;

import java.util.ArrayList;

public class TripListFragmentPresenter implements TripListFragmentContractor.Presenter {
    private TripListFragmentContractor.View view;
    private TripListFragmentModel model;

    public TripListFragmentPresenter(TripListFragmentContractor.View view) {
        this.view = view;
        model = new TripListFragmentModel(this);
    }

    @Override
    public void onViewCreated(String email) {
        // Despite its name, TripsListFragment calls this from onResume, so each call starts a new
        // network request.
        view.showProgressBar();
        model.requestModel(email);
    }

    @Override
    public void onTripsLoaded(ArrayList<Trip> pastTrips, ArrayList<Trip> futureTrips) {
        view.hideProgressBar();
        view.loadTabViews(pastTrips, futureTrips);
    }

    @Override
    public void onError(String message) {
        view.hideProgressBar();
        view.showError(message);
    }
}
