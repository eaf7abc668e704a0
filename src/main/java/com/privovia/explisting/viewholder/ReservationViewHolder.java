/*
 * Binds one reservation to a list row and forwards taps to a
 * ReservationAdapter.ListingItemClickListener. The constructor resolves every view once. onBind
 * copies the reservation's fields into them and stores the reservation as the row's tag, which
 * onClick reads back, so a tap reports the item last bound. Two tap targets are wired: the host
 * layout and the host image.
 */
package com.privovia.explisting.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.explisting.adapter.ReservationAdapter;
import com.privovia.explisting.datamodel.ExperienceListing;
import com.privovia.util.AppPreference;

public class ReservationViewHolder extends BaseViewHolder implements View.OnClickListener {
    private final ReservationAdapter.ListingItemClickListener listener;
    private ImageView imageView;
    private TextView name, title, dateBooked, address,
                     payStatus, approvalStatus, bookingId,
                     paidSymbol, paidAmount;

    public ReservationViewHolder(View view, ReservationAdapter.ListingItemClickListener listener) {
        super(view);
        this.listener = listener;
        imageView = view.findViewById(R.id.iv_reservation_host);
        name = view.findViewById(R.id.tv_reservation_name);
        title = view.findViewById(R.id.tv_reservation_title);
        dateBooked = view.findViewById(R.id.tv_reservation_dates);
        address = view.findViewById(R.id.tv_reservation_address);
        payStatus = view.findViewById(R.id.tv_reservation_pay_status);
        approvalStatus = view.findViewById(R.id.tv_reservation_approval_status);
        bookingId = view.findViewById(R.id.tv_reservation_booking_id);
        paidSymbol = view.findViewById(R.id.tv_reservation_paid_symbol);
        paidAmount = view.findViewById(R.id.tv_reservation_paid_amount);

        // The layout is kept only as a local because it is needed just to attach the click
        // listener.
        LinearLayout layout = view.findViewById(R.id.host_layout);
        imageView.setOnClickListener(this);
        layout.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object obj) {
        ExperienceListing.MyExperienceReservation item = (ExperienceListing.MyExperienceReservation) obj;
        itemView.setTag(item);
        Glide.with(itemView.getContext()).load(item.getUserImage()).into(imageView);
        name.setText(item.getUserName());
        title.setText(item.getTitle());
        dateBooked.setText(item.getBookingDates());
        address.setText(item.getAddress());
        payStatus.setText(item.getPaymentStatus());
        approvalStatus.setText(item.getApprovalStatus());
        bookingId.setText(item.getBookingId());
        // The symbol comes from the app-wide currency setting, not from the reservation. The price
        // beside it is shown through String.valueOf as stored, with no conversion or rounding.
        paidSymbol.setText(AppPreference.getAppCurrency(itemView.getContext()));
        paidAmount.setText(String.valueOf(item.getPrice()));
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps on either target are ignored.
        if (listener == null) return;

        switch (v.getId()) {
            // The host layout opens the experience; the image, handled below, opens the profile
            // instead.
            case R.id.host_layout:
                listener.onExperienceClicked((ExperienceListing.MyExperienceReservation) itemView.getTag());
                break;

            case R.id.iv_reservation_host:
                listener.onProfileClicked((ExperienceListing.MyExperienceReservation) itemView.getTag());
                break;
        }
    }
}
