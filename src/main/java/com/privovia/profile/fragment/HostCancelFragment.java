/*
 * Shows a profile's host cancellations in a pager with one tab. onViewCreated reads the Profile
 * from the arguments and adds a HostCancelViewFragment for its cancel list to a ReviewTabAdapter.
 * The adapter is then attached to the ViewPager and the TabLayout is linked to it. The page is
 * added before setAdapter, so the adapter already holds it when pager and tabs are wired.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Profile;
import com.privovia.profile.adapter.ReviewTabAdapter;

public class HostCancelFragment extends BaseFragment {

    private static final String PROFILE = "profile";
    ReviewTabAdapter reviewTabAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static HostCancelFragment newInstance(Profile profile) {
        HostCancelFragment hostCancelFragment = new HostCancelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROFILE, profile);
        hostCancelFragment.setArguments(bundle);
        return hostCancelFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_cancel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.cancel_tabs);
        viewPager = view.findViewById(R.id.viewpager);
        Profile profile = (Profile) getArguments().getSerializable(PROFILE);
        // The child fragment manager makes the tab pages children of this fragment, so they follow
        // its lifecycle.
        reviewTabAdapter = new ReviewTabAdapter(getChildFragmentManager());
        prepareUserCancel(profile);
        setAdapter();
    }

    /**
     * profile must be non-null; its host cancel list goes into the new page's arguments.
     */
    private void prepareUserCancel(Profile profile) {
        String tabTitle = getString(R.string.host_cancellation);
        reviewTabAdapter.addFragment(HostCancelViewFragment.newInstance(
                profile.getHostCancels()), tabTitle);
    }

    private void setAdapter() {
        viewPager.setAdapter(reviewTabAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, here the single
        // tabTitle, and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }

}
