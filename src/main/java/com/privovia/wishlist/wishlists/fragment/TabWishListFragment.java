package com.privovia.wishlist.wishlists.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.trips.adapter.ListingNavigationAdapter;

/**
 * Hosts the wishlist tabs in a ViewPager; only the property tab is added.
 */
public class TabWishListFragment extends BaseFragment {

    private static final String USER_ID = "user_id";
    private View rootView;
    String userId;

    /**
     * user_id is the owner of the lists shown: the signed-in user from the drawer, the profile's
     * user from a profile.
     */
    public static Fragment newInstance(String user_id) {
        TabWishListFragment wishListFragmentidFragment = new TabWishListFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, user_id);
        wishListFragmentidFragment.setArguments(args);
        return wishListFragmentidFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list screen compares this id with the signed-in one, so only the owner may remove.
        userId = getArguments().getString(USER_ID);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_trips_list_layout, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        // The child fragment manager is used because the pages are nested inside this fragment.
        ListingNavigationAdapter adapter = new ListingNavigationAdapter(getChildFragmentManager());
        adapter.addFragment(PropertyWishListFragment.newInstance(userId), getString(R.string.property_wish_list));
        viewPager.setAdapter(adapter);

        // Tabs are built from the pager's adapter, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
