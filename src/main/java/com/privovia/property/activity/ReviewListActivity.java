/*
 * Shows a dialog with a list of reviews and an overall star rating, all read from the arguments
 * that newInstance packs. onCreateView inflates the layout, then onViewCreated reads the arguments
 * back, sets the stars and attaches a PropertyReviewAdapter when there is at least one review.
 */
package com.privovia.property.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Review;
import com.privovia.property.adapter.PropertyReviewAdapter;

import java.io.Serializable;
import java.util.List;

public class ReviewListActivity extends DialogFragment {
    private static final String REVIEW_LIST = "review_list";
    private static final String PROPERTY_TITLE = "title";
    private static final String OVER_ALL_RATING = "over_all_rating";
    private static final String DETAIL_PAGE = "detail_page";
    RecyclerView reviewRecycler;
    RatingBar overAllReviewStar;
    boolean detail_page;

    /**
     * Packs every input into the arguments bundle so the values survive the fragment being
     * recreated. The list is cast to Serializable, so it must be a serializable implementation
     * such as ArrayList or the cast throws.
     */
    public static DialogFragment newInstance(String title, List<Review> reviewList, String overAllRating, boolean detail_page) {
        DialogFragment fragment = new ReviewListActivity();
        Bundle bundle = new Bundle();
        bundle.putSerializable(REVIEW_LIST, (Serializable) reviewList);
        bundle.putString(PROPERTY_TITLE, title);
        bundle.putString(OVER_ALL_RATING, overAllRating);
        bundle.putBoolean(DETAIL_PAGE, detail_page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_review_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String overAllRating = getArguments().getString(OVER_ALL_RATING);
        detail_page = getArguments().getBoolean(DETAIL_PAGE);
        reviewRecycler = view.findViewById(R.id.list);
        reviewRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        overAllReviewStar = view.findViewById(R.id.over_all_review_star);
        // A null rating leaves the stars at their default. A non-null value must parse as a float:
        // "4.5" shows four and a half stars, while non-numeric text makes parseFloat throw.
        if (overAllRating != null) {

            overAllReviewStar.setRating(Float.parseFloat(overAllRating));
        }
        List<Review> reviewList = (List<Review>) getArguments().getSerializable(REVIEW_LIST);

        // With a null or empty list no adapter is attached, so the list shows no rows.
        if (reviewList != null && reviewList.size() > 0) {
            reviewRecycler.setVisibility(View.VISIBLE);
            // detail_page is handed on so the adapter can cap the rows at three.
            PropertyReviewAdapter adapter = new PropertyReviewAdapter(reviewList, detail_page);
            reviewRecycler.setAdapter(adapter);
        }
    }
}
