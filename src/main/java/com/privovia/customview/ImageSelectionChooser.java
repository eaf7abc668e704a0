package com.privovia.customview;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.privovia.R;

/**
 * Description :  A Custom class to display Alert box for list of image sources like Camera, Gallery.
 */
public class ImageSelectionChooser implements DialogInterface.OnClickListener {

    /**
     * onClick tells options apart by label equality, so these labels must stay distinct; any index
     * past 1 counts as Cancel.
     */
    private String[] mOptions = new String[]{"Take Photo", "Choose from Gallery", "Cancel"};
    AlertDialog.Builder mBuilder;
    private final ImageChooserItemListener mListener;

    public ImageSelectionChooser(Context context, ImageChooserItemListener listener) {

        mListener = listener;

        mBuilder = new AlertDialog.Builder(context);

        mBuilder.setTitle(R.string.add_photo);

        mBuilder.setItems(mOptions, this);
    }

    public void showOptions() {
        mBuilder.show();
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is the index of the tapped item in mOptions; comparing labels gives the same
        // result as comparing indices while the labels differ.
        if (mOptions[which].equals(mOptions[0])) {

            //camera selected.
            mListener.optionCameraSelected();

        } else if (mOptions[which].equals(mOptions[1])) {

            //gallery selected.
            mListener.optionGallerySelected();

        } else {

            //Cancel selected.
            dialog.dismiss();
        }
    }

    /**
     * Listener to get events for the image item selected.
     */
    public interface ImageChooserItemListener {

        void optionCameraSelected();

        void optionGallerySelected();

    }
}
