/*
 * Dialog for raising a dispute on a trip, or for showing one already raised, chosen by the boolean
 * stored under DISPUTE. It reuses the cancellation layout and its view ids and retitles it for
 * disputes. In entry mode it shows the Trip's title, booking number and address, and onClick hands
 * the typed reason to the listener set through setOnDsiputeClicked. In read-only mode it shows the
 * strings from newInstanceDisputed as given and hides the input and submit button.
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

public class TripDisputeDailogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TRIPS = "trip";
    private static final String DISPUTE = "dispute";
    private static final String MESSAGE = "message";
    private static final String ADDRESS = "address";
    /**
     * Same key text as in the cancellation dialog; here it holds the dispute date passed to
     * newInstanceDisputed.
     */
    private static final String DATE = "cancelled_date";
    private static final String NAME = "name";
    private static final String BOOKING_NO = "Booking_no";
    boolean dispute;
    String cancelledDate;
    EditText cancelCommentEd;
    TextView rentNameTv;
    TextView bookingIdTv;
    TextView locationTv;
    TextView cancelledMsgTv;
    TextView cancelledDateTv;
    TextInputLayout textContainer;
    TextView cancelTitle;
    Button sumbitCancel;
    String message;
    String address;
    String name;
    String bookingNo;
    Trip trip;
    private TripDisputeSubmitListener mListener;


    /**
     * Factory for entry mode. Its parameters are the Trip first and then the flag, the reverse
     * order of newInstanceDisputed.
     */
    public static TripDisputeDailogFragment newInstance(Trip trip, boolean dispute) {
        TripDisputeDailogFragment tripDsiputeDFragment = new TripDisputeDailogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(DISPUTE, dispute);
        bundle.putSerializable(TRIPS, trip);
        tripDsiputeDFragment.setArguments(bundle);
        tripDsiputeDFragment.setArguments(bundle);
        return tripDsiputeDFragment;
    }

    public static TripDisputeDailogFragment newInstanceDisputed(boolean dispute, String name, String bookingNo, String address, String message, String disputedDate) {
        TripDisputeDailogFragment tripDsiputeDFragment = new TripDisputeDailogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(DISPUTE, dispute);
        bundle.putString(NAME, name);
        bundle.putString(BOOKING_NO, bookingNo);
        bundle.putString(ADDRESS, address);
        bundle.putString(MESSAGE, message);
        bundle.putString(DATE, disputedDate);
        tripDsiputeDFragment.setArguments(bundle);
        return tripDsiputeDFragment;
    }

    public void setOnDsiputeClicked(TripDisputeSubmitListener cancelSubmitListener) {
        mListener = cancelSubmitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_user_cancel_dialog, null);
        cancelCommentEd = view.findViewById(R.id.cancel_edit);
        rentNameTv = view.findViewById(R.id.rent_name_tv);
        cancelTitle = view.findViewById(R.id.cancel_title);
        bookingIdTv = view.findViewById(R.id.booking_id_tv);
        locationTv = view.findViewById(R.id.location_tv);
        textContainer = view.findViewById(R.id.textContainer);
        cancelledDateTv = view.findViewById(R.id.cancelled_date_tv);
        cancelledMsgTv = view.findViewById(R.id.cancel_msg_tv);
        sumbitCancel = view.findViewById(R.id.cancel_submit);

        dispute = getArguments().getBoolean(DISPUTE);
        Log.d("dispute", "" + dispute);
        if (!dispute) {
            trip = (Trip) getArguments().getSerializable(TRIPS);
            // Without a Trip, the layout's default texts remain, including the cancellation title,
            // because the dispute title is set only inside this check.
            if (trip != null) {
                rentNameTv.setText(trip.getPropertyTitle());
                bookingIdTv.setText(trip.getBookingNumber());
                locationTv.setText(trip.getPropertyAddress());
                cancelTitle.setText(R.string.dispute);
            }
        } else {
            // Unlike the cancellation dialog, this one shows the date string exactly as received,
            // without parsing it.
            cancelledDate = getArguments().getString(DATE);
            textContainer.setVisibility(View.GONE);
            cancelCommentEd.setVisibility(View.GONE);
            sumbitCancel.setVisibility(View.GONE);
            cancelledMsgTv.setVisibility(View.VISIBLE);
            cancelledDateTv.setVisibility(View.VISIBLE);
            cancelTitle.setText(R.string.disputed);
            rentNameTv.setText(getArguments().getString(NAME));
            bookingIdTv.setText(getArguments().getString(BOOKING_NO));
            locationTv.setText(getArguments().getString(ADDRESS));
            cancelledMsgTv.setText(getArguments().getString(MESSAGE));
            cancelledDateTv.setText(cancelledDate);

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
            // A blank or whitespace-only reason shows an error and keeps the dialog open.
            // Otherwise the dialog closes first and the listener gets the text without trimming.
            if (TextUtils.isEmpty(cancelCommentEd.getText().toString().trim())) {
                cancelCommentEd.setError(getString(R.string.error_cancel));
            } else {
                dismiss();
                mListener.onSubmitClicked(cancelCommentEd.getText().toString());
            }
        }
    }

    /**
     * Implemented by the caller to receive the dispute reason exactly as typed.
     */
    public interface TripDisputeSubmitListener {
        void onSubmitClicked(String disputeComments);
    }

}
