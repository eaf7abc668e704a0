/*
 * Shows one dispute with the user image, message, rental, booking number, host name, date and a
 * status-dependent action area. onBind keeps the Dispute and its position in fields, then uses the
 * status string to pick which of the accept and reject buttons and the two status labels are
 * visible. onClick reads those fields and passes the status, dispute id, booking number and
 * position to the adapter's listener. The listener therefore decides what a tap means for the
 * current status.
 */
package com.privovia.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.customview.CircleImageView;
import com.privovia.datamodel.Dispute;
import com.privovia.profile.adapter.DisputeAboutAdapter;
import com.privovia.util.UIUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DisputeAboutViewHolder extends BaseViewHolder implements View.OnClickListener {

    CircleImageView userImage;
    TextView cancelMsgTv;
    TextView rentalNameTv;
    TextView bookingIdTv;
    TextView userNameTv;
    TextView createdDateTv;
    TextView txtAccept;
    TextView txtReject;

    Button btnAccept;
    Button btnReject;

    Dispute dispute;
    DisputeAboutAdapter.DisputeListener listener;
    int position;
    private PopupWindow mPopupWindow;

    public DisputeAboutViewHolder(View itemView, DisputeAboutAdapter.DisputeListener listener) {

        super(itemView);
        this.listener = listener;

        userImage = (CircleImageView) itemView.findViewById(R.id.user_img);
        cancelMsgTv = (TextView) itemView.findViewById(R.id.cancel_msg_tv);
        rentalNameTv = (TextView) itemView.findViewById(R.id.rental_name_tv);
        btnAccept = (Button) itemView.findViewById(R.id.btn_accept);
        bookingIdTv = (TextView) itemView.findViewById(R.id.booking_id_tv);
        btnReject = (Button) itemView.findViewById(R.id.btn_reject);

        userNameTv = (TextView) itemView.findViewById(R.id.user_name_tv);
        createdDateTv = (TextView) itemView.findViewById(R.id.created_date);

        txtAccept = (TextView) itemView.findViewById(R.id.txt_accept);
        txtReject = (TextView) itemView.findViewById(R.id.txt_reject);
        // Only the two buttons are registered; the row itself gets no click handler here.
        btnAccept.setOnClickListener(this);
        btnReject.setOnClickListener(this);
    }

    @Override
    public void onBind(int position,Object object) {

        dispute = (Dispute) object;
        this.position = position;
        UIUtil.loadImageIntoCircleView(userImage, dispute.getUserImage());
        String message = dispute.getMessage();

        cancelMsgTv.setText(message);
        rentalNameTv.setText(dispute.getRentalName());

        bookingIdTv.setText(dispute.getBookingNumber());


        // date stays null if parsing fails, which selects the raw-string fallback below.
        Date date = null;
        // Parsing and formatting with the same pattern normalizes the value. A parsable date with
        // single-digit month or day comes back zero-padded, and any time part after the date is
        // dropped.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = input.parse(dispute.getDisputeDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        userNameTv.setText("by " + dispute.getHostName());
        // fall back to the raw value when the date could not be parsed
        createdDateTv.setText(date != null ? input.format(date) : dispute.getDisputeDate());
        // Compared with exact, case-sensitive strings. A value that matches none of the four
        // branches leaves the visibilities as this recycled row last had them.
        String status = dispute.getStatus();
        Log.d("otherCancelstatus",dispute.getStatus());
        if (status.equals("Pending")) {
            btnAccept.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
            btnAccept.setClickable(true);
            btnReject.setClickable(true);
            btnAccept.setText("Accept");
            btnReject.setText("Reject");
            txtAccept.setVisibility(View.GONE);
            txtReject.setVisibility(View.GONE);
        } else if (status.equals("Processing")) {
            // In the Processing state the accept button stays clickable but reads "Processing",
            // and the listener receives this status with the tap.
            btnAccept.setText("Processing");
            btnAccept.setClickable(true);
            btnReject.setVisibility(View.GONE);
            btnAccept.setVisibility(View.VISIBLE);
            txtAccept.setVisibility(View.GONE);
            txtReject.setVisibility(View.GONE);
        } else if (status.equals("Completed")) {

            // Completed and rejected disputes show a text label instead of buttons.
            txtAccept.setVisibility(View.VISIBLE);
            txtAccept.setText("Completed");
            txtReject.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
        }
        else if (status.equals("Reject")) {

            txtAccept.setVisibility(View.GONE);
            txtReject.setText("Rejected");
            txtReject.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
        }

        // Applies the base holder's entrance animation to the row at this position.
        super.setAnimation(itemView, position);
    }

    @Override
    public void onClick(View view) {

        if (listener == null) {
            return;
        }

        switch (view.getId()) {

            case R.id.btn_accept:
                // Sends the stored status so the listener can tell a Pending accept from a
                // Processing one.
                listener.acceptClicked(dispute.getStatus(), dispute.getDisputeId(), dispute.getBookingNumber(), position);
                break;

            case R.id.btn_reject:
                listener.rejectClicked(dispute.getStatus(), dispute.getDisputeId(), dispute.getBookingNumber(), position);
                break;
        }

    }

}
