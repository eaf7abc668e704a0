/*
 * Shows one schedule as a row with its date range and an active/inactive button. Taps on the
 * header card, delete button and activate button go to the adapter's listener. onBind stores the
 * Schedule as the row tag, and onClick maps the tapped view's id to the matching listener method,
 * passing that tagged schedule.
 */
package com.privovia.createexperience.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.createexperience.adapter.TimingAdapter;
import com.privovia.createexperience.datamodel.Schedule;

public class TimeListViewHolder extends BaseViewHolder implements View.OnClickListener {
    private final TimingAdapter.ListingItemClickListener listener;
    private TextView startDate, endDate;
    private CardView header;
    private ImageButton delete;
    private Button activate;

    public TimeListViewHolder(View itemView, TimingAdapter.ListingItemClickListener listener) {
        super(itemView);
        this.listener = listener;

        startDate = itemView.findViewById(R.id.tv_timing_h_start_date);
        endDate = itemView.findViewById(R.id.tv_timing_h_end_date);

        header = itemView.findViewById(R.id.cv_header);
        delete = itemView.findViewById(R.id.ibtn_delete_schedule);
        activate = itemView.findViewById(R.id.btn_active_schedule);
    }

    @Override
    public void onBind(int position, Object object) {
        Schedule schedule = (Schedule) object;
        itemView.setTag(schedule);

        startDate.setText(schedule.getFromDate());
        endDate.setText(schedule.getToDate());
        // getDateStatus true shows the active label, false the in-active one. A tap on the button
        // only reports to the listener; this holder does not change the label itself.
        activate.setText(schedule.getDateStatus() ? R.string.active : R.string.in_active);

        header.setOnClickListener(this);
        delete.setOnClickListener(this);
        activate.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Without a listener every tap is ignored, and ids not listed in the switch fall through
        // and do nothing.
        if (listener == null) return;
        int id = v.getId();
        switch (id) {
            case R.id.cv_header:
                listener.onListClicked((Schedule) itemView.getTag());
                break;
            case R.id.ibtn_delete_schedule:
                listener.onDeleteClicked((Schedule) itemView.getTag());
                break;
            case R.id.btn_active_schedule:
                listener.onActivateClicked((Schedule) itemView.getTag());
                break;
        }
    }
}
