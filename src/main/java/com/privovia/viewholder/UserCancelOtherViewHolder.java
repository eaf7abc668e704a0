/*
 * Binds one cancellation request, as seen by the other party of a booking, into a list row.
 * Depending on its status the row shows either Accept/Reject buttons or a fixed status label.
 * onBind stores the Cancel and its position in fields, and onClick later reads both to tell the
 * CancelBookingListener which request was acted on, so a click only carries data after a bind. The
 * reject label's layout text is saved at construction because some statuses overwrite that label
 * on later binds.
 */
package com.privovia.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.customview.CircleImageView;
import com.privovia.datamodel.Cancel;
import com.privovia.profile.adapter.UserCancelOtherAdapter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserCancelOtherViewHolder extends BaseViewHolder implements View.OnClickListener{

    /**
     * Receives accept and reject taps; when it is null, onClick returns without doing anything.
     */
    UserCancelOtherAdapter.CancelBookingListener listener;
    PopupWindow mPopupWindow;
    CircleImageView userImage;
    TextView cancelMsgTv, rentalNameTv, bookingIdTv, userNameTv;
    Button btnAccept, btnReject;

    /**
     * Position from the latest bind, sent back to the listener with each tap.
     */
    int position;
    TextView createdDateTv;

    TextView txtAccept, txtReject;
    /**
     * Text the reject label has in the layout. It is kept so that a recycled row whose label was
     * replaced by another message can show it again for a "Reject" status.
     */
    CharSequence rejectText;

    /**
     * Request from the latest bind; onClick reads its cancel id and booking number.
     */
    Cancel cancel;


    public UserCancelOtherViewHolder(View itemView, UserCancelOtherAdapter.CancelBookingListener listener) {
        super(itemView);
        this.listener = listener;

        userImage = (CircleImageView) itemView.findViewById(R.id.user_img);
        cancelMsgTv = (TextView) itemView.findViewById(R.id.cancel_msg_tv);
        rentalNameTv = (TextView) itemView.findViewById(R.id.rental_name_tv);
        bookingIdTv = (TextView) itemView.findViewById(R.id.booking_id_tv);

        btnAccept = (Button) itemView.findViewById(R.id.btn_accept);
        btnReject = (Button) itemView.findViewById(R.id.btn_reject);

        userNameTv = (TextView) itemView.findViewById(R.id.user_name_tv);
        txtAccept = (TextView)itemView.findViewById(R.id.txt_accept);
        txtReject = (TextView)itemView.findViewById(R.id.txt_reject);
        rejectText = txtReject.getText();

        createdDateTv = (TextView) itemView.findViewById(R.id.created_date);

        btnAccept.setOnClickListener(this);
        btnReject.setOnClickListener(this);

    }


    @Override
    public void onBind(int pos, Object dataObj) {
        cancel = (Cancel) dataObj;
        this.position = pos;
        UIUtil.loadImageIntoCircleView(userImage, cancel.getUserImage());

        // Email saved in preferences for the signed-in user. It is compared with the request's
        // email below to decide whether the host-cancelled text is shown.
        String userEmail = AppPreference.getString(BaseApplication.getContext(), "useremail");
        String hostEmail = cancel.getEmail();
        Log.d("HostEamil",cancel.getEmail());
        String cancelMsg = cancel.getMessage();
        cancelMsgTv.setText(cancelMsg);
        rentalNameTv.setText(cancel.getRentalName());

        bookingIdTv.setText(cancel.getBookingNumber());
        userNameTv.setText(cancel.getHostName());

//         Format of the date defined in the input String
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;


//          Converting the input String to Date
        try {
            date = df.parse(cancel.getCancelDate());
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        userNameTv.setText("by "+cancel.getHostName());
        // DateFormat.parse reads only a leading yyyy-MM-dd, so text with a trailing time part is
        // cut to the date. Text that fails to parse is shown exactly as received.
        String createdDate = date != null ? df.format(date) : cancel.getCancelDate();
        createdDateTv.setText(createdDate);

        String status = cancel.getStatus();
        Log.d("otherCancelstatus", cancel.getStatus());
        // The branches are checked in order, so the email comparison only applies to statuses
        // other than "Pending", "Accept" and "Reject". In those cases both buttons are hidden and
        // the reject label shows either the host-cancelled string or the raw status text.
        if (status.equals("Pending")) {
            btnAccept.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
            btnAccept.setClickable(true);
            btnReject.setClickable(true);

            btnAccept.setText("Accept");
            btnReject.setText("Reject");

            txtAccept.setVisibility(View.GONE);
            txtReject.setVisibility(View.GONE);

        } else if (status.equals("Accept")) {
            txtAccept.setVisibility(View.VISIBLE);
            txtReject.setVisibility(View.GONE);

            btnReject.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);

        }else if (status.equals("Reject")){
            txtAccept.setVisibility(View.GONE);
            // Restores the layout text, because the two later branches replace this label's text
            // on a recycled row.
            txtReject.setText(rejectText);
            txtReject.setVisibility(View.VISIBLE);

            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }else if (userEmail.equals(hostEmail)){
            txtAccept.setVisibility(View.GONE);
            txtReject.setText(BaseApplication.getContext().getString(R.string.host_canclled));
            txtReject.setVisibility(View.VISIBLE);

            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }else {
            txtAccept.setVisibility(View.GONE);
            txtReject.setText(status);
            txtReject.setVisibility(View.VISIBLE);

            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }

        // Hands the row to the base class animation, keyed by the bound position.
        super.setAnimation(itemView, pos);

    }


    @Override
    public void onClick(View view) {

        if(listener == null)
            return;

        // Both buttons send the same cancel id, booking number and position; only the listener
        // method differs.
        switch (view.getId()) {
            case R.id.btn_accept:

                listener.acceptClicked(cancel.getCancelId(), cancel.getBookingNumber(), position );
                break;

            case R.id.btn_reject:
                listener.rejectClicked(cancel.getCancelId(), cancel.getBookingNumber(), position );
                break;

        }
    }
}
