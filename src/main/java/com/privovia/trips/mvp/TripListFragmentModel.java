/*
 * Fetches every trip for an email with a single request parsed by TripParser. It splits the result
 * into past and future lists by each trip's own flag and returns both lists to the presenter.
 * Failures pass the server's error string to the presenter's onError.
 */
package com.privovia.trips.mvp;

import android.util.Log;

import com.privovia.datamodel.Trip;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.TripParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class TripListFragmentModel implements TripListFragmentContractor.Model {

    private static final String EMAIL = "email";
    private TripListFragmentPresenter presenter;

    TripListFragmentModel(TripListFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestModel(String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put(EMAIL, email);
        WebRequestHelper.makeRequest(2, WebConstants.TRIP_DETAILS, params, new TripParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                Log.d("Trip success", String.valueOf(object));
                // Assumes TripParser yields an ArrayList of Trip. Any other type would throw
                // ClassCastException inside this callback.
                constructTrips((ArrayList<Trip>) object);
            }

            @Override
            public void onFailed(String error) throws JSONException {
                Log.d("Trip Error", error);
                presenter.onError(error);
            }
        });
    }

    /**
     * Keeps the server's order within each list. For example, trips A(past), B(future), C(past)
     * become past [A, C] and future [B]. An empty input still calls onTripsLoaded, with two empty
     * lists.
     */
    private void constructTrips(ArrayList<Trip> trips) {
        ArrayList<Trip> pastTrips = new ArrayList<>();
        ArrayList<Trip> futureTrips = new ArrayList<>();
        for (Trip trip : trips) {
            if (trip.getIsPreviousTrip()) {
                pastTrips.add(trip);
            } else {
                futureTrips.add(trip);
            }
        }
        presenter.onTripsLoaded(pastTrips, futureTrips);
    }
}
