/*
 * Extends the shared trip row with status text for upcoming trips. After the parent bind, onBind
 * maps the host approval and booking status to localized labels and picks the payment line from
 * their combination. Later checks can overwrite that line: first a booked status, then a
 * booking-not-allowed flag. Coupon and wallet credit share one text view, and the overflow menu is
 * shown only for booked trips. Taps on the row or the overflow icon go to the adapter's listener,
 * with the trip read from the row tag.
 */
package com.privovia.viewholder;

import android.util.Log;
import android.view.View;

import com.privovia.R;
import com.privovia.datamodel.Trip;
import com.privovia.trips.adapter.FutureTripAdapter;

public class FutureTripViewHolder extends TripViewHolder implements View.OnClickListener {

    /**
     * May be null. In that case onClick ignores all taps.
     */
    private FutureTripAdapter.FutureTripItemClickListener itemClickListener;

    public FutureTripViewHolder(View itemView, FutureTripAdapter.FutureTripItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(this);
        // The row and the overflow icon share this holder's onClick, which tells them apart by
        // view id.
        overflowImageView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object o) {
        // Runs the shared bind before the inherited trip field is read below.
        super.onBind(position, o);
        String hostStatus = trip.getApprovalStatus();
        String paymentStatus = trip.getBookingStatus();

        String hostStatusText;
        // Matching ignores case, so "accept" and "ACCEPT" both map to the accept label. Any
        // unknown status is shown as received. Both status strings must be non-null.
        if (hostStatus.equalsIgnoreCase("Accept")) {
            hostStatusText = getStringByResId(R.string.accept);
        } else if (hostStatus.equalsIgnoreCase("Decline")) {
            hostStatusText = getStringByResId(R.string.decline);
        } else if (hostStatus.equalsIgnoreCase("Pending")) {
            hostStatusText = getStringByResId(R.string.pending);
        } else {
            hostStatusText = hostStatus;
        }

        String paymentStatusText;
        if (paymentStatus.equalsIgnoreCase("Booked")) {
            paymentStatusText = getStringByResId(R.string.booked);
        } else if (paymentStatus.equalsIgnoreCase("Pending")) {
            paymentStatusText = getStringByResId(R.string.pending);
        } else {
            paymentStatusText = paymentStatus;
        }

        // An accepted request whose booking status is pending shows the pay label in the payment
        // line instead of the pending label. Both branches set the same host approval text.
        if (hostStatus.equalsIgnoreCase("Accept") && paymentStatus.equalsIgnoreCase("Pending")) {
            propertyPaymentStatusTextView.setText(changeValueColor(getStringByResId(R.string.payment_status), getStringByResId(R.string.pay)));
            propertyHostApprovalTextView.setText(changeValueColor(getStringByResId(R.string.host_approval), hostStatusText));
        } else {
            propertyPaymentStatusTextView.setText(changeValueColor(getStringByResId(R.string.payment_status), paymentStatusText));
            propertyHostApprovalTextView.setText(changeValueColor(getStringByResId(R.string.host_approval), hostStatusText));
        }

        // This runs after the block above, so a booked status always ends with the booked label.
        // Booked is also the only case that shows the overflow menu. Hiding the menu otherwise
        // resets recycled rows.
        if (paymentStatus.equalsIgnoreCase("Booked")) {
            propertyPaymentStatusTextView.setText(changeValueColor(getStringByResId(R.string.payment_status), getStringByResId(R.string.booked)));
            overflowImageView.setVisibility(View.VISIBLE);
        } else {
            overflowImageView.setVisibility(View.GONE);
        }
        // The text is the coupon label, then the amount, then the currency symbol. For example,
        // amount 10 and symbol "€" give the label followed by "10€". A value other than "Yes" or
        // "No" leaves the view's visibility unchanged.
        if (trip.getIsCouponUsed().equals("Yes")) {
            Log.d("CouponCodeUsed", trip.getIsCouponUsed());
            couponCodeTextView.setVisibility(View.VISIBLE);
            couponCodeTextView.setText(String.format("%s%s%s", getStringByResId(R.string.coupon), trip.getCouponAmount(), trip.getUserCurrencySymbol()));
        } else if (trip.getIsCouponUsed().equals("No")) {
            couponCodeTextView.setVisibility(View.GONE);
        }

        // This is checked after the coupon, so when both are used the wallet text replaces the
        // coupon text in the same view.
        if (trip.getIsWalletUsed().equals("Yes")) {
            Log.d("CouponCodeUsed", trip.getIsCouponUsed());
            couponCodeTextView.setVisibility(View.VISIBLE);
            couponCodeTextView.setText(String.format("%s%s%s", getStringByResId(R.string.wallet), trip.getWalletAmount(), trip.getUserCurrencySymbol()));
        }

        // This is the last write to the payment line, so an exact "not allowed" value overrides
        // every status label set above.
        if (trip.getIsBbookingAllowed().equals("not allowed")) {
            propertyPaymentStatusTextView.setText(changeValueColor(getStringByResId(R.string.payment_status), getStringByResId(R.string.date_unavailable)));
        }
    }

    @Override
    public void onClick(View v) {
        // The trip comes from the row tag, not from the trip field. Because it is cast, whatever
        // sets the tag must store a Trip or null there.
        Trip trip = (Trip) itemView.getTag();
        if (itemClickListener != null) {
            if (v.getId() == R.id.overflow_img) {
                itemClickListener.onOverFlowMenuPressed(v, trip);
            } else {
                itemClickListener.onFutureItemClicked(trip);
            }
        }
    }
}
