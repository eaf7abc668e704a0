package com.privovia.account.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privovia.trips.adapter.ListingNavigationAdapter;

/**
 * Pages of the account screen, each a settings fragment under its tab title, in the order added.
 */
public class AccountsMenuAdapter extends ListingNavigationAdapter {

    public AccountsMenuAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Title first, unlike the parent's addFragment(Fragment, String).
     */
    public void addFragment(String title, Fragment fragment) {
        addFragment(fragment, title);
    }
}
