/*
 * Lists reservations in a RecyclerView with one MyReservationViewHolder per row and passes row
 * taps back through MyReservationItemClickListener. It can also mark reservations cancelled in
 * place by id. That call changes only the data, so the caller must notify the adapter afterwards
 * to redraw the rows.
 */
package com.privovia.listings.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Reservation;
import com.privovia.viewholder.MyReservationViewHolder;

import java.util.ArrayList;

public class MyReservationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    MyReservationItemClickListener listener;
    ArrayList<Reservation> reservations;

    public MyReservationAdapter(ArrayList<Reservation> reservations, MyReservationItemClickListener listener){
        this.reservations = reservations;
        this.listener = listener;
    }

    /**
     * Ids are compared case-insensitively, and every matching entry is updated, not just the
     * first. An id with no match changes nothing. Each match is flagged cancelled, its cancel
     * option is hidden, and its cancelledBy text is set to the host value that
     * MyReservationFragment.onCancelClicked compares against.
     */
    public void setReservationCancel(String reservationId){
        Log.d("Reservation","MyReservationAdapter");
        for (Reservation reservation : reservations){

            if (reservation.getReservationId().equalsIgnoreCase(reservationId)) {
                reservation.setCanceled(true);
                reservation.setCancelShowStatus(false);
                reservation.setCancelledBy("Cancelled By Host");
            }

        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myreservation_list_item_layout, parent, false);
        return new MyReservationViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyReservationViewHolder)
            ((MyReservationViewHolder) holder).onBind(position, reservations.get(position));
    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    public interface MyReservationItemClickListener{
        void onMyReservationTitleClicked(Reservation reservation);
        void onMyReservationProfileClicked(Reservation reservation);
        /**
         * Passes the tapped view so the caller can anchor a popup menu to it.
         */
        void onOverFlowMenuPressed(View view, Reservation reservation);
    }

}
