/*
 * Tab adapter for the review pages. Each override here only calls the ListingNavigationAdapter
 * version, so tab fragments and titles behave exactly as in that parent.
 */
package com.privovia.profile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privovia.trips.adapter.ListingNavigationAdapter;

/**
 * Tab navigation adapter for the review pages.
 */
public class ReviewTabAdapter extends ListingNavigationAdapter {

    public ReviewTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public void addFragment(Fragment fragment, String title) {
        super.addFragment(fragment, title);
    }

    @Override
    public Fragment getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
