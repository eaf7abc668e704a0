/*
 * Shows a wish list as a horizontal item with its image, title and item count. A tap anywhere on
 * the row is reported to a RecyclerItemClickListener. The bound WishListItem is stored as the
 * title view's tag, and onClick passes that tag on.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.WishListItem;
import com.privovia.util.RecyclerItemClickListener;
import com.privovia.util.UIUtil;

/***
 *
 * View holder for a horizontal wish list item
 *
 */
public class WishListHorizontalItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private RecyclerItemClickListener mClickListener;
    ImageView wishListImageView;
    TextView wishListItemTitleTextView;
    TextView wishListItemCountTextView;

    public WishListHorizontalItemViewHolder(View itemView, RecyclerItemClickListener mClickListener) {
        super(itemView);
        this.mClickListener = mClickListener;
        // The whole row is the click target, not just one child view.
        itemView.setOnClickListener(this);
        this.wishListImageView = itemView.findViewById(R.id.wish_list_item_image);
        this.wishListItemTitleTextView = (TextView) itemView.findViewById(R.id.wish_list_name_tv);
        this.wishListItemCountTextView = (TextView) itemView.findViewById(R.id.wish_list_item_count_tv);
    }

    @Override
    public void onBind(int position, Object dataObj) {

        WishListItem listItem = (WishListItem) dataObj;
        UIUtil.loadWishListImage(wishListImageView, listItem.getImage());
        wishListItemTitleTextView.setText(listItem.getTitle());
        // The item is stored on the title view rather than the row; onClick reads it from here.
        wishListItemTitleTextView.setTag(listItem);
        wishListItemCountTextView.setText(String.valueOf(listItem.getCount()));
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null){
            // Before the first bind the tag is null, so the listener would receive null.
            mClickListener.onItemClickListener(wishListItemTitleTextView.getTag());
        }
    }
}
