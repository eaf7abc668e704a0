/*
 * Shows the reviews passed in through arguments as a RecyclerView list, or a "no reviews" message
 * when the list is empty. The list travels as a Serializable argument and goes to
 * UserReviewAdapter with the label "guest". Taps on a review title open the reviewed property, and
 * taps on the reviewer open that reviewer's profile.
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

public class ReviewByYouFragment extends BaseFragment implements UserReviewAdapter.UserReviewItemClickListener{
    /**
     * Label passed to UserReviewAdapter with the list; ReviewAboutYouFragment passes "host" here.
     */
    String USER = "guest";

    private static final String REVIEWS = "reviews";
    public static Fragment newInstance(List<UserReviews> userReviews){
        Fragment fragment = new ReviewByYouFragment();
        Bundle bundle = new Bundle();
        // The List is cast to Serializable for the Bundle, so a list type that is not serializable
        // fails at this cast.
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
        // With zero reviews only the no-data message shows and the adapter is never set.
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
        // Both click handlers do nothing once the fragment has lost its activity.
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
