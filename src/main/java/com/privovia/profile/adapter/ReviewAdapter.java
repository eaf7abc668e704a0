/*
 * Shows a plain list of reviews. Each row inflates review_list_item and is filled by a
 * ReviewViewHolder with the row position and the Review at that index.
 */
package com.privovia.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Review;
import com.privovia.viewholder.ReviewViewHolder;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter {

    protected final List<Review> mReviewList;

    public ReviewAdapter(List<Review> reviewList) {
        this.mReviewList = reviewList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_list_item, parent, false);
        return new ReviewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ReviewViewHolder) holder).onBind(position, mReviewList.get(position));
    }

    @Override
    public int getItemCount() {
        return mReviewList.size();
    }
}
