/*
 * Dialog for cancelling a trip, which runs in one of two modes chosen by the boolean stored under
 * CANCEL. With false it shows the Trip's title, booking number and address, plus an input for the
 * reason; onClick checks the reason and hands it to the listener set by setOnCancelClicked. With
 * true it shows a cancellation that has already been made, built from plain strings. In that mode
 * it hides the input and submit button and reformats the stored date. Each factory method fills
 * only the keys that its mode reads.
 */
package com.privovia.trips.fragment;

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
import com.privovia.datamodel.Trip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TripCancelDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TRIPS = "trip";
    private static final String MESSAGE = "message";
    private static final String ADDRESS = "address";
    private static final String CANCEL = "cancel";
    private static final String NAME = "name";
    private static final String BOOKING_NO = "Booking_no";
    private static final String DATE = "cancelled_date";
    /**
     * Mode flag read from the arguments in onCreateDialog; false means a new cancellation is being
     * entered.
     */
    boolean cancel;
    String cancelledDate;
    EditText cancelCommentEd;
    TextView rentNameTv;
    TextView bookingIdTv;
    TextView locationTv;
    TextView cancelledMsgTv;
    TextView cancelledDateTv;
    TextInputLayout textContainer;
    Button sumbitCancel;
    TextView cancelTitle;
    /**
     * Receives the comment when a valid reason is submitted; if no listener is set, the submit
     * button does nothing.
     */
    private TripCancelSubmitListener mListener;
    Trip trip;
    String message;
    String address;
    String bookingNo;
    String name;

    public interface TripCancelSubmitListener {
        void onSubmitClicked(String cancelComments);
    }

    /**
     * Factory for entry mode. Only the Trip is stored, so passing true would make onCreateDialog
     * read strings that are not in the bundle.
     */
    public static TripCancelDialogFragment newInstance(boolean cancel, Trip trip) {
        TripCancelDialogFragment tripCancelDFragment = new TripCancelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CANCEL, cancel);
        bundle.putSerializable(TRIPS, trip);
        tripCancelDFragment.setArguments(bundle);
        return tripCancelDFragment;
    }

    /**
     * Factory for read-only mode. No Trip is stored, so cancel should be true, or onCreateDialog
     * will look for a Trip that is not there.
     */
    public static TripCancelDialogFragment newInstanceCancelled(boolean cancel, String name, String bookingNo, String address, String message, String cancelledDate) {
        TripCancelDialogFragment tripCancelDFragment = new TripCancelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CANCEL, cancel);
        bundle.putString(NAME, name);
        bundle.putString(BOOKING_NO, bookingNo);
        bundle.putString(ADDRESS, address);
        bundle.putString(MESSAGE, message);
        bundle.putString(DATE, cancelledDate);

        tripCancelDFragment.setArguments(bundle);
        return tripCancelDFragment;
    }

    public void setOnCancelClicked(TripCancelSubmitListener tripCancelSubmitListener) {
        mListener = tripCancelSubmitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // This layout is shared with the dispute dialog, which uses the same view ids.
        View view = inflater.inflate(R.layout.fragment_user_cancel_dialog, null);
        cancelCommentEd = view.findViewById(R.id.cancel_edit);
        rentNameTv = view.findViewById(R.id.rent_name_tv);
        cancelTitle = view.findViewById(R.id.cancel_title);
        bookingIdTv = view.findViewById(R.id.booking_id_tv);
        locationTv = view.findViewById(R.id.location_tv);
        cancelledDateTv = view.findViewById(R.id.cancelled_date_tv);
        cancelledMsgTv = view.findViewById(R.id.cancel_msg_tv);
        textContainer = view.findViewById(R.id.textContainer);
        sumbitCancel = view.findViewById(R.id.cancel_submit);

        cancel = getArguments().getBoolean(CANCEL);
        Log.d("cancel", "" + cancel);
        if (!cancel) {
            // The Trip must be present in this mode, because its getters are called without a null
            // check.
            trip = (Trip) getArguments().getSerializable(TRIPS);
            rentNameTv.setText(trip.getPropertyTitle());
            textContainer.setVisibility(View.VISIBLE);
            bookingIdTv.setText(trip.getBookingNumber());
            locationTv.setText(trip.getPropertyAddress());
        } else {
            cancelledDate = getArguments().getString(DATE);
            Date convertedDate = null;
            // The date is parsed and formatted again with the same yyyy-MM-dd pattern, which keeps
            // only the leading date part. Parsing stops after the day, so a trailing time such as
            // " 10:30" is dropped. Text that does not start in this form raises ParseException;
            // convertedDate then stays null and the date view keeps its layout text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                convertedDate = sdf.parse(cancelledDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Read-only mode hides every input, so nothing can be submitted.
            cancelCommentEd.setVisibility(View.GONE);
            sumbitCancel.setVisibility(View.GONE);
            textContainer.setVisibility(View.GONE);
            cancelledMsgTv.setVisibility(View.VISIBLE);
            cancelledDateTv.setVisibility(View.VISIBLE);
            cancelTitle.setText(R.string.cancelled);
            rentNameTv.setText(getArguments().getString(NAME));
            bookingIdTv.setText(getArguments().getString(BOOKING_NO));
            locationTv.setText(getArguments().getString(ADDRESS));
            cancelledMsgTv.setText(getArguments().getString(MESSAGE));
            if (convertedDate != null)
                cancelledDateTv.setText(sdf.format(convertedDate));

        }
        sumbitCancel.setOnClickListener(this);
        builder.setView(view);
        AlertDialog cancelDailog = builder.create();
        cancelDailog.setCanceledOnTouchOutside(false);
        return cancelDailog;
    }


    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // A blank or whitespace-only comment shows an error and keeps the dialog open. A valid
            // comment closes the dialog first and is then passed on without trimming.
            if (TextUtils.isEmpty(cancelCommentEd.getText().toString().trim())) {
                cancelCommentEd.setError(getString(R.string.error_cancel));
            } else {
                dismiss();
                mListener.onSubmitClicked(cancelCommentEd.getText().toString());
            }
        }
    }

}
