/*
 * Lists the timing entries of an experience history item, one row per ReadTiming, showing its
 * description, start date and timing text in the experience_dialog_timing layout. The list is read
 * on every bind and count, so changes to it appear once the adapter is notified.
 */
package com.privovia.exphistory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.exphistory.datamodel.ExperienceHistory;

import java.util.List;

public class ViewTimingAdapter extends RecyclerView.Adapter<ViewTimingAdapter.ViewHolder> {

    private List<ExperienceHistory.ReadTiming> timingList;

    public ViewTimingAdapter(List<ExperienceHistory.ReadTiming> timingList) {
        this.timingList = timingList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.experience_dialog_timing, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewTimingAdapter.ViewHolder holder, int position) {

        // Here position lies between 0 and getItemCount minus one, because RecyclerView binds only
        // existing rows.
        ExperienceHistory.ReadTiming readTiming = timingList.get(position);
        holder.Title.setText(readTiming.getDescription());
        holder.Date.setText(readTiming.getStartDate());
        holder.Time.setText(readTiming.getTiming());
    }

    @Override
    public int getItemCount() {
        return timingList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With each position as its own view type, RecyclerView reuses a holder only for that same
        // position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView Title, Date, Time;

        ViewHolder(View itemView) {
            super(itemView);


            Title = (TextView) itemView.findViewById(R.id.exp_dialog_title);
            Date = (TextView) itemView.findViewById(R.id.exp_dialog_date);
            Time = (TextView) itemView.findViewById(R.id.exp_dialog_time);


        }
    }

}
