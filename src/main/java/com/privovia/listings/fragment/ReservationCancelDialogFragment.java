/*
 * A dialog for cancelling a reservation, with two modes chosen by the cancel flag in its
 * arguments. newInstance builds the editable mode, which shows the reservation's name, booking
 * number and address and asks for a reason. newInstanceCancelled builds the read-only mode from
 * plain strings and shows the cancellation message and date instead. In editable mode the owner
 * must call setOnHostCancelClicked before the user submits, because onClick hands the reason only
 * to that listener.
 */
package com.privovia.listings.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.privovia.R;
import com.privovia.datamodel.Reservation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReservationCancelDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set only in editable mode, from the arguments; it stays null in read-only mode.
     */
    Reservation reservation;
    private SumbitClickListener mListener;
    TextView rentNameTv, bookingIdTv, cancelledMsgTv, cancelledDateTv, cancelTitle, locationTv;
    EditText cancelCommentEd;
    Button sumbitCancel;

    boolean cancel;
    TextInputLayout textContainer;
    String cancelledDate, message;

    /**
     * Argument keys; each factory fills only the keys its mode reads in onCreateDialog.
     */
    private static final String RESERVATION = "reservation";
    private static final String CANCEL = "cancel";
    private static final String MESSAGE = "message";
    private static final String DATE = "cancelled_date";
    private static final String NAME = "name";
    private static final String BOOKING_NO = "Booking_no";
    private static final String ADDRESS = "address";

    public static ReservationCancelDialogFragment newInstance(boolean cancelled, Reservation reservation) {


        ReservationCancelDialogFragment reservationCancelDialogFragment = new ReservationCancelDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putBoolean(CANCEL, cancelled);
        bundle.putSerializable(RESERVATION, reservation);

        reservationCancelDialogFragment.setArguments(bundle);


        return reservationCancelDialogFragment;
    }

    public static ReservationCancelDialogFragment newInstanceCancelled(boolean cancelled,
                                                                       String name,
                                                                       String bookingNo,
                                                                       String address,
                                                                       String message,
                                                                       String cancelledDate) {
        ReservationCancelDialogFragment reservationCancelDialogFragment = new ReservationCancelDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putBoolean(CANCEL, cancelled);
        bundle.putString(NAME, name);
        bundle.putString(BOOKING_NO, bookingNo);
        bundle.putString(ADDRESS, address);
        bundle.putString(MESSAGE, message);
        bundle.putString(DATE, cancelledDate);

        reservationCancelDialogFragment.setArguments(bundle);

        return reservationCancelDialogFragment;
    }

    /**
     * The listener is kept only in a field, not in the arguments; while it is null, onClick just
     * logs.
     */
    public void setOnHostCancelClicked(SumbitClickListener sumbitClickListener) {
        Log.d("inerface", "listener");
        mListener = sumbitClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the AlertDialog takes the view through setView below.
        final View view = inflater.inflate(R.layout.fragment_user_cancel_dialog, null);
        cancelCommentEd = (EditText) view.findViewById(R.id.cancel_edit);
        rentNameTv = (TextView) view.findViewById(R.id.rent_name_tv);
        cancelTitle = (TextView) view.findViewById(R.id.cancel_title);
        bookingIdTv = (TextView) view.findViewById(R.id.booking_id_tv);
        textContainer = (TextInputLayout) view.findViewById(R.id.textContainer);
        locationTv = (TextView) view.findViewById(R.id.location_tv);
        cancelledDateTv = view.findViewById(R.id.cancelled_date_tv);
        cancelledMsgTv = (TextView) view.findViewById(R.id.cancel_msg_tv);
        sumbitCancel = (Button) view.findViewById(R.id.cancel_submit);
        sumbitCancel.setOnClickListener(this);

        // Mode switch: false expects a Reservation under RESERVATION, and true expects the string
        // keys set by newInstanceCancelled.
        cancel = getArguments().getBoolean(CANCEL);

        if (!cancel) {
            Log.d("cancel_false", "" + cancel);
            reservation = (Reservation) getArguments().getSerializable(RESERVATION);
            rentNameTv.setText(reservation.getName());
            bookingIdTv.setText(reservation.getBookingNo());
            locationTv.setText((reservation.getAddress()));
            // The comment field's container is shown only in this mode.
            textContainer.setVisibility(View.VISIBLE);
        } else {
            Log.d("cancel_true", "" + cancel);

            cancelledDate = getArguments().getString(DATE);
            // The date is parsed and then formatted again with the same pattern, so any text after
            // the date part, such as a time, is dropped from what is shown. SimpleDateFormat is
            // lenient by default, so out-of-range fields roll over instead of failing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date cancelled_date = null;
            try {
                cancelled_date = sdf.parse(cancelledDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Read-only mode hides the input and the submit button, so onClick cannot be reached
            // from this form.
            cancelCommentEd.setVisibility(View.GONE);
            sumbitCancel.setVisibility(View.GONE);
            cancelledMsgTv.setVisibility(View.VISIBLE);

            cancelledDateTv.setVisibility(View.VISIBLE);
            cancelTitle.setText(R.string.cancelled);
            textContainer.setVisibility(View.GONE);

            rentNameTv.setText(getArguments().getString(NAME));
            bookingIdTv.setText(getArguments().getString(BOOKING_NO));
            locationTv.setText((getArguments().getString(ADDRESS)));
            cancelledMsgTv.setText(getArguments().getString(MESSAGE));
            // Show the raw value when the date could not be parsed
            cancelledDateTv.setText(cancelled_date != null ? sdf.format(cancelled_date) : cancelledDate);

        }

        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Tapping outside does not close the dialog; it closes through submit or back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }

    @Override
    public void onClick(View view) {

        // Without a listener only a log line is written, and the dialog stays open.
        if (mListener != null) {
            // A reason of only spaces counts as empty and keeps the dialog open with an error on
            // the field. The text passed on is not trimmed.
            if (TextUtils.isEmpty(cancelCommentEd.getText().toString().trim())) {
                cancelCommentEd.setError(getString(R.string.error_cancel));

            } else {
                // Dismisses before calling back, so the listener runs while the dialog is already
                // closing.
                dismiss();
                mListener.submitClicked(cancelCommentEd.getText().toString());
            }

        } else {
            Log.d("mListener", "" + mListener);

        }

    }

    public interface SumbitClickListener {
        void submitClicked(String message);
    }
}
