/*
 * Fills a host cancellation row from a HostCancel. It shows the booking date, booking number,
 * guest image, listing title, the check-in to check-out range, the cancellation, paid and balance
 * amounts, and the paid status. The booked date is parsed and re-formatted with the same
 * yyyy-MM-dd pattern, and the row then gets the base class animation.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.customview.CircleImageView;
import com.privovia.datamodel.HostCancel;
import com.privovia.util.UIUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HostCancelViewHolder extends BaseViewHolder {

    TextView bookingDate, bookingNo, rentNameTv, bookedDateTv, cancelAmountTv, paidTv, balanceTv, statusTv;
    CircleImageView userImg;

    public HostCancelViewHolder(View itemView) {
        super(itemView);
        bookingDate = (TextView) itemView.findViewById(R.id.booking_date_tv);
        bookingNo = (TextView) itemView.findViewById(R.id.booking_no_tv);
        userImg = (CircleImageView) itemView.findViewById(R.id.user_img);
        rentNameTv = (TextView) itemView.findViewById(R.id.rent_name_tv);
        bookedDateTv = (TextView) itemView.findViewById(R.id.booked_date);
        cancelAmountTv = (TextView) itemView.findViewById(R.id.cancel_amount_txt);
        paidTv = (TextView) itemView.findViewById(R.id.paid_txt);
        balanceTv = (TextView) itemView.findViewById(R.id.balance_tv);

        statusTv = (TextView) itemView.findViewById(R.id.status_tv);

    }

    @Override
    public void onBind(int position, Object o) {
        HostCancel hostCancel = (HostCancel) o;

        Date d = null;
        // SimpleDateFormat is lenient by default, so a month value of 13 rolls into the next year
        // and re-formatting prints the normalized date. Parsing reads only a leading match, so
        // trailing time text after the date is dropped.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d = sdf1.parse(hostCancel.getBookedDate());
        } catch (ParseException e) {
            // A ParseException leaves d null, so the fallback below applies.
            e.printStackTrace();
        }
        // Falls back to the raw value when the date can't be parsed
        String formatedDate = d != null ? sdf1.format(d) : hostCancel.getBookedDate();
        bookingDate.setText(formatedDate);

        bookingNo.setText(hostCancel.getBooking_no());

        UIUtil.loadImageIntoView(userImg,hostCancel.getUser_image());

        rentNameTv.setText(hostCancel.getProduct_title());

        // Joined as check-in, "- ", check-out. For example, A and B give "A- B". A null value
        // prints as "null".
        bookedDateTv.setText(hostCancel.getCheckin() + "- " + hostCancel.getCheckout());
        cancelAmountTv.setText(hostCancel.getCancellation_amount());

        paidTv.setText(hostCancel.getPaid_amount());

        balanceTv.setText(hostCancel.getBalance_amount());

        statusTv.setText(hostCancel.getPaid_status());

        // Called last, after every view has its value.
        super.setAnimation(itemView,position);
    }

}
