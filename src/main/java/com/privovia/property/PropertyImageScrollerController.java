/*
 * Binds a list of image URLs to a ViewPager and moves it forward one page every 3000 ms, wrapping
 * to the first page after the last. It does this with a Runnable that reposts itself on one shared
 * Handler.
 */
package com.privovia.property;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.privovia.property.adapter.PropertyImageAdapter;
import com.privovia.util.UIUtil;

import java.util.List;

public class PropertyImageScrollerController {

    private Handler handler = new Handler();
    private int DELAY_INTERVAL = 3000;
    private FragmentManager mFragmentManager;
    private ViewPager mViewPager;

    public PropertyImageScrollerController(FragmentManager fragmentManager,
                                           ViewPager viewPager,
                                           List<String> imageUrl) {

        mFragmentManager = fragmentManager;
        mViewPager = viewPager;
        initView(imageUrl);
    }

    private void initView(List<String> images) {
        PropertyImageAdapter imageAdapter =
                new PropertyImageAdapter(mFragmentManager, images);

        // The offscreen limit equals the image count, so every page is kept once it has been
        // built.
        mViewPager.setOffscreenPageLimit(images.size());
        mViewPager.setAdapter(imageAdapter);
        UIUtil.repostWhileAttached(mViewPager, handler, autoScrollRunnable, DELAY_INTERVAL);
        handler.postDelayed(autoScrollRunnable, DELAY_INTERVAL);
    }

    /**
     * This is assigned by a field initializer, so it already exists when the constructor calls
     * initView. With three pages the position runs 0, 1, 2, 0. With an empty adapter, getCount
     * minus one is -1, so the pager is set to 0.
     */
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {

            int currentPosition = mViewPager.getCurrentItem();
            if(currentPosition < mViewPager.getAdapter().getCount() -1 ) {
                mViewPager.setCurrentItem(currentPosition + 1, true);
            } else {
                mViewPager.setCurrentItem(0, true);
            }
            handler.postDelayed(autoScrollRunnable,DELAY_INTERVAL);
        }
    };
}
