/*
 * Binds a list of Inbox items, owned by the caller, to rows inflated from inbox_fragment_item.
 * Each row is held by an InboxViewHolder, which carries both the row click listener and the inbox
 * click listener. removeItem edits the same list the caller passed in.
 */
package com.privovia.inbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Inbox;
import com.privovia.inbox.inboxeInterface.InboxClickListener;
import com.privovia.util.RecyclerItemClickListener;
import com.privovia.viewholder.InboxViewHolder;

import java.util.List;

public class InboxRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Inbox> mInboxItems;
    RecyclerItemClickListener mClickListener;
    InboxClickListener inboxClickListener;

    public InboxRecyclerViewAdapter(List<Inbox> items, RecyclerItemClickListener recyclerItemClickListener) {

        mInboxItems = items;
        mClickListener = recyclerItemClickListener;
    }

    /**
     * Holders read this listener only when they are created, so set it before the adapter is
     * attached.
     */
    public void setInboxClickListener(InboxClickListener inboxClickListener) {

        this.inboxClickListener = inboxClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inbox_fragment_item, parent, false);
        return new InboxViewHolder(view, mClickListener, inboxClickListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ((InboxViewHolder) holder).onBind(position, mInboxItems.get(position));
    }

    @Override
    public int getItemCount() {

        return mInboxItems.size();
    }

    public void removeItem(int position) {

        mInboxItems.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their positions shift down by one; for
        // example, removing index 0 makes the old index 1 rebind as 0.
        notifyItemRangeChanged(position, mInboxItems.size());
    }

}
