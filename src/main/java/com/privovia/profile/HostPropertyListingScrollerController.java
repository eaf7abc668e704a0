/*
 * Turns the given ViewPager into a property carousel that moves forward one page every 3000 ms and
 * goes back to the first page after the last. The constructor stores the fragment manager and
 * pager, then initView sets up the adapter and schedules autoScrollRunnable on the shared handler.
 * Each run of the runnable posts itself again, so the cycle keeps going by itself.
 */
package com.privovia.profile;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.privovia.datamodel.Property;
import com.privovia.profile.adapter.HostListingPropertyAdapter;
import com.privovia.util.UIUtil;

import java.util.List;

public class HostPropertyListingScrollerController {

    private FragmentManager mFragmentManager;
    private ViewPager mViewPager;
    private Handler handler = new Handler();
    /**
     * Milliseconds between page changes, used for the first post and for every repost.
     */
    private int DELAY_INTERVAL = 3000;

    public HostPropertyListingScrollerController(final FragmentManager fragmentManager, final ViewPager viewPager, final List<Property> properties, final HostListingPropertyAdapter.HorizontalPropertyClickListener propertyClickListener) {
        mFragmentManager = fragmentManager;
        mViewPager = viewPager;
        initView(properties, propertyClickListener);
    }

    private void initView(final List<Property> properties, final HostListingPropertyAdapter.HorizontalPropertyClickListener propertyClickListener) {
        HostListingPropertyAdapter hostListingPropertyAdapter = new HostListingPropertyAdapter(mFragmentManager, properties, propertyClickListener);
        // Keeps every property page alive next to the visible one, so pages are not rebuilt while
        // the carousel cycles.
        mViewPager.setOffscreenPageLimit(properties.size());
        mViewPager.setAdapter(hostListingPropertyAdapter);

        // Auto start of viewpager
        handler.postDelayed(autoScrollRunnable, DELAY_INTERVAL);
        UIUtil.repostWhileAttached(mViewPager, handler, autoScrollRunnable, DELAY_INTERVAL);
    }

    /**
     * Field initializers run before the constructor body, so this runnable already exists when
     * initView posts it. For example, with 3 pages and the current item at 2, the check 2 < 2
     * fails, so the pager goes back to page 0.
     */
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int page = mViewPager.getCurrentItem();
            if (page < mViewPager.getAdapter().getCount() - 1) {
                mViewPager.setCurrentItem(page + 1, true);
            } else {
                mViewPager.setCurrentItem(0, true);
            }
            handler.postDelayed(autoScrollRunnable, DELAY_INTERVAL);
        }
    };
}
