/*
 * Adapts the shared trip row to trips that are over. After the parent binds the trip, the payment
 * line becomes an expired label in bold black, and the host approval line is hidden. The overflow
 * icon shows only when the booking status equals "Booked", ignoring case; other statuses get a
 * different expired text. Row and overflow clicks both go to onClick, which reads back the Trip
 * the parent stored as the row tag.
 */
package com.privovia.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.privovia.R;
import com.privovia.datamodel.Trip;
import com.privovia.trips.adapter.PastTripRecyclerViewAdapter;

public class PastTripViewHolder extends TripViewHolder implements View.OnClickListener {

    private PastTripRecyclerViewAdapter.PastTripItemClickListener mListener;

    public PastTripViewHolder(View view, PastTripRecyclerViewAdapter.PastTripItemClickListener mListener) {
        super(view);
        this.mListener = mListener;

        itemView.setOnClickListener(this);
        overflowImageView.setOnClickListener(this);

    }

    @Override
    public void onBind(int position, final Object object) {
        // The parent sets the trip field and the row tag; the status check below and onClick both
        // depend on them.
        super.onBind(position, object);

        propertyPaymentStatusTextView.setText(R.string.expired);
        propertyPaymentStatusTextView.setTextColor(Color.BLACK);
        propertyPaymentStatusTextView.setTypeface(null, Typeface.BOLD);
        propertyHostApprovalTextView.setVisibility(View.GONE);

        if (trip.getBookingStatus().equalsIgnoreCase("Booked")) {
            overflowImageView.setVisibility(View.VISIBLE);
            propertyPaymentStatusTextView.setText(R.string.expired);
        } else {
            propertyPaymentStatusTextView.setText(R.string.expired_payStauts);
            overflowImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        Trip trip = (Trip) itemView.getTag();
        if (mListener != null) {
            // Any click other than the overflow icon is treated as a click on the row itself.
            if (v.getId() == R.id.overflow_img) {
                mListener.onOverFlowMenuPressed(v, trip);
            } else {
                mListener.PastTripTitleClicked(trip);
            }
        }


    }
}
