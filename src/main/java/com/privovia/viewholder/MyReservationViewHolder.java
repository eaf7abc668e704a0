/*
 * Binds one Reservation into a list row. The constructor looks up the row's views once and routes
 * clicks on the guest photo and the property name to onClick. onBind fills the texts, loads the
 * guest image with Glide and stores the reservation as the row's tag. Clicks read that tag back,
 * so they report whichever reservation was bound last to this recycled row. Payment and approval
 * values are drawn in red after their labels, and the overflow icon appears only for reservations
 * whose payment status is exactly "Paid".
 */
package com.privovia.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Reservation;
import com.privovia.listings.adapter.MyReservationAdapter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

public class MyReservationViewHolder extends BaseViewHolder implements View.OnClickListener {

    ImageView propertyUserImageView;
    TextView propertyCheckinTextView;
    TextView propertyNameTextView;
    TextView propertyAddressTextView;
    TextView propertyBookingNumberTextView;
    TextView propertyPaymentStatusTextView;
    TextView propertyHostApprovalTextView;
    TextView propertyAmount;
    TextView propertyUserName;
    ImageView overflowImageView;
    MyReservationAdapter.MyReservationItemClickListener listener;

    /**
     * The same view handed to the superclass; getContext and getStringByResId resolve resources
     * through it.
     */
    private View view;

    public MyReservationViewHolder(View view, MyReservationAdapter.MyReservationItemClickListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;

        propertyUserImageView = view.findViewById(R.id.reserve_property_user_iv);
        propertyCheckinTextView = view.findViewById(R.id.reserve_checkin_checkout_tv);
        propertyNameTextView = view.findViewById(R.id.reserve_property_name_tv);
        propertyAddressTextView = view.findViewById(R.id.reserve_property_address_tv);
        propertyBookingNumberTextView = view.findViewById(R.id.reserve_booking_id_tv);
        propertyPaymentStatusTextView = view.findViewById(R.id.reserve_payment_status_tv);
        propertyHostApprovalTextView = view.findViewById(R.id.reserve_host_approval_tv);
        propertyAmount = view.findViewById(R.id.reserve_property_amount_tv);
        propertyUserName = view.findViewById(R.id.reserve_user_name_tv);
        overflowImageView = view.findViewById(R.id.overflow_img);
        // Only the photo and the name go through onClick. The overflow icon gets its own listener
        // in onBind because that listener must capture the reservation object.
        propertyUserImageView.setOnClickListener(this);
        propertyNameTextView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, final Object object) {

        final Reservation reservation = (Reservation) object;
        // onClick reads the reservation from this tag, so the tag must be set before any click on
        // this row can be handled.
        itemView.setTag(reservation);

        Glide.with(view.getContext())
                .load(reservation.getUserImage())
                .dontAnimate()
                .into(propertyUserImageView);

        propertyCheckinTextView.setText(reservation.getBookingDates());
        propertyNameTextView.setText(UIUtil.capitalize(reservation.getName()));
        propertyAddressTextView.setText(itemView.getContext().getString(R.string.house_in) + " " + reservation.getAddress());

        propertyBookingNumberTextView.setText(getStringByResId(R.string.booking_no) +
                " " + reservation.getBookingNo());

        // Produces the payment label, a space and the status, with only the status in red. See
        // changeValueColor for the span positions.
        propertyPaymentStatusTextView.setText(changeValueColor(getStringByResId(R.string.payment_status),
                reservation.getPaymentStatus()));
        propertyHostApprovalTextView.setText(changeValueColor(getStringByResId(R.string.host_approval),
                reservation.getApprovalStatus()));

        String price = AppPreference.getAppCurrency(view.getContext()) + " " + String.valueOf(reservation.getTotal());
        propertyAmount.setText(price);
        propertyUserName.setText(reservation.getUserName());

        // The comparison is case-sensitive: "paid" or "PAID" hides the icon. A null payment status
        // throws NullPointerException here.
        if (reservation.getPaymentStatus().equals("Paid"))
            overflowImageView.setVisibility(View.VISIBLE);
        else
            overflowImageView.setVisibility(View.GONE);

        // A fresh listener is attached on every bind so that it captures the reservation bound at
        // this position, not one from an earlier use of the row.
        overflowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOverFlowMenuPressed(v, reservation);
            }
        });

    }

    private Context getContext() {
        return view.getContext();
    }

    private String getStringByResId(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Red covers everything after the title and its separating space. For example, title "Host
     * approval:" (14 chars) and value "Yes" give an 18-char text, and the span runs from 15 to 18,
     * which is exactly "Yes". INCLUSIVE_INCLUSIVE also colors text later inserted at either end of
     * the span.
     */
    private Spanned changeValueColor(String title, String value) {
        String text = title + " " + value;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
        ssb.setSpan(fcsRed, title.length() + 1,
                text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    @Override
    public void onClick(View v) {

        // Clicks on the photo or the name do nothing until a listener has been supplied.
        if (listener == null) {
            return;
        }

        // Only the two ids wired in the constructor are handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.reserve_property_user_iv:
                listener.onMyReservationProfileClicked((Reservation) itemView.getTag());
                break;
            case R.id.reserve_property_name_tv:
                listener.onMyReservationTitleClicked((Reservation) itemView.getTag());
                break;
        }
    }
}
