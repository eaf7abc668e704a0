/*
 * Shows one review in a list row: reviewer image, comment, star rating, a highlighted
 * property-and-booking line, and a name-and-date line. The prefix of the name line depends on
 * whether the signed-in user is a host. onBind stores the review as the row's tag, and onClick
 * reads that tag back to hand the review to the listener when the image or the rental line is
 * tapped.
 */
package com.privovia.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.customview.CircleImageView;
import com.privovia.datamodel.UserReviews;
import com.privovia.profile.adapter.UserReviewAdapter;
import com.privovia.util.AppLog;
import com.privovia.util.UIUtil;

public class UserReviewHolder extends BaseViewHolder implements View.OnClickListener{

    protected CircleImageView reviewerImageView;
    protected TextView reviewNameDateTextView;
    protected TextView reviewerCommentTextView, reviewerRentalNameTextView;
    protected AppCompatRatingBar reviewRatingBar;
    /**
     * May be null; onClick then ignores every tap.
     */
    private final UserReviewAdapter.UserReviewItemClickListener listener;
    private UserReviews review;
    /**
     * Compared with "host" in onBind: that value gives a "by" prefix, and any other value gives a
     * "to" prefix.
     */
    private String loginUser;
    /**
     * Name-and-date line built on the latest bind.
     */
    String userName;

    /***
     * Constructor
     *
     * @param itemView      View
     */
    public UserReviewHolder(View itemView, UserReviewAdapter.UserReviewItemClickListener listener, String loginUser) {
        super(itemView);

        this.listener = listener;
        this.loginUser = loginUser;

        reviewerImageView = (CircleImageView) itemView.findViewById(R.id.reviewed_profile_img);
        reviewNameDateTextView = (TextView) itemView.findViewById(R.id.reviewed_name_date_txt);
        reviewerCommentTextView = (TextView) itemView.findViewById(R.id.reviewed_cmnt_txt);
        reviewRatingBar = (AppCompatRatingBar) itemView.findViewById(R.id.reviewed_star_rb);

        reviewerRentalNameTextView = (TextView) itemView.findViewById(R.id.rental_name_bookingNo);

        reviewerImageView.setOnClickListener(this);
        reviewerRentalNameTextView.setOnClickListener(this);

    }

    /***
     * Set the Review data into the View
     *
     * @param position  Position of the item
     * @param dataObj   Data object @UserReview
     */
    @Override
    public void onBind(int position, Object dataObj) {

        this.review = (UserReviews) dataObj;
        // onClick reads the review back from this tag, so the tag must be set before any tap is
        // handled.
        itemView.setTag(review);

        AppLog.debug("rent_your_space", "" + review.toString());

        UIUtil.loadImageIntoCircleView(reviewerImageView,review.getReviewerImage());

        String reviewComment = review.getReviewerComments();
        reviewerCommentTextView.setText(reviewComment);

        // With property "Loft" and booking "42" this builds "at Loft - 42". The span below then
        // covers indices 3 to 7, exactly "Loft", because the prefix "at " is three characters
        // long.
        String text = "at "+review.getReviewPropertyName() + " - " + review.getReviewBookinNo();
        Log.d("Length",review.getReviewPropertyName().length()+"");

        // Highlight the property name that follows the "at " prefix
        Spannable wordtoSpan = new SpannableString(text);
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 3, 3 + review.getReviewPropertyName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        reviewerRentalNameTextView.setText(wordtoSpan);

        String ratingS = review.getReviewerRating();

        // An empty rating clears the bar. Any other must be a decimal string such as "4.5", or
        // parseFloat throws.
        if(!TextUtils.isEmpty(ratingS)) {
            float rating = Float.parseFloat(ratingS);
            reviewRatingBar.setRating(rating);
        } else {
            reviewRatingBar.setRating(0f);
        }

        // For example, a host sees "by Ana - " followed by the review date, and any other user
        // sees "to Ana - " followed by the date.
        if(loginUser.equals("host")){
            userName = "by " + review.getReviewerName()+" - "+ review.getReviewDate();
        }else{
            userName = "to " + review.getReviewerName()+" - "+review.getReviewDate();
        }
        reviewNameDateTextView.setText(userName);
        // Row animation from the base class, keyed by position.
        super.setAnimation(itemView, position);

    }

    @Override
    public void onClick(View view) {

        if(this.listener == null)
            return ;

        int id = view.getId();

        // The rental text opens the property, the reviewer image the reviewer's profile.
        if(id == R.id.rental_name_bookingNo) {
            listener.onUserReviewTitleClicked((UserReviews) itemView.getTag());
        } else if (id == R.id.reviewed_profile_img) {
            listener.onUserReviewProfileClicked((UserReviews) itemView.getTag());
        }

    }

}
