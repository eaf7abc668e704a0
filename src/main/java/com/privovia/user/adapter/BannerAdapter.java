package com.privovia.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privovia.R;
import com.privovia.user.fragment.BannerFragment;

/*
    Fragment Pager Adapter to set Banner
 */
public class BannerAdapter extends FragmentPagerAdapter {
    private static final int[] ICONS = new int[]{
            R.drawable.banner_img_bg_1,
            R.drawable.banner_img_bg_2,
            R.drawable.banner_img_bg_3,
            R.drawable.banner_img_bg_4,
            R.drawable.banner_img_bg_5
    };
    //Constructor
    public BannerAdapter(FragmentManager fm) {
        super(fm);
    }
    //Method to return Banner images fragment of defined size containing image resources
    @Override
    public Fragment getItem(int position) {
        return BannerFragment.newInstance(ICONS[position]);
    }
    //Method to return count of Banner images
    @Override
    public int getCount() {
        return ICONS.length;
    }
}
