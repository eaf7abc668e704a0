/*
 * Shows a wish list entry whose image is loaded into a frame layout, with the title and item count
 * beside it. That frame layout is also the only click target. onClick passes the WishListItem kept
 * as the row tag to the listener.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.WishListItem;
import com.privovia.util.UIUtil;
import com.privovia.wishlist.wishlists.adapter.WishListItemAdapter;

/***
 *
 * View holder for a wish list item
 *
 */
public class WishListItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    WishListItemAdapter.OnWishListItemClickListener mClickListener;
    TextView wishListItemTitleTextView;
    TextView wishListItemCountTextView;
    FrameLayout progressImageViewLayout;

    public WishListItemViewHolder(View itemView, WishListItemAdapter.OnWishListItemClickListener listen) {
        super(itemView);
        this.mClickListener = listen;
        progressImageViewLayout = (FrameLayout) itemView.findViewById(R.id.progress_bar_layout);
        wishListItemTitleTextView = (TextView) itemView.findViewById(R.id.wish_list_name_tv);
        wishListItemCountTextView = (TextView) itemView.findViewById(R.id.wish_list_item_count_tv);
        // Only the image frame is clickable; taps elsewhere on the row are not reported.
        progressImageViewLayout.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object dataObj) {

        WishListItem listItem = (WishListItem) dataObj;

        UIUtil.loadImageIntoView(progressImageViewLayout, listItem.getImage());
        wishListItemTitleTextView.setText(listItem.getTitle());
        // Read back by onClick to find the tapped wish list.
        itemView.setTag(listItem);
        wishListItemCountTextView.setText(String.valueOf(listItem.getCount()));

    }

    @Override
    public void onClick(View view) {
        // The id check matches the only view this holder registers a listener on. A missing
        // listener drops the tap silently.
        if (view.getId() == R.id.progress_bar_layout){
            if (mClickListener != null){
                mClickListener.onWishListItemClicked((WishListItem)itemView.getTag());
            }
        }
    }
}
