/*
 * Shows one trip review that has already been written, in a read-only dialog. newInstance stores
 * the seven display strings in the arguments bundle under the keys below, and onCreateDialog reads
 * them back to fill the inflated layout, so both must use the same keys. Fragment arguments are
 * kept when the fragment is recreated, so the dialog rebuilds the same content after a
 * configuration change.
 */
package com.privovia.trips.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.customview.CircleImageView;
import com.privovia.util.UIUtil;

public class ReviewDisplayFragment extends DialogFragment {
    private static final String REVIEW = "review";
    private static final String DATE = "date";
    private static final String STAR_RATING = "star_rating";
    private static final String NAME = "name";
    private static final String USER_IMAGE = "user_image";
    private static final String PROPERTY_TITLE = "rental_name";
    private static final String BOOKING_NO = "booking_no";
    TextView reviewTextView;
    TextView dateTextView;
    TextView bookingNoTxt;
    CircleImageView userImageView;
    RatingBar ratingBar;
    TextView rentalNameTxt;

    /**
     * Values are stored as given. A null text value leaves its view empty, but the rating must not
     * be null because onCreateDialog parses it.
     */
    public static ReviewDisplayFragment newInstance(String name, String review, String date, String rating, String userImage, String rentalName, String bookingNo) {
        ReviewDisplayFragment fragment = new ReviewDisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REVIEW, review);
        bundle.putString(STAR_RATING, rating);
        bundle.putString(NAME, name);
        bundle.putString(USER_IMAGE, userImage);
        bundle.putString(DATE, date);
        bundle.putString(PROPERTY_TITLE, rentalName);
        bundle.putString(BOOKING_NO, bookingNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null root is passed because the AlertDialog supplies the parent when setView attaches
        // the layout.
        View view = inflater.inflate(R.layout.fragment_trip_review_display, null);
        reviewTextView = view.findViewById(R.id.review_tv);
        dateTextView = view.findViewById(R.id.review_date_tv);
        userImageView = view.findViewById(R.id.user_iv);
        ratingBar = view.findViewById(R.id.review_rb);
        rentalNameTxt = view.findViewById(R.id.rental_name_tv);
        bookingNoTxt = view.findViewById(R.id.booking_id_tv);
        Bundle data = getArguments();
        reviewTextView.setText(data.getString(REVIEW));
        // The rating travels as text and is parsed here, so "4" becomes 4.0f. A missing or
        // non-numeric value throws, and the dialog is not created.
        float starRating = Float.parseFloat(data.getString(STAR_RATING));
        ratingBar.setRating(starRating);
        UIUtil.loadImageIntoCircleView(userImageView, data.getString(USER_IMAGE));
        dateTextView.setText(data.getString(DATE));
        rentalNameTxt.setText(data.getString(PROPERTY_TITLE));
        bookingNoTxt.setText(data.getString(BOOKING_NO));
        builder.setView(view);
        AlertDialog reviewDialog = builder.create();
        // Touches outside the dialog do not close it; it has to be dismissed another way, such as
        // the back button.
        reviewDialog.setCanceledOnTouchOutside(false);
        return reviewDialog;
    }
}
