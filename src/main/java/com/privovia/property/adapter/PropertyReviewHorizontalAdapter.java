/*
 * Turns each review into one page of a fragment pager, building a PropertyReviewFragment from that
 * review. The page count follows the size of the list, which is held by reference.
 */
package com.privovia.property.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privovia.datamodel.Review;
import com.privovia.property.fragment.PropertyReviewFragment;

import java.util.List;

public class PropertyReviewHorizontalAdapter extends FragmentPagerAdapter {
    private final List<Review> mReviews;

    public PropertyReviewHorizontalAdapter(FragmentManager fm, List<Review> reviews) {
        super(fm);
        mReviews = reviews;
    }

    @Override
    public Fragment getItem(int position) {
        return PropertyReviewFragment.newInstance(mReviews.get(position));
    }

    @Override
    public int getCount() {
        return mReviews.size();
    }
}
