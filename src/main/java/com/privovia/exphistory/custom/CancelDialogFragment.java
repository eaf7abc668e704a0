/*
 * Shows an alert dialog with an experience's image, title, address, message and date, and the
 * dialog ignores touches outside it. newInstance stores the five strings in the fragment
 * arguments, and onCreateDialog inflates the layout, reads them back under the same keys and fills
 * the views. Because the values live in the arguments rather than in fields, they survive when the
 * system recreates the fragment.
 */
package com.privovia.exphistory.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.customview.CircleImageView;
import com.privovia.util.UIUtil;

public class CancelDialogFragment extends DialogFragment {

    /**
     * Argument keys, which newInstance and onCreateDialog must share; a key that differs makes the
     * value read back null.
     */
    private final static String TITLE = "TITLE";
    private final static String ADDRESS = "ADDRESS";
    private final static String IMAGE = "IMAGE";
    private final static String MESSAGE= "MESSAGE";
    private final static String DATE= "DATE";

    CircleImageView ImageView;
    TextView Title, Address,TvMessage,Date;



    public static CancelDialogFragment newInstance(String Image,String title, String address, String message,String date) {
        CancelDialogFragment fragment = new CancelDialogFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE, Image);
        args.putString(TITLE, title);
        args.putString(ADDRESS, address);
        args.putString(MESSAGE, message);
        args.putString(DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated without a parent because the AlertDialog becomes its container through setView.
        View view = inflater.inflate(R.layout.cancel_dialog_fragment, null);

        ImageView = (CircleImageView)view.findViewById(R.id.exp_iv);
        Title = (TextView)view.findViewById(R.id.tv_cancel_exp_title);
        Address = (TextView)view.findViewById(R.id.tv_cancel_exp_address);
        TvMessage = (TextView)view.findViewById(R.id.tv_cancel_exp_message);
        Date = (TextView)view.findViewById(R.id.tv_cancel_exp_date);

        // The arguments are present whenever the fragment came from newInstance, since that is
        // where they are set.
        Bundle bundle = getArguments();
        String  image =  bundle.getString(IMAGE);
        UIUtil.loadImageIntoCircleView(ImageView,image);
        String title =  bundle.getString(TITLE);
        Title.setText(title);
        String address = bundle.getString(ADDRESS);
        Address.setText(address);
        String message = bundle.getString(MESSAGE);
        TvMessage.setText(message);
        String date = bundle.getString(DATE);
        Date.setText(date);

        builder.setView(view);

        Dialog dialog = builder.create();

        // Only touches outside are ignored; the back button can still cancel the dialog, since
        // cancelable is left unchanged.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
