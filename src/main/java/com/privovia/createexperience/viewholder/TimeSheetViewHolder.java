/*
 * Shows one time-sheet entry, with its title, date, start and end time and a status button, and
 * forwards edit, delete and activate taps to the adapter's listener. Click listeners are attached
 * once in the constructor, because each tap finds its entry through the row tag that onBind
 * replaces. onClick switches on the tapped view id and passes the tagged Time.TimeSheet to the
 * matching listener method.
 */
package com.privovia.createexperience.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.createexperience.adapter.TimeSheetAdapter;
import com.privovia.createexperience.datamodel.Time;

public class TimeSheetViewHolder extends BaseViewHolder implements View.OnClickListener {
    private final TimeSheetAdapter.ListingItemClickListener listener;
    private TextView Title, Date, STime, ETime;
    private Button Activate;

    public TimeSheetViewHolder(View itemView, TimeSheetAdapter.ListingItemClickListener listener) {
        super(itemView);
        this.listener = listener;

        Title = itemView.findViewById(R.id.tv_time_sheet_title);
        Date = itemView.findViewById(R.id.tv_time_sheet_dates);

        STime = itemView.findViewById(R.id.tv_time_sheet_start_time);
        ETime = itemView.findViewById(R.id.tv_time_sheet_end_time);

        // Edit and Delete are only needed to attach listeners, so they stay local; onClick tells
        // them apart by view id.
        ImageButton Edit = itemView.findViewById(R.id.ibtn_edit_time_sheet);
        ImageButton Delete = itemView.findViewById(R.id.ibtn_delete_time_sheet);
        Activate = itemView.findViewById(R.id.btn_active_time_sheet);

        Edit.setOnClickListener(this);
        Delete.setOnClickListener(this);
        Activate.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object object) {
        Time.TimeSheet timeSheet = (Time.TimeSheet) object;
        itemView.setTag(timeSheet);

        Title.setText(timeSheet.getTitle());
        Date.setText(timeSheet.getScheduleDate());

        STime.setText(timeSheet.getStartTime());
        ETime.setText(timeSheet.getEndTime());

        // getStatus true shows the active label; otherwise the in-active label is shown.
        Activate.setText(timeSheet.getStatus() ? R.string.active : R.string.in_active);

    }


    @Override
    public void onClick(View v) {
        // A null listener makes all three buttons ignore taps.
        if (listener == null) return;
        int id = v.getId();
        switch (id) {
            case R.id.ibtn_edit_time_sheet:
                listener.onEditClicked((Time.TimeSheet) itemView.getTag());
                break;
            case R.id.ibtn_delete_time_sheet:
                listener.onDeleteClicked((Time.TimeSheet) itemView.getTag());
                break;
            case R.id.btn_active_time_sheet:
                listener.onActivateClicked((Time.TimeSheet) itemView.getTag());
                break;
        }
    }
}
