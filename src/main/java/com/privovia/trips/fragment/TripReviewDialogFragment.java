/*
 * Collects a written review and a star rating for a past trip. newInstance stores the Trip, and
 * onCreateDialog shows its title, booking number and property image. When the submit text view is
 * tapped, onClick checks the input before passing it to the listener set by setOnReviewClicked.
 * PastTripFragment uses that listener to forward the review to its presenter.
 */
package com.privovia.trips.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.customview.CircleImageView;
import com.privovia.datamodel.Trip;
import com.privovia.util.UIUtil;

public class TripReviewDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TRIP = "trip";
    RatingBar ratingBar;
    EditText reviewComments;
    TextView reviewSubmit;
    TextView reviewRentalName;
    CircleImageView userImage;
    TextView bookinNo;
    TextView ratingError;
    Trip trip;
    private TripReviewSubmitListener mListener;

    public interface TripReviewSubmitListener {
        /**
         * The rating arrives as a whole-number string built in onClick.
         */
        void onSubmitClicked(String comments, String rating);
    }

    public static TripReviewDialogFragment newInstance(Trip trip) {
        TripReviewDialogFragment tripReviewDialogFragment = new TripReviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TRIP, trip);
        tripReviewDialogFragment.setArguments(bundle);
        return tripReviewDialogFragment;
    }

    public void setOnReviewClicked(TripReviewSubmitListener reviewSubmitListener) {
        mListener = reviewSubmitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_trip_review_dialog, null);
        // The Trip must be present, because its getters are called right away.
        trip = (Trip) getArguments().getSerializable(TRIP);
        ratingBar = view.findViewById(R.id.review_rb);
        ratingError = view.findViewById(R.id.rating_error);
        reviewComments = view.findViewById(R.id.review_edit);
        reviewSubmit = view.findViewById(R.id.review_submit_tv);
        reviewRentalName = view.findViewById(R.id.review_rental_name);
        bookinNo = view.findViewById(R.id.review_booking_no);
        userImage = view.findViewById(R.id.user_img);
        reviewRentalName.setText(trip.getPropertyTitle());
        bookinNo.setText(trip.getBookingNumber());
        UIUtil.loadImageIntoView(userImage,trip.getPropertyImage());
        reviewSubmit.setOnClickListener(this);
        builder.setView(view);
        AlertDialog reviewDialog = builder.create();
        reviewDialog.setCanceledOnTouchOutside(false);
        return reviewDialog;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The checks run in order. A blank comment shows the text error first, and a zero
            // rating is flagged only once a comment is present, so the two problems surface on
            // separate taps.
            if (TextUtils.isEmpty(reviewComments.getText().toString().trim())) {
                reviewComments.setError(getString(R.string.error_review));
            } else if(ratingBar.getRating() == 0){
                ratingError.setVisibility(View.VISIBLE);
            }else{
                // The rating is cast to int before it becomes text, so 3.5 stars is sent as "3".
                // The rating error label is hidden before the dialog is dismissed.
                ratingError.setVisibility(View.GONE);
                dismiss();
                mListener.onSubmitClicked(reviewComments.getText().toString(),String.valueOf((int)ratingBar.getRating()));
            }
        }
    }
}
