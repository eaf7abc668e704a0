/*
 * Builds a two-tab cancellations screen for one Profile, with custom tab views that show the
 * counts. onViewCreated inflates a separate custom_tab layout holding both tab views, links the
 * TabLayout to the pager, fills the pager and count labels in setUpViewPager, and finally puts the
 * custom views on the two tabs. Tab 0 shows the profile's by-you cancellations and tab 1 its
 * about-you cancellations, each in its own child fragment.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Profile;
import com.privovia.profile.adapter.ReviewTabAdapter;

public class UserCancelFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private static final String PROFILE = "profile";
    ReviewTabAdapter reviewTabAdapter;
    TextView cancelByOther, cancelByYou, cancelByYouCount, cancelByOtherCount;
    Profile profile;


    public static UserCancelFragment newInstance(Profile profile) {
        UserCancelFragment userCancelFragment = new UserCancelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROFILE, profile);
        userCancelFragment.setArguments(bundle);
        return userCancelFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_cancel, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both custom tab views and their labels come from this one inflation, which has no
        // parent, and they are later moved onto the real tabs.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null, false);
        LinearLayout byYouTab = rootView.findViewById(R.id.cancelledByMeLayout);
        LinearLayout byOtherTab = rootView.findViewById(R.id.cancelledByOtherLayout);
        cancelByYou = rootView.findViewById(R.id.cancelledByMe);
        cancelByOther = rootView.findViewById(R.id.cancelledByOther);

        cancelByYou.setText(getString(R.string.cancel_booking_by_you));
        cancelByOther.setText(getString(R.string.cancel_booking));
        // Count labels live in the custom tab layout; setUpViewPager writes the numbers into them.
        cancelByYouCount = rootView.findViewById(R.id.pending_count);
        cancelByOtherCount = rootView.findViewById(R.id.accept_count);

        viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout)view.findViewById(R.id.cancel_tabs);
        // Linked before the pager has an adapter; TabLayout creates its tabs once setUpViewPager
        // sets one, so getTabAt(0) and getTabAt(1) only find tabs after that call.
        tabLayout.setupWithViewPager(viewPager);
        setUpViewPager(viewPager);
        tabLayout.getTabAt(0).setCustomView(byYouTab);
        tabLayout.getTabAt(1).setCustomView(byOtherTab);
    }

    private void setUpViewPager(ViewPager viewPager) {
        String firstTitle = getString(R.string.cancel_booking_by_you);
        String secondTitle = getString(R.string.cancel_booking);
        profile = (Profile) getArguments().getSerializable(PROFILE);
        String userId = profile.getUser().getUserId();
        ReviewTabAdapter reviewTabAdapter = new ReviewTabAdapter(getChildFragmentManager());
        int cancellationAboutYouCount = profile.getUser().getCancellationAboutYouCount();
        int cancellationByYouCount = profile.getUser().getCancellationByYouCount();
        // Counts are shown as plain numbers, zero included; for example a by-you count of 2 shows
        // "2" on the first tab.
        this.cancelByYouCount.setText(""+cancellationByYouCount);
        this.cancelByOtherCount.setText(""+cancellationAboutYouCount);
        // Page order matches the tab custom views: the first page gets profile.getCancelByYou()
        // and the second profile.getCancelAboutYou().
        reviewTabAdapter.addFragment(CancelBookingAboutYouFragment.newInstance(profile.getCancelByYou()), firstTitle);
        reviewTabAdapter.addFragment(CancelBookingFragment.newInstance(profile.getCancelAboutYou()), secondTitle);
        viewPager.setAdapter(reviewTabAdapter);
    }
}
