/*
 * Lists the available dates of an experience as rows with title, date, hour range and a choose
 * button. Pressing the button hands that row's ExperienceDates to the DateItemClickListener given
 * at construction. The adapter keeps the caller's list rather than a copy, so the caller must
 * notify it after changing the list.
 */
package com.privovia.experience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.experience.datamodel.experience_detail.ExperienceDates;

import java.util.List;

public class ExperienceDateAdapter extends RecyclerView.Adapter<ExperienceDateAdapter.MyViewHolder> {

    private List<ExperienceDates> list;
    private DateItemClickListener listeners;

    /**
     * Callback through which the screen learns which date was chosen.
     */
    public interface DateItemClickListener {
        void onDateClicked(ExperienceDates date);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mDate, mHours, mTitle;
        private Button mChoose;

        MyViewHolder(View view) {
            super(view);
            mDate = (TextView) view.findViewById(R.id.exp_detail_date);
            mHours = (TextView) view.findViewById(R.id.exp_detail_hrs);
            mTitle = (TextView) view.findViewById(R.id.exp_detail_title);
            mChoose = (Button) view.findViewById(R.id.exp_detail_choose);
        }
    }


    public ExperienceDateAdapter(DateItemClickListener listeners, List<ExperienceDates> list) {
        this.list = list;
        this.listeners = listeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exp_detail_dates_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below can capture this row's item.
        final ExperienceDates date = list.get(position);

        holder.mTitle.setText(date.getTitle());
        holder.mDate.setText(date.getDate());
        // Hours are joined with a spaced dash, e.g. start "10:00" and end "12:00" show "10:00 -
        // 12:00".
        holder.mHours.setText(date.getStartHours() + " - " + date.getEndHours());
        // A new listener is set on every bind, replacing the old one, so a recycled holder reports
        // the date it currently shows.
        holder.mChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listeners.onDateClicked(date);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per date, with no header or footer rows.
        return list.size();
    }
}
