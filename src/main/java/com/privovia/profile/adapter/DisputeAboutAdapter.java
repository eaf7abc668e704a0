/*
 * Shows a list of disputes where each row can be accepted or rejected. The adapter hands the same
 * DisputeListener to every view holder it creates, and on bind it passes the row position with the
 * dispute. That lets a callback report which row was acted on.
 */
package com.privovia.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Dispute;
import com.privovia.viewholder.DisputeAboutViewHolder;

import java.util.List;

public class DisputeAboutAdapter extends RecyclerView.Adapter {

    protected final List<Dispute> disputes;
    DisputeListener listener;

    public DisputeAboutAdapter(List<Dispute> disputes, DisputeListener listener) {
        this.disputes = disputes;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the other-party cancellation list.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_user_cancel_other_list_item, parent, false);
        return new DisputeAboutViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DisputeAboutViewHolder) holder).onBind(position, disputes.get(position));
    }

    @Override
    public int getItemCount() {
        return disputes.size();
    }

    /**
     * Each callback gets the booking and user ids, a remark, and the adapter position of the row.
     */
    public interface DisputeListener {
        void acceptClicked(String bookingId, String userId, String remark, int position);

        void rejectClicked(String bookingId, String userId, String remark, int position);
    }
}
