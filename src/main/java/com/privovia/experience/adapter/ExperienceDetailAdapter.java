/*
 * Shows the reviews of an experience, one row per entry in the list passed to the constructor.
 * Each bind copies the reviewer's first name, text, date and rating into the row. The profile
 * image is handed to UIUtil, which loads it into the round image view.
 */
package com.privovia.experience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.experience.datamodel.experience_detail.ExperienceReviews;
import com.privovia.util.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExperienceDetailAdapter extends RecyclerView.Adapter<ExperienceDetailAdapter.MyViewHolder> {
    /**
     * Held by reference; later changes to the list show only after the adapter is notified.
     */
    private List<ExperienceReviews> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mThumb;
        private TextView mName, mReviews;
        private RatingBar mRatingBar;
        private TextView mDate;

        public MyViewHolder(View view) {
            super(view);
            mThumb = view.findViewById(R.id.exp_reviewed_profile_img);
            mName = view.findViewById(R.id.exp_reviewed_name_txt);
            mReviews = view.findViewById(R.id.exp_reviewed_cmnt_txt);
            mRatingBar = view.findViewById(R.id.exp_reviewed_star_rb);
            mDate = view.findViewById(R.id.exp_reviewed_date_txt);
        }
    }

    public ExperienceDetailAdapter(List<ExperienceReviews> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exp_detail_review_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ExperienceReviews review = list.get(position);

        holder.mName.setText(review.getFirstName());
        holder.mReviews.setText(review.getReview());
        // The rating bar displays this review's own star count.
        holder.mRatingBar.setRating(review.getSingleReviewCount());
        // Image loading is delegated so every row loads pictures the same way.
        UIUtil.loadImageIntoView(holder.mThumb, review.getProfileImage());
        holder.mDate.setText(review.getReviewDate());
    }

    @Override
    public int getItemCount() {
        // Row count equals review count; an empty list shows no rows.
        return list.size();
    }
}
