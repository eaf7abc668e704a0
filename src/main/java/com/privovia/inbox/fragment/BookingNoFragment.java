/*
 * Dialog that lets the user tick booking numbers and returns the choice to its parent fragment. It
 * takes the list from its arguments and copies it into its own bookingNos list, which backs
 * BookingNoAdapter. As rows report changes, it flips each entry's checked flag. On submit it
 * collects the ticked numbers and passes them, together with the whole list, to the parent's
 * OnCompleteListener, so the parent must implement that interface and show this dialog as a child.
 */
package com.privovia.inbox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.datamodel.BookingNo;
import com.privovia.inbox.adapter.BookingNoAdapter;

import java.util.ArrayList;

public class BookingNoFragment extends DialogFragment implements View.OnClickListener, BookingNoAdapter.SelectionListener {

    private BookingNoAdapter bookingAdapter;
    private ArrayList<BookingNo> bookingNos = new ArrayList<>();

    private static final String KEY_BOOKING_IDS = "BookingNo";

    RecyclerView recyclerView;

    TextView headerTitle;

    ImageView closeImg;

    Button btnSubmit;

    OnCompleteListener onCompleteListener;

    public static BookingNoFragment newInstance(ArrayList<BookingNo> bookingNos) {

        BookingNoFragment fragment = new BookingNoFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BOOKING_IDS, bookingNos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the given fragment to the listener and rethrows a failed cast with the fragment's
     * text; a null fragment passes the cast and leaves the listener null.
     */
    public void onAttachToParentFragment(Fragment fragment) {

        try {
            onCompleteListener = (OnCompleteListener) fragment;
        } catch (final ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }

    public interface OnCompleteListener {
        void onComplete(ArrayList<String> bookingNo, ArrayList<BookingNo> bookingNos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs in onCreate so the listener is known before the dialog and its buttons exist.
        onAttachToParentFragment(getParentFragment());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.booking_list_layout, null);
        recyclerView =  v.findViewById(R.id.recyclerView);
        headerTitle =  v.findViewById(R.id.header_title);
        closeImg =  v.findViewById(R.id.close_img);
        btnSubmit =  v.findViewById(R.id.btn_submit);
        closeImg.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The adapter wraps the field list, which the next lines fill before the dialog is shown,
        // so the adapter starts with every entry.
        setRecyclerView();
        ArrayList<BookingNo> bookingNos = (ArrayList<BookingNo>) getArguments().getSerializable(KEY_BOOKING_IDS);
        // Adds to the field list rather than replacing it, so the adapter keeps holding the same
        // reference.
        this.bookingNos.addAll(bookingNos);
        builder.setView(v);

        final Dialog dialog = builder.create();
        // Keeps the dialog open when the user taps outside it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void setRecyclerView() {

        bookingAdapter = new BookingNoAdapter(bookingNos);
        bookingAdapter.setSelectionListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(BaseApplication.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(bookingAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close_img:
                this.dismiss();
                break;

            case R.id.btn_submit:

                ArrayList<String> booking = new ArrayList<>();
                // Collects the checked numbers in list order; for example, entries A (checked), B
                // and C (checked) give [A, C].
                for (int i = 0; i < bookingNos.size(); i++) {
                    if (bookingNos.get(i).isChecked())
                        booking.add(bookingNos.get(i).getBookingNo());
                }

                // Without a listener, submit does nothing and the dialog stays open.
                if (onCompleteListener != null) {
                    this.dismiss();
                    onCompleteListener.onComplete(booking, bookingNos);
                }
                break;
        }
    }

    @Override
    public void setSelection(int position, boolean isChecked) {

        // Updates the item in the shared list first, then redraws only that row.
        BookingNo bookingNo = bookingNos.get(position);
        bookingNo.setChecked(isChecked);
        bookingAdapter.updateValues(position);

    }
}
