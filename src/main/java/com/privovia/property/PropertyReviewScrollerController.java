/*
 * Shows Review items in a paged ViewPager and keeps moving it forward on a timer. One Handler is
 * shared by the constructor, initView and the Runnable that reschedules itself.
 */
package com.privovia.property;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.privovia.datamodel.Review;
import com.privovia.property.adapter.PropertyReviewHorizontalAdapter;
import com.privovia.util.UIUtil;

import java.util.List;

/**
 * Cycles the review pager every 3000 ms, in the same way as the image scroller, from the moment
 * initView runs, while the pager is attached to a window.
 */
public class PropertyReviewScrollerController {
    private Handler handler = new Handler();
    private int DELAY_INTERVAL = 3000;
    private FragmentManager mFragmentManager;
    private final ViewPager mViewPager;
    private final List<Review> reviews;

    public PropertyReviewScrollerController(FragmentManager fragmentManager,
                                            ViewPager viewPager,
                                            List<Review> review) {

        mFragmentManager = fragmentManager;
        mViewPager = viewPager;
        reviews = review;
        // This runs before initView yet sees a non-null autoScrollRunnable, because instance field
        // initializers finish before the constructor body starts.
        UIUtil.repostWhileAttached(mViewPager, handler, autoScrollRunnable, DELAY_INTERVAL);
        initView();
    }

    public void initView() {
        PropertyReviewHorizontalAdapter reviewHolderAdapter =
                new PropertyReviewHorizontalAdapter(mFragmentManager,reviews);
        // The adapter must be set here before the first run, because the Runnable calls
        // getAdapter().getCount() and would fail on a null adapter.
        mViewPager.setAdapter(reviewHolderAdapter);
        handler.postDelayed(autoScrollRunnable, DELAY_INTERVAL);
    }

    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {

            int currentPosition = mViewPager.getCurrentItem();
            // The pager moves one page forward until the last index, then jumps back to 0; for
            // four reviews the positions go 0, 1, 2, 3, 0.
            if (currentPosition < mViewPager.getAdapter().getCount() - 1) {
                mViewPager.setCurrentItem(currentPosition + 1, true);
            } else {
                mViewPager.setCurrentItem(0, true);
            }
            handler.postDelayed(autoScrollRunnable, DELAY_INTERVAL);
        }
    };
}
