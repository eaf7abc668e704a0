/*
 * Feeds a horizontal strip of wish lists: each WishListItem is bound into a
 * WishListHorizontalItemViewHolder, which is given the click listener passed to the constructor.
 * setWishlistItem swaps in a new list and redraws all rows.
 */
package com.privovia.wishlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.WishListItem;
import com.privovia.util.RecyclerItemClickListener;
import com.privovia.viewholder.WishListHorizontalItemViewHolder;

import java.util.List;

public class WishListHorizontalItemAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private RecyclerItemClickListener mItemListener;
    /**
     * Not final because setWishlistItem replaces it; it has to be non-null, since getItemCount
     * calls size on it.
     */
    private List<WishListItem> mWishListItemList;

    public WishListHorizontalItemAdapter(Context context, List<WishListItem> wishListItemList, RecyclerItemClickListener itemListener) {
        mContext = context;
        mWishListItemList = wishListItemList;
        mItemListener = itemListener;
    }

    public void setWishlistItem(List<WishListItem> wishListItemList) {
        mWishListItemList = wishListItemList;
        // A wholly new list gives no per-item changes to report, so every row is refreshed at
        // once.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = layoutInflater.inflate(R.layout.wishlist_horizontal_item, parent, false);
        // Every holder gets the same listener, fixed for the adapter's lifetime.
        return new WishListHorizontalItemViewHolder(convertView, mItemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            ((WishListHorizontalItemViewHolder) viewHolder).onBind(position, mWishListItemList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from whichever list was set last, so it matches the rows the holders
        // bind.
        return mWishListItemList.size();
    }
}
