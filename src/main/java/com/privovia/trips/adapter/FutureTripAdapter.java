/*
 * Binds a list of upcoming trips to rows built from one shared layout, handing clicks to the
 * listener through the view holder. The set methods change matching Trip objects in place so that
 * later binds show the new state. They do not notify the RecyclerView themselves;
 * FutureTripFragment calls notifyDataSetChanged after a cancellation.
 */
package com.privovia.trips.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.datamodel.Trip;
import com.privovia.util.AppPreference;
import com.privovia.viewholder.FutureTripViewHolder;
import com.privovia.viewholder.TripViewHolder;

import java.util.ArrayList;

public class FutureTripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read once when the adapter is built, from the "userid" preference; setTripCancelled records
     * it as the guest id.
     */
    String userId = AppPreference.getString(BaseApplication.getContext(), "userid");

    public interface FutureTripItemClickListener {
        void onFutureItemClicked(Trip trip);

        void onOverFlowMenuPressed(View view, Trip trip);
    }

    private ArrayList<Trip> mTrips;
    private FutureTripItemClickListener mListener;

    public FutureTripAdapter(ArrayList<Trip> trips, FutureTripItemClickListener listener) {
        // The caller's list is stored as is, so changes made here are visible to the caller and
        // the reverse.
        this.mTrips = trips;
        this.mListener = listener;
    }

    public void setTripReviewed(String tripId) {
        // Ids match case-insensitively, and every matching trip is changed, not just the first.
        for (Trip trip : mTrips) {
            if (trip.getId().equalsIgnoreCase(tripId)) {
                trip.setReviewed(true);
            }
        }
    }

    public void setTripDisputed(String tripId) {
        for (Trip trip : mTrips) {
            if (trip.getId().equalsIgnoreCase(tripId)) {
                trip.setDisputed(true);
            }
        }
    }

    public void setTripCancelled(String tripId) {
        for (Trip trip : mTrips) {
            if (trip.getId().equalsIgnoreCase(tripId)) {
                trip.setIsCanceled(true);
                trip.setCancelShowStatus(false);
                // This exact label is what FutureTripFragment.onCancelClicked checks to treat the
                // trip as cancelled by the guest, which then sends this guest id with type "user".
                trip.setCancelledBy("Cancelled By Guest");
                trip.setGuestId(userId);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_trip_item_layout, parent, false);
        // Every row gets the same listener, so clicks from any row reach the one
        // FutureTripItemClickListener.
        return new FutureTripViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TripViewHolder) {
            ((TripViewHolder) holder).onBind(position, mTrips.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mTrips.size();
    }


}
