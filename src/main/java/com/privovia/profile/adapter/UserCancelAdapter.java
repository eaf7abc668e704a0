/*
 * Shows a read-only list of a user's cancellations. Each row inflates the same user cancel row
 * layout as the dispute list and is bound by a UserCancelViewHolder with the row position and its
 * Cancel.
 */
package com.privovia.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Cancel;
import com.privovia.viewholder.UserCancelViewHolder;

import java.util.List;

/**
 * This is an adapter to show the list of user cancel to specific users.
 */
public class UserCancelAdapter extends RecyclerView.Adapter {

    protected final List<Cancel> cancels;

    public UserCancelAdapter(List<Cancel> cancels) {
        this.cancels = cancels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_user_cancel_list_item, parent, false);
        return new UserCancelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserCancelViewHolder) holder).onBind(position, cancels.get(position));
    }

    @Override
    public int getItemCount() {
        return cancels.size();
    }
}
