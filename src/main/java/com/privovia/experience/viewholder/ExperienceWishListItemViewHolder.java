/*
 * Shows one wish list as a row with its name, its item count and a fixed cover image, and reports
 * taps on the image area to the adapter's listener. onBind stores the WishListItem as the row
 * view's tag, and onClick reads it back, so a tap reports the item from the latest bind.
 */
package com.privovia.experience.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.WishListItem;
import com.privovia.util.UIUtil;
import com.privovia.wishlist.wishlists.adapter.ExperienceWishListItemAdapter;

public class ExperienceWishListItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private String url = "http://wishlist.example/images/site/empty-wishlist.jpg";
    private ExperienceWishListItemAdapter.OnWishListItemClickListener mClickListener;
    private TextView wishListItemCountTextView;
    private TextView wishListItemTitleTextView;
    private FrameLayout progressImageViewLayout;

    public ExperienceWishListItemViewHolder(View itemView, ExperienceWishListItemAdapter.OnWishListItemClickListener onWishListItemClickListener) {
        super(itemView);
        mClickListener = onWishListItemClickListener;
        progressImageViewLayout = itemView.findViewById(R.id.progress_bar_layout);
        wishListItemTitleTextView = itemView.findViewById(R.id.wish_list_name_tv);
        wishListItemCountTextView = itemView.findViewById(R.id.wish_list_item_count_tv);
        // The holder itself handles clicks, but only for this layout; the title and count views
        // get no listener.
        progressImageViewLayout.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object item) {
        WishListItem model = (WishListItem) item;
        UIUtil.loadImageIntoView(progressImageViewLayout, url);
        wishListItemTitleTextView.setText(model.getTitle());
        // Tagging the row lets onClick find the current item without a separate field.
        itemView.setTag(model);
        // Converted to text because setText with an int would be read as a string resource id.
        wishListItemCountTextView.setText(String.valueOf(model.getCount()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.progress_bar_layout) {
            // With a null listener, taps do nothing.
            if (mClickListener != null) {
                mClickListener.onWishListItemClicked((WishListItem) itemView.getTag());
            }
        }
    }

}
