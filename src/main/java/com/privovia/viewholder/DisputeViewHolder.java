/*
 * Shows one dispute row with the image, message, rental, booking number, a status label, host name
 * and date; it has no click handling. onBind stores the Dispute on the row's tag and in a field,
 * and maps the status to a display word. It also normalizes the date through a yyyy-MM-dd parse
 * and format, and ends by running the base animation.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Dispute;
import com.privovia.util.UIUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DisputeViewHolder extends BaseViewHolder {

    ImageView userImage;
    TextView cancelMsgTv;
    TextView rentalNameTv;
    TextView createdDate;
    TextView bookingIdTv;
    TextView cancelStatusTv;
    TextView hostNameTv;
    Dispute dispute;


    public DisputeViewHolder(View itemView) {
        super(itemView);

        userImage = (ImageView) itemView.findViewById(R.id.user_img);
        cancelMsgTv=itemView.findViewById(R.id.cancel_msg_tv);
        rentalNameTv=itemView.findViewById(R.id.rental_name_tv);

        bookingIdTv=itemView.findViewById(R.id.booking_id_tv);
        cancelStatusTv=itemView.findViewById(R.id.cancel_status_tv);
        hostNameTv  = itemView.findViewById(R.id.host_name);

        createdDate = (TextView) itemView.findViewById(R.id.date_tv);
    }

    @Override
    public void onBind(int position,Object object) {


        dispute = (Dispute) object;
        itemView.setTag(dispute);
        UIUtil.loadImageIntoCircleView(userImage, dispute.getUserImage());
        String message = dispute.getMessage();

        cancelMsgTv.setText(message);
        cancelMsgTv.setText(message);
        rentalNameTv.setText(dispute.getRentalName());

        bookingIdTv.setText(dispute.getBookingNumber());
        String status="";

        // Every status other than Processing, Reject or Completed, including unknown values, is
        // shown as "Pending". Only Reject is reworded, to "Rejected".
        if (dispute.getStatus().equals("Processing"))
            status="Processing";
        else if(dispute.getStatus().equals("Reject"))
            status="Rejected";
        else if(dispute.getStatus().equals("Completed"))
            status="Completed";
        else
            status="Pending";

        cancelStatusTv.setText(status);

        Date date = null;
        // The same pattern is used in and out, so a parsable value comes back zero-padded and any
        // time part after the date is dropped.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = input.parse(dispute.getDisputeDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        hostNameTv.setText("to "+ dispute.getHostName());
        // fall back to the raw value when the date could not be parsed
        createdDate.setText(date != null ? input.format(date) : dispute.getDisputeDate());


        // Passes onBind's position parameter to the base animation, as the other dispute holder
        // does.
        super.setAnimation(itemView, position);

    }
}
