/*
 * Shows a read-only list of disputes. Each row is inflated from the user cancel row layout and
 * filled by a DisputeViewHolder with the row position and the dispute at that position.
 */
package com.privovia.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Dispute;
import com.privovia.viewholder.DisputeViewHolder;

import java.util.List;

/**
 * This is an adapter to show the list of Disputes to specific users.
 */
public class DisputeAdapter extends RecyclerView.Adapter {

    private List<Dispute> mDisputeList;

    public DisputeAdapter(List<Dispute> disputeList) {
        this.mDisputeList = disputeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_user_cancel_list_item, parent, false);
        return new DisputeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DisputeViewHolder) holder).onBind(position, mDisputeList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDisputeList.size();
    }
}
