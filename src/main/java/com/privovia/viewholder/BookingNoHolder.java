/*
 * Shows one booking number with a checkbox and reports check changes to the adapter's selection
 * listener. onBind records the position and sets the checkbox from the model. A tap on the
 * surrounding layout is turned into a checkbox click, so both paths end in the same setSelection
 * call.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.BookingNo;
import com.privovia.inbox.adapter.BookingNoAdapter;

public class BookingNoHolder extends BaseViewHolder implements View.OnClickListener {

    TextView tvTitle;
    CheckBox checkBox;
    RelativeLayout relativeLayout;
    int position;
    private BookingNoAdapter.SelectionListener mClickListener;

    public BookingNoHolder(View itemView, BookingNoAdapter.SelectionListener clickListener) {
        super(itemView);
        this.mClickListener = clickListener;
        tvTitle = itemView.findViewById(R.id.tv_title);
        checkBox = itemView.findViewById(R.id.checkbox);
        relativeLayout=itemView.findViewById(R.id.rl_view);

    }

    @Override
    public void onBind(int position, Object item) {
        this.position=position;
        BookingNo bookingNo = (BookingNo) item;
        checkBox.setChecked(bookingNo.isChecked());
        tvTitle.setText(bookingNo.getBookingNo());

        // setChecked above does not fire these click listeners, so binding alone never calls
        // setSelection.
        checkBox.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox:
                // When the click listener runs, isChecked already holds the toggled state.
                mClickListener.setSelection(position,checkBox.isChecked());
                break;

            case R.id.rl_view:
                checkBox.performClick();
                break;
        }
    }
}
