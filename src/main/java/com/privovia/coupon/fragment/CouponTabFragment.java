/*
 * Hosts two tabs, coupons then wallet, in a ViewPager linked to a TabLayout, and builds each page
 * for the user id in this fragment's arguments. The layout is inflated in onCreateView, and the
 * pager is filled in onViewCreated once the views exist. onCreate also reads a user id from shared
 * preferences into userId, while the child pages take the argument value.
 */
package com.privovia.coupon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.coupon.mvp.CouponFragmentPresenter;
import com.privovia.customview.CustomProgressBar;
import com.privovia.trips.adapter.ListingNavigationAdapter;
import com.privovia.util.AppPreference;

public class CouponTabFragment extends BaseFragment {

    String userId;
    public View view;
    CustomProgressBar progressBar;
    CouponFragmentPresenter mPresenter;
    TabLayout tabLayout;
    ViewPager viewPager;
    private static final String USER_ID = "user_id";


    public static CouponTabFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);

        CouponTabFragment fragment = new CouponTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = AppPreference.getString(getActivity(), "userid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trips_list_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        String argUserId = getArguments().getString(USER_ID);
        // The child fragment manager ties the page fragments to this fragment's lifecycle. Pages
        // are added coupon first, then wallet, each with its title string.
        ListingNavigationAdapter adapter = new ListingNavigationAdapter(getChildFragmentManager());
        adapter.addFragment(CouponFragment.newInstance(argUserId), getString(R.string.coupon_title));
        adapter.addFragment(WalletFragment.newInstance(argUserId), getString(R.string.wallet_title));
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the pages just added.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
