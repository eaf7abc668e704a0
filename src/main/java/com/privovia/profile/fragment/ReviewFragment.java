/*
 * Builds a two-tab review screen for one Profile: tab 0 lists reviews about the user and tab 1
 * reviews by the user, each shown by its own child fragment. The profile comes in through
 * arguments, the tab titles are chosen by comparing its user id with the stored "userid"
 * preference, and the pager adapter is filled completely before it is attached and linked to the
 * tabs.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Profile;
import com.privovia.profile.adapter.ReviewTabAdapter;
import com.privovia.util.AppPreference;

public class ReviewFragment extends BaseFragment {
    private static final String PROFILE = "profile";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ReviewTabAdapter reviewTabAdapter;

    public static Fragment newInstance(Profile profile){
        Fragment fragment = new ReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROFILE, profile);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);
        Profile profile = (Profile) getArguments().getSerializable(PROFILE);
        reviewTabAdapter = new ReviewTabAdapter(getChildFragmentManager());
        // Pages are added before setAdapter runs, so the pager and tabs see both pages when first
        // attached.
        prepareReview(profile);
        setAdapter();
    }

    private void prepareReview(Profile profile) {
        String mReviewAbout = getString(R.string.review_about_you);
        String mReviewBy = getString(R.string.review_by_you);

        String userId = profile.getUser().getUserId();
        String loggedUserId = AppPreference.getString(getContext(),"userid");
        // For someone else's profile the titles become the generic "review about" or "review by"
        // text plus that user's first name; for one's own profile the "you" strings stay.
        if (!userId.equals(loggedUserId)){
            mReviewAbout = getString(R.string.review_about) +" "+profile.getUser().getFirstName();
            mReviewBy = getString(R.string.review_by)+" "+profile.getUser().getFirstName();
        }
        reviewTabAdapter.addFragment(ReviewAboutYouFragment.newInstance(profile.getReviewsAboutYou()),mReviewAbout);
        reviewTabAdapter.addFragment(ReviewByYouFragment.newInstance(profile.getReviewsByYou()),mReviewBy);
    }

    private void setAdapter(){
        viewPager.setAdapter(reviewTabAdapter);
        // Tab titles come from the titles given to addFragment, so the tabs read "about" first and
        // "by" second.
        tabLayout.setupWithViewPager(viewPager);

    }
}
