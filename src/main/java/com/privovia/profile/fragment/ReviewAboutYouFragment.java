/*
 * Shows the reviews passed in through arguments as a RecyclerView list, or a "no reviews" message
 * when the list is empty. The list travels as a Serializable argument and goes to
 * UserReviewAdapter with the label "host". The adapter calls back here when a review's title or
 * reviewer is tapped, and these callbacks open the property detail or the reviewer's profile.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.UserReviews;
import com.privovia.listings.activity.ListingProfileActivity;
import com.privovia.profile.adapter.UserReviewAdapter;
import com.privovia.property.activity.PropertyDetailActivity;

import java.io.Serializable;
import java.util.List;

public class ReviewAboutYouFragment extends BaseFragment implements UserReviewAdapter.UserReviewItemClickListener{
    private static final String REVIEWS = "reviews";
    /**
     * Label passed to UserReviewAdapter along with the reviews; the sibling ReviewByYouFragment
     * passes "guest" instead.
     */
    String USER = "host";

    public static Fragment newInstance(List<UserReviews> userReviews){
        Fragment fragment = new ReviewAboutYouFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable to fit in the Bundle, so the List passed in must itself
        // be serializable or the cast fails.
        bundle.putSerializable(REVIEWS,(Serializable) userReviews);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.linear_recycler_view,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<UserReviews> reviewList = (List<UserReviews>) getArguments().getSerializable(REVIEWS);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        TextView _noDataTv = view.findViewById(R.id.no_data_tv);
        // An empty list shows the no-data text and hides the list, so no adapter is attached in
        // that case.
        if (reviewList.size() == 0){
            _noDataTv.setText(R.string.error_reviews);
            _noDataTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            _noDataTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new UserReviewAdapter(reviewList, this,USER));
        }

    }

    @Override
    public void onUserReviewTitleClicked(UserReviews userReviews) {
        // Skipped when the fragment is detached, because the intent factory needs an activity.
        if (getActivity() != null)
        startActivity(PropertyDetailActivity.newInstance(getActivity(), userReviews.getReviewPropertyId(),
                userReviews.getReviewPropertyName()));
    }

    @Override
    public void onUserReviewProfileClicked(UserReviews userReviews) {
        if (getActivity() != null)
            startActivity(ListingProfileActivity.newInstance(getActivity(),userReviews.getReviewerId(),"Profile"));

    }
}
