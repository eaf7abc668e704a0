/*
 * Base binding for a review row: avatar through UIUtil, comment text, reviewer, date, and a star
 * rating parsed from the review's rating string. The views are protected so subclasses such as
 * PropertyReviewViewHolder can call onBind first and then overwrite individual views.
 */
package com.privovia.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.customview.CircleImageView;
import com.privovia.datamodel.Review;
import com.privovia.util.AppLog;
import com.privovia.util.UIUtil;

public class ReviewViewHolder extends BaseViewHolder {
    protected CircleImageView reviewerImageView;
    protected TextView reviewerCommentTextView, reviewerEmailTextView, reviewedTimeTxt;
    protected AppCompatRatingBar reviewRatingBar;
    /**
     * Holds the review from the most recent bind.
     */
    Review review;

    public ReviewViewHolder(View itemView) {
        super(itemView);
        reviewerImageView = itemView.findViewById(R.id.reviewer_img);
        reviewerCommentTextView = itemView.findViewById(R.id.reviewer_cmt_tv);
        reviewerEmailTextView = itemView.findViewById(R.id.reviewer_email_tv);
        reviewRatingBar = itemView.findViewById(R.id.review_star);
        reviewedTimeTxt = itemView.findViewById(R.id.reviewed_time_txt);
    }

    @Override
    public void onBind(int position, Object object) {
        review = (Review) object;

        AppLog.debug("rent_your_space", "" + review.toString());

        UIUtil.loadImageIntoCircleView(reviewerImageView, review.getUserImage());
        reviewerCommentTextView.setText(review.getReviewMessage());
        reviewerEmailTextView.setText(review.getReviewBy());

        String reviewDate = review.getReviewDate();
        // The date string is shown exactly as the review supplies it; no formatting happens here.
        reviewedTimeTxt.setText(reviewDate);

        String reviewStar = review.getRating();

        // An empty string clears the rating; otherwise "4.5" gives 4.5 stars. Text that is
        // not a number throws NumberFormatException.
        if (!TextUtils.isEmpty(reviewStar)) {
            float star = Float.parseFloat(reviewStar);
            reviewRatingBar.setRating(star);
        } else {
            reviewRatingBar.setRating(0f);
        }
        // Runs after all views are filled and passes the position to the base class's animation
        // helper.
        super.setAnimation(itemView, position);
    }
}
