/*
 * Shows Time.TimeSheet entries in a RecyclerView with one time_sheet_list_item row each, reading
 * from the caller's list by reference. Each TimeSheetViewHolder gets the listener when it is
 * created, so delete, edit and activate taps return the tapped TimeSheet to the caller. Rows are
 * bound by position.
 */
package com.privovia.createexperience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.datamodel.Time;
import com.privovia.createexperience.viewholder.TimeSheetViewHolder;

import java.util.List;

public class TimeSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ListingItemClickListener mListener;
    private final List<Time.TimeSheet> arrayList;

    /**
     * Row callbacks; the adapter never calls them itself and only hands the listener to each
     * holder.
     */
    public interface ListingItemClickListener {
        void onDeleteClicked(Time.TimeSheet timeSheet);

        void onEditClicked(Time.TimeSheet timeSheet);

        void onActivateClicked(Time.TimeSheet timeSheet);

    }

    public TimeSheetAdapter(List<Time.TimeSheet> arrayList, ListingItemClickListener mListener) {
        this.arrayList = arrayList;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_sheet_list_item, parent, false);
        RecyclerView.ViewHolder mainHolder = new TimeSheetViewHolder(view, mListener);
        return mainHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding happens only for TimeSheetViewHolder; other holder types are left as they are.
        if (holder instanceof TimeSheetViewHolder) {
            Time.TimeSheet model = arrayList.get(position);
            ((TimeSheetViewHolder) holder).onBind(position, model);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
