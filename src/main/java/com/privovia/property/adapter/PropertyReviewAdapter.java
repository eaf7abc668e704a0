/*
 * Shows property reviews as PropertyReviewViewHolder rows, using ReviewAdapter as its base but
 * overriding creation, binding and count. When detail_page is set, only the first three reviews
 * are shown.
 */
package com.privovia.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Review;
import com.privovia.profile.adapter.ReviewAdapter;
import com.privovia.viewholder.PropertyReviewViewHolder;

import java.util.List;

public class PropertyReviewAdapter extends ReviewAdapter {
    private final List<Review> mReviewList;
    boolean detail_page;

    public PropertyReviewAdapter(List<Review> reviewList, boolean detail_page) {
        super(reviewList);
        // Keeps its own reference to the same list, because binding and counting here read it
        // directly.
        mReviewList = reviewList;
        this.detail_page = detail_page;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_list_item, parent, false);
        return new PropertyReviewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PropertyReviewViewHolder) holder).onBind(position, mReviewList.get(position));
    }

    @Override
    public int getItemCount() {
        if (detail_page) {
            // On the detail page the count is capped at three: five reviews show three rows, and
            // two reviews show two.
            return mReviewList.size() < 3 ? mReviewList.size() : 3;
        } else
            return mReviewList.size();
    }
}
