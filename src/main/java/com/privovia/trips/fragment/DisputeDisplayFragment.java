/*
 * Shows an already filed dispute as a read-only dialog with its text, date and the user's image.
 * The values go into the fragment's arguments through newInstance and are read back in
 * onCreateDialog, so the dialog can rebuild its contents after the fragment is recreated.
 */
package com.privovia.trips.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.customview.CircleImageView;
import com.privovia.util.UIUtil;

public class DisputeDisplayFragment extends DialogFragment {

    private static final String REVIEW="review";
    private static final String NAME="name";
    private static final String USER_IMAGE="user_image";
    private static final String DATE="date";

    TextView reviewTextView;
    TextView dateTextView;

    CircleImageView userImageView;

    /**
     * Use this factory rather than the constructor, because onCreateDialog reads its values from
     * these arguments.
     */
    public static DisputeDisplayFragment newInstance(String name,String review, String date, String userImage){
        DisputeDisplayFragment disputeDisplayFragment = new DisputeDisplayFragment();
        Bundle bundle=new Bundle();
        bundle.putString(REVIEW,review);
        bundle.putString(NAME,name);
        bundle.putString(USER_IMAGE,userImage);
        bundle.putString(DATE,date);
        disputeDisplayFragment.setArguments(bundle);
        return disputeDisplayFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        // The null parent is fine here because the AlertDialog supplies the container for the view
        // set on it.
        View view = layoutInflater.inflate(R.layout.fragment_trip_dispute_display,null);

        reviewTextView = view.findViewById(R.id.review_tv);
        dateTextView = view.findViewById(R.id.review_date_tv);
        userImageView = view.findViewById(R.id.user_iv);
        // The arguments must exist, so the fragment has to come from newInstance; a missing key
        // only yields a null string.
        Bundle bundle =getArguments();


        reviewTextView.setText(bundle.getString(REVIEW));
        UIUtil.loadImageIntoCircleView(userImageView,bundle.getString(USER_IMAGE));

        dateTextView.setText(bundle.getString(DATE));

        alertDialog.setView(view);

        Dialog dialog = alertDialog.create();
        // Tapping outside the dialog does not dismiss it; back or a dialog action has to be used.
        dialog.setCanceledOnTouchOutside(false);
        return  dialog;

    }
}
