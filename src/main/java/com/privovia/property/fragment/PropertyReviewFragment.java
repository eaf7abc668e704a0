/*
 * Shows one serialized Review: the reviewer's image, comment, name and star rating. newInstance
 * puts the review into the arguments, and onViewCreated binds the views and then fills them
 * through setReview.
 */
package com.privovia.property.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.customview.CircleImageView;
import com.privovia.datamodel.Review;
import com.privovia.util.UIUtil;

public class PropertyReviewFragment extends Fragment {
    private static final String REVIEW = "review";
    CircleImageView userImageView;

    TextView reviewerCommentTextView;

    TextView reviewNameTextView;

    AppCompatRatingBar appCompatRatingBar;

    /**
     * The Review goes into the arguments as a Serializable, so it is restored with the fragment
     * and read back in setReview.
     */
    public static Fragment newInstance(Review review) {
        Bundle args = new Bundle();
        args.putSerializable(REVIEW, review);
        PropertyReviewFragment fragment = new PropertyReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.review_list_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userImageView = (CircleImageView) view.findViewById(R.id.reviewer_img);
        reviewerCommentTextView = (TextView) view.findViewById(R.id.reviewer_cmt_tv);
        reviewNameTextView = (TextView) view.findViewById(R.id.reviewer_email_tv);
        appCompatRatingBar = (AppCompatRatingBar) view.findViewById(R.id.review_star);
        // setReview writes into the views, so it must run after they are looked up above.
        setReview();
    }

    private void setReview() {
        Review review = (Review) getArguments().getSerializable(REVIEW);
        UIUtil.loadImageIntoCircleView(userImageView, review.getUserImage());
        reviewerCommentTextView.setText(review.getReviewMessage());
        reviewNameTextView.setText(review.getUserName());
        // The rating arrives as text. When it is null or empty, the bar keeps its layout default.
        // Otherwise it is parsed as a float, so "4.5" shows four and a half stars, and text that
        // is not a number makes parseFloat throw NumberFormatException.
        String rateValue = review.getRating();
        if (!TextUtils.isEmpty(rateValue)) {
            float rate = Float.parseFloat(rateValue);
            appCompatRatingBar.setRating(rate);
        }
    }

    /**
     * Limits the comment to three lines and cuts off any overflow at the end with an ellipsis.
     */
    private void manageReviewCommentTextView() {
        reviewerCommentTextView.setLines(3);
        reviewerCommentTextView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
