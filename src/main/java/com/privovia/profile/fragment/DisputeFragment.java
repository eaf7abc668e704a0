/*
 * Hosts two dispute tabs, about you and by you, in a ViewPager, filled from a Profile passed in
 * the arguments. onViewCreated builds two custom tab views from a separate inflation of custom_tab
 * and binds the TabLayout to the pager. setUpViewPager then fills the count labels and adds both
 * list fragments. Only after that can tabs 0 and 1 take their custom views.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Profile;
import com.privovia.profile.adapter.ReviewTabAdapter;

public class DisputeFragment extends BaseFragment {
    private static final String PROFILE = "profile";
    ReviewTabAdapter reviewTabAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    TextView disputeAboutYou;
    TextView disputeByYou;
    TextView disputeAboutYouCount;
    TextView disputeByYouCount;
    Profile profile;


    public static Fragment newInstance(Profile profile) {
        Fragment fragment = new DisputeFragment();
        Bundle args = new Bundle();
        args.putSerializable(PROFILE, profile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_cancel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated without a parent; only its two inner layouts are used, as tab views.
        View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.custom_tab, null, false);

        LinearLayout cancelledByMeLayout = v.findViewById(R.id.cancelledByMeLayout);
        LinearLayout cancelledByOtherLayout = v.findViewById(R.id.cancelledByOtherLayout);
        disputeByYou = (TextView) v.findViewById(R.id.cancelledByMe);
        disputeAboutYou = (TextView) v.findViewById(R.id.cancelledByOther);
        // pending_count shows the by-you count and accept_count shows the about-you count.
        disputeByYouCount = (TextView) v.findViewById(R.id.pending_count);
        disputeAboutYouCount = (TextView) v.findViewById(R.id.accept_count);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.cancel_tabs);
        // Binding before the adapter is set lets the TabLayout create one tab per page once
        // setUpViewPager sets it, and getTabAt needs those tabs.
        tabLayout.setupWithViewPager(viewPager);

        setUpViewPager(viewPager);
        // Tab order follows the order in which addFragment is called: about-you first, by-you
        // second.
        tabLayout.getTabAt(0).setCustomView(cancelledByOtherLayout);
        tabLayout.getTabAt(1).setCustomView(cancelledByMeLayout);

    }

    private void setUpViewPager(ViewPager mPager) {
        // These local titles shadow the TextView fields of the same names.
        String disputeByYou = getString(R.string.dispute_by_you);
        String disputeAboutYou = getString(R.string.dispute_about_you);
        if (getArguments() != null) {

            profile = (Profile) getArguments().getSerializable(PROFILE);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle.
        ReviewTabAdapter adapter = new ReviewTabAdapter(getChildFragmentManager());
        int accept = profile.getUser().getDisputeAboutYouCount();
        Log.d("acceptRejectCount", "" + accept);

        int cancelledCount = profile.getUser().getDisputeByYouCount();
        disputeByYouCount.setText(String.format("%d", cancelledCount));
        disputeAboutYouCount.setText(String.format("%d", accept));

        adapter.addFragment(DisputeAboutYouFragment.newInstance(profile.getDisputesAboutYou()),
                disputeAboutYou);
        adapter.addFragment(DisputeByYouFragment.newInstance(profile.getDisputesByYou()),
                disputeByYou);
        mPager.setAdapter(adapter);
    }
}
