/*
 * Shows Schedule entries in a RecyclerView with one header_time_list row each, reading from the
 * caller's list by reference. Each TimeListViewHolder gets the listener when it is created, so
 * list, delete and activate taps return the tapped Schedule. Rows are bound by position, and the
 * count follows the list size.
 */
package com.privovia.createexperience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.datamodel.Schedule;
import com.privovia.createexperience.viewholder.TimeListViewHolder;

import java.util.List;

public class TimingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ListingItemClickListener mListener;
    private final List<Schedule> arrayList;

    /**
     * Row callbacks passed to every holder; the adapter invokes none of them directly.
     */
    public interface ListingItemClickListener {
        void onListClicked(Schedule schedule);

        void onDeleteClicked(Schedule schedule);

        void onActivateClicked(Schedule schedule);

    }

    public TimingAdapter(List<Schedule> arrayList, ListingItemClickListener mListener) {
        this.arrayList = arrayList;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_time_list, parent, false);
        RecyclerView.ViewHolder mainHolder = new TimeListViewHolder(view, mListener);
        return mainHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeListViewHolder) {
            Schedule model = arrayList.get(position);
            ((TimeListViewHolder) holder).onBind(position, model);
        }
    }

    @Override
    public int getItemCount() {
        // Reflects the list's current size, so changes the caller makes to the list appear after a
        // notify call.
        return arrayList.size();
    }
}
