/*
 * Hosts two tabs for the user id passed to newInstance: managed listings and the user's
 * reservations. Each time the fragment resumes it asks ListingFragmentPresenter for data. The
 * presenter answers through the ListingContractor.View callbacks, and loadListings builds the tab
 * pages from the two lists it receives. The same presenter drives the progress bar and the error
 * snackbar.
 */
package com.privovia.listings.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.Reservation;
import com.privovia.listings.mvp.ListingContractor;
import com.privovia.listings.mvp.ListingFragmentPresenter;
import com.privovia.rentyourspace.RentYouSpaceActivity;
import com.privovia.trips.adapter.ListingNavigationAdapter;
import com.privovia.util.UIUtil;

import java.util.ArrayList;

public class ListingFragment extends BaseFragment implements ListingContractor.View {

    private ListingFragmentPresenter presenter;
    /**
     * Bundle key for the user id; onResume reads it back.
     */
    private static final String USER_ID = "user_id";
    private View rootView;
    CustomProgressBar customProgressBar;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static ListingFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        ListingFragment fragment = new ListingFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listing_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        customProgressBar = new CustomProgressBar(getActivity());
        // Created here rather than in onResume because onViewCreated always runs first, so
        // onResume can rely on the presenter existing.
        presenter = new ListingFragmentPresenter(this);
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        rootView.findViewById(R.id.add_listing_btn).setOnClickListener(v -> startActivity(RentYouSpaceActivity.newInstance(getActivity(), null)));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen, such as the add-listing flow
        // wired above, reloads both lists.
        String userName = getArguments().getString(USER_ID);
        presenter.onViewCreated(userName);
    }

    @Override
    public void loadListings(ArrayList<Property> listings, ArrayList<Reservation> reservations) {
        Log.d("Listing", "Listing");
        // A new adapter on the child fragment manager replaces the previous pages each time. The
        // order of addFragment calls sets the tab order: listings first, then reservations.
        ListingNavigationAdapter adapter = new ListingNavigationAdapter(getChildFragmentManager());
        adapter.addFragment(ManageListingFragment.newInstance(listings), getString(R.string.manage_listing));
        adapter.addFragment(MyReservationFragment.newInstance(reservations), getString(R.string.your_reservation));


        viewPager.setAdapter(adapter);
        // Must follow setAdapter so the tabs take their titles from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);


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
