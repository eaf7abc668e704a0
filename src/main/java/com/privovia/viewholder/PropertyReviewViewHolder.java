/*
 * Review row that reuses the base binding but overwrites the reviewer line, which the base fills
 * from getReviewBy, with the reviewer's user name.
 */
package com.privovia.viewholder;

import android.view.View;

import com.privovia.datamodel.Review;

public class PropertyReviewViewHolder extends ReviewViewHolder {

    public PropertyReviewViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(int position, Object object) {
        super.onBind(position, object);
        Review review = (Review) object;
        reviewerEmailTextView.setText(review.getUserName());
    }
}
