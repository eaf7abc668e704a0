/*
 * Binds a list of past trips to rows, using the same row layout as upcoming trips but a
 * PastTripViewHolder that forwards title and overflow taps to the listener. setTripReviewed marks
 * matching trips in place for the next bind and does not notify the RecyclerView.
 */
package com.privovia.trips.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Trip;
import com.privovia.viewholder.PastTripViewHolder;
import com.privovia.viewholder.TripViewHolder;

import java.util.ArrayList;

public class PastTripRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface PastTripItemClickListener {
        void PastTripTitleClicked(Trip trip);

        void onOverFlowMenuPressed(View view, Trip trip);
    }

    /**
     * The reference is final but the list is the caller's, so its contents can still change from
     * outside.
     */
    private final ArrayList<Trip> mValues;
    private PastTripItemClickListener mListener;

    public PastTripRecyclerViewAdapter(ArrayList<Trip> items, PastTripItemClickListener listener) {
        mValues = items;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_trip_item_layout, parent, false);
        return new PastTripViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding happens only when the holder is a TripViewHolder; for any other holder the row
        // is left as created.
        if (holder instanceof TripViewHolder) {
            ((TripViewHolder) holder).onBind(position, mValues.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setTripReviewed(String tripId) {
        for (Trip trip : mValues) {
            // Ids match case-insensitively, and every matching trip is marked.
            if (trip.getId().equalsIgnoreCase(tripId)) {
                trip.setReviewed(true);
            }
        }
    }

}
