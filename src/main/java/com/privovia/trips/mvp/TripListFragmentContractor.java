/*
 * Declares the View, Model and Presenter roles for loading a user's trips by email and splitting
 * them into past and future lists.
 */
package com.privovia.trips.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Trip;

import java.util.ArrayList;

public interface TripListFragmentContractor {
    interface View extends BaseView {
        /**
         * Past trips come first here, but the tabs show future trips first.
         */
        void loadTabViews(ArrayList<Trip> pastTrips, ArrayList<Trip> futureTrips);
    }

    interface Model {
        void requestModel(String email);
    }

    interface Presenter {
        void onViewCreated(String email);

        void onTripsLoaded(ArrayList<Trip> pastTrips, ArrayList<Trip> futureTrips);

        void onError(String message);
    }
}
