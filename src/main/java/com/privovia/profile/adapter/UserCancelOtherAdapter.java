/*
 * Shows cancellations that the viewer can accept or reject. The single CancelBookingListener given
 * to the constructor is passed to every UserCancelOtherViewHolder, and each bind supplies the row
 * position and its Cancel. The holders then report button taps through that listener.
 */
package com.privovia.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Cancel;
import com.privovia.viewholder.UserCancelOtherViewHolder;

import java.util.List;

/**
 * This is an adapter to show the list of user cancel to specific users.
 */
public class UserCancelOtherAdapter extends RecyclerView.Adapter {

    protected final List<Cancel> cancels;
    CancelBookingListener listener;

    public UserCancelOtherAdapter(List<Cancel> cancels, CancelBookingListener cancelBookingListener) {
        this.cancels = cancels;
        listener = cancelBookingListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_user_cancel_other_list_item, parent, false);
        return new UserCancelOtherViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserCancelOtherViewHolder) holder).onBind(position, cancels.get(position));
    }

    @Override
    public int getItemCount() {

        // A null list counts as 0 rows rather than failing, so no bind calls reach the list. An
        // empty list also gives 0.
        return (cancels != null && cancels.size() != 0) ? cancels.size() : 0;
    }

    /**
     * Both callbacks get the ids for the row and the cancellation type, so the handler can tell
     * which kind of cancellation was acted on.
     */
    public interface CancelBookingListener {

        void acceptClicked(String bookingId, String userId, int cancelType);

        void rejectClicked(String itemId, String userId, int cancelType);
    }
}
