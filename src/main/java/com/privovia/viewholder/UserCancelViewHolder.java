/*
 * Binds one cancellation the user sent into a read-only list row: image, rental name, booking
 * number, message, addressee and date. The raw status is mapped to display text, and the Cancel is
 * kept as the row view's tag.
 */
package com.privovia.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Cancel;
import com.privovia.util.UIUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserCancelViewHolder extends BaseViewHolder {

    ImageView userImage;
    TextView cancelMsgTv;
    TextView hostNameTv;
    TextView rentalNameTv;
    TextView bookingIdTv;
    TextView cancelStatusTv;
    private PopupWindow mPopupWindow;
    TextView createdDate;

    private Cancel cancel;

    /**
     * Constructor
     */
    public UserCancelViewHolder(View itemView) {
        super(itemView);

        userImage = (ImageView) itemView.findViewById(R.id.user_img);
        cancelMsgTv = (TextView) itemView.findViewById(R.id.cancel_msg_tv);
        rentalNameTv = (TextView) itemView.findViewById(R.id.rental_name_tv);
        bookingIdTv = (TextView) itemView.findViewById(R.id.booking_id_tv);
        cancelStatusTv = (TextView) itemView.findViewById(R.id.cancel_status_tv);
        hostNameTv = (TextView) itemView.findViewById(R.id.host_name);
        createdDate = (TextView) itemView.findViewById(R.id.date_tv);
    }


    @Override
    public void onBind(int position, Object dataObj) {
        cancel = (Cancel) dataObj;
        // Keeps the bound request reachable from the row view itself.
        itemView.setTag(cancel);

        UIUtil.loadImageIntoCircleView(userImage, cancel.getUserImage());
        String cancelMsg = cancel.getMessage();

        rentalNameTv.setText(cancel.getRentalName());
        bookingIdTv.setText(cancel.getBookingNumber());
        cancelMsgTv.setText(cancelMsg);
        Log.d("Cancel Status", cancel.getStatus());

        // "Accept" shows as "Cancelled" and "Reject" as "Rejected"; any other status is shown as
        // it came, so "Pending" stays "Pending".
        String statusText = cancel.getStatus().equals("Accept")?"Cancelled":cancel.getStatus().equals("Reject")?"Rejected":cancel.getStatus();
        cancelStatusTv.setText(statusText);

//         Format of the date defined in the input String
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;

//          Converting the input String to Date
        try {
            date = df.parse(cancel.getCancelDate());
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        hostNameTv.setText(String.format("to %s", cancel.getHostName()));

        // The parse-then-format round trip keeps a leading yyyy-MM-dd and drops anything after it.
        // Text that cannot be parsed is shown as received.
        String createdDateTv = date != null ? df.format(date) : cancel.getCancelDate();
        createdDate.setText(createdDateTv);



        // Row animation from the base class, keyed by position.
        super.setAnimation(itemView, position);
    }

}
