/*
 * Shows a list of wish-list items in a RecyclerView using one row layout and one view-holder type,
 * handing each holder the shared click listener. Binding reads items by position straight from the
 * list given at construction.
 */
package com.privovia.wishlist.wishlists.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.WishListItem;
import com.privovia.experience.viewholder.ExperienceWishListItemViewHolder;

import java.util.List;

public class ExperienceWishListItemAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; changes the caller makes appear only after the adapter is
     * notified.
     */
    private final List<WishListItem> mWishListItemList;
    private final Context mContext;
    /**
     * Passed to every view holder on creation, so all rows report clicks to the same listener.
     */
    private OnWishListItemClickListener mItemListener;

    public interface OnWishListItemClickListener {
        void onWishListItemClicked(WishListItem propertyItem);
    }

    public ExperienceWishListItemAdapter(Context context, List<WishListItem> wishListItemList, OnWishListItemClickListener mItemListener) {
        this.mContext = context;
        this.mWishListItemList = wishListItemList;
        this.mItemListener = mItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params resolve.
        v = inflater.inflate(R.layout.wishlist_item, parent, false);
        return new ExperienceWishListItemViewHolder(v, mItemListener);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            // The cast holds because onCreateViewHolder only ever returns this holder type.
            ExperienceWishListItemViewHolder itemViewHolder = (ExperienceWishListItemViewHolder) holder;
            itemViewHolder.onBind(position, mWishListItemList.get(position));
        }
    }


    @Override
    public int getItemCount() {
        // Tracks the list's current size, so an empty list shows no rows.
        return mWishListItemList.size();
    }


}
