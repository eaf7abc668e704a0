/*
 * Shows reviews about a user, with tappable reviewer profile and title. The adapter is typed to
 * UserReviewHolder, so binding needs no cast. The constructor's listener and login user are passed
 * to every holder it creates. The holder then uses them when it binds the review at each position.
 */
package com.privovia.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.UserReviews;
import com.privovia.viewholder.UserReviewHolder;

import java.util.List;

/**
 * This is an adapter to show the list of Reviews to specific users.
 */
public class UserReviewAdapter extends RecyclerView.Adapter<UserReviewHolder> {

    protected final List<UserReviews> mReviewList;
    private UserReviewItemClickListener mListener;
    /**
     * The logged-in user value is passed unchanged to every holder.
     */
    String loginUser;

    public UserReviewAdapter(List<UserReviews> reviewList, UserReviewItemClickListener listener, String loginUser) {
        this.mReviewList = reviewList;
        this.mListener = listener;
        this.loginUser = loginUser;
    }

    @Override
    public UserReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_reviews_list_item, parent, false);
        return new UserReviewHolder(v, mListener, loginUser);
    }

    @Override
    public void onBindViewHolder(UserReviewHolder holder, int position) {
        holder.onBind(position, mReviewList.get(position));
    }

    @Override
    public int getItemCount() {
        return mReviewList.size();
    }

    /**
     * Interface for listening the click on UserReview item
     */
    public interface UserReviewItemClickListener {

        void onUserReviewProfileClicked(UserReviews review);

        void onUserReviewTitleClicked(UserReviews review);
    }
}
