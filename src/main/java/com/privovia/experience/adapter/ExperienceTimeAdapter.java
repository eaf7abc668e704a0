/*
 * Displays the schedule entries of an experience on the booking screen, one read-only row each. It
 * shows the title, date and time range, with no click handling.
 */
package com.privovia.experience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.experience.datamodel.experience_buy_now.ExperienceSchedules;

import java.util.List;

public class ExperienceTimeAdapter extends RecyclerView.Adapter<ExperienceTimeAdapter.MyViewHolder> {
    private List<ExperienceSchedules> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mDate, mHours, mTitle;

        MyViewHolder(View view) {
            super(view);
            // View ids must exist in the exp_book_now_timing layout, or findViewById returns null
            // and binding fails.
            mDate = (TextView) view.findViewById(R.id.exp_detail_date);
            mHours = (TextView) view.findViewById(R.id.exp_detail_hrs);
            mTitle = (TextView) view.findViewById(R.id.exp_detail_title);
        }
    }


    public ExperienceTimeAdapter(List<ExperienceSchedules> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exp_book_now_timing, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ExperienceSchedules date = list.get(position);

        holder.mTitle.setText(date.getTitle());
        holder.mDate.setText(date.getScheduleDate());
        // Time range shown as start and end joined by " - ".
        holder.mHours.setText(date.getStartTime() + " - " + date.getEndTime());

    }

    @Override
    public int getItemCount() {
        // One row per schedule entry.
        return list.size();
    }
}
