/*
 * Shows host cancellations in a list. Each row inflates the fragment_host_cancel layout and is
 * bound by a HostCancelViewHolder with the row position and its HostCancel. The row count is the
 * size of the given list.
 */
package com.privovia.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.HostCancel;
import com.privovia.viewholder.HostCancelViewHolder;

import java.util.List;

public class HostCancelAdapter extends RecyclerView.Adapter {

    private List<HostCancel> cancel;

    public HostCancelAdapter(List<HostCancel> cancel) {
        this.cancel = cancel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_host_cancel, parent, false);
        return new HostCancelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HostCancelViewHolder) holder).onBind(position, cancel.get(position));
    }

    @Override
    public int getItemCount() {
        return cancel.size();
    }
}
