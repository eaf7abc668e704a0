/*
 * Shows the signed-in user's trips in two swipeable tabs. onCreateView inflates the layout, and
 * onViewCreated creates the presenter, the progress indicator and the tab and pager references.
 * Each onResume asks the presenter to load trips for the email stored under "useremail". The
 * presenter then calls back into this fragment through showProgressBar, hideProgressBar,
 * loadTabViews or showError. onViewCreated runs before onResume in the fragment lifecycle, so the
 * presenter exists by the time it is used.
 */
package com.privovia.trips.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.Trip;
import com.privovia.trips.adapter.ListingNavigationAdapter;
import com.privovia.trips.mvp.TripListFragmentContractor;
import com.privovia.trips.mvp.TripListFragmentPresenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.ArrayList;

public class TripsListFragment extends BaseFragment implements TripListFragmentContractor.View {
    private View rootView;
    private TripListFragmentPresenter presenter;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    CustomProgressBar customProgressBar;

    public static Fragment newInstance() {
        Fragment fragment = new TripsListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trips_list_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter builds its own model and keeps this fragment as its view, so all results
        // come back through the View methods below.
        presenter = new TripListFragmentPresenter(this);
        customProgressBar=new CustomProgressBar(getActivity());
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
    }

    @Override
    public void loadTabViews(ArrayList<Trip> pastTrips, ArrayList<Trip> futureTrips) {
        Log.d("Trip", "Trip");
        // A new adapter is built on every successful load, so each resume replaces both pages
        // instead of updating them in place. The child fragment manager is used because the pages
        // are nested inside this fragment.
        ListingNavigationAdapter listingNavigationAdapter = new ListingNavigationAdapter(getChildFragmentManager());
        // Pages are added in order: the future-trip list is page 0 and the past-trip list is page
        // 1. The second argument to addFragment is the page's title string.
        listingNavigationAdapter.addFragment(FutureTripFragment.newInstance(futureTrips), getString(R.string.future_trip));
        listingNavigationAdapter.addFragment(PastTripFragment.newInstance(pastTrips), getString(R.string.past_trips));
        viewPager.setAdapter(listingNavigationAdapter);
        // The tab layout is linked to the pager only after the adapter is set, so the tabs are
        // built from the pages just added.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first time, so returning to this screen fetches
        // the trip list again.
        presenter.onViewCreated(AppPreference.getString(getActivity(), "useremail"));
    }

    @Override
    public void showProgressBar() {
        customProgressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        customProgressBar.dismissProgress();
    }

    @Override
    public void showError(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
    }
}
