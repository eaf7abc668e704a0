/*
 * Shows MyExperienceReservation items in a RecyclerView, inflating experience_reservation_item for
 * each row and giving every ReservationViewHolder the same listener.
 */
package com.privovia.explisting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.explisting.datamodel.ExperienceListing;
import com.privovia.explisting.viewholder.ReservationViewHolder;

import java.util.ArrayList;

public class ReservationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so changing it requires notifying the adapter
     * before the next layout.
     */
    private final ArrayList<ExperienceListing.MyExperienceReservation> mValues;
    private ListingItemClickListener mListener;

    public ReservationAdapter(ArrayList<ExperienceListing.MyExperienceReservation> mValues, ListingItemClickListener mListener) {
        this.mValues = mValues;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.experience_reservation_item, parent, false);
        // A single holder type serves all positions, so viewType plays no part.
        return new ReservationViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds only ReservationViewHolder instances, passing the reservation at the same index in
        // mValues.
        if (holder instanceof ReservationViewHolder) {
            ((ReservationViewHolder) holder).onBind(position, mValues.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * This is separate from ExperienceAdapter's interface because its methods take reservations
     * rather than listings.
     */
    public interface ListingItemClickListener {
        void onExperienceClicked(ExperienceListing.MyExperienceReservation model);

        void onProfileClicked(ExperienceListing.MyExperienceReservation model);
    }
}
