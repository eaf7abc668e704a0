package com.privovia.account.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privovia.trips.adapter.ListingNavigationAdapter;

/**
 * The completed and future transaction pages with their tab titles.
 */
public class TransactionAdapter extends ListingNavigationAdapter {

    public TransactionAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Title first, unlike the parent's addFragment(Fragment, String).
     */
    public void addFragment(String title, Fragment fragment) {
        addFragment(fragment, title);
    }
}
