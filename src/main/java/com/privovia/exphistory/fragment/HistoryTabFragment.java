/*
 * Loads a user's booking history through HistoryPresenter and shows it as two tabs, present and
 * past. The user id comes in through the fragment arguments, and the presenter and views are set
 * up once the view exists. The load is started from onResume. The presenter answers through
 * DataReceived, which builds the tabs, or through FailedResponse, which hides the progress bar and
 * shows the message.
 */
package com.privovia.exphistory.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.customview.CustomProgressBar;
import com.privovia.exphistory.datamodel.ExperienceHistory;
import com.privovia.exphistory.mvp.main.HistoryContractor;
import com.privovia.exphistory.mvp.main.HistoryPresenter;
import com.privovia.trips.adapter.ListingNavigationAdapter;
import com.privovia.util.UIUtil;

import java.util.ArrayList;

public class HistoryTabFragment extends Fragment implements HistoryContractor.View {

    private static final String USER_ID = "User_Id";
    private String UserId;
    HistoryPresenter presenter;
    CustomProgressBar progress;
    TabLayout tabLayout;
    ViewPager viewPager;

    public HistoryTabFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the id under USER_ID so that onCreate can read it back, including after the system
     * recreates the fragment from its saved arguments.
     */
    public static HistoryTabFragment newInstance(String UserId) {
        HistoryTabFragment fragment = new HistoryTabFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_experience_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progress = new CustomProgressBar(getActivity());
        // The presenter is created here rather than in onCreate. This is safe because onResume
        // runs after onViewCreated, so the presenter exists by the time onResume uses it.
        presenter = new HistoryPresenter(this);
        tabLayout = view.findViewById(R.id.exp_tabs);
        viewPager = view.findViewById(R.id.exp_viewpager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen asks the presenter for the history
        // again. If the fragment was created without arguments, UserId stays null and is passed on
        // as null.
        presenter.onViewCreated(UserId);
        Log.d("onResume" , "HistoryTabFragment");
    }

    @Override
    public void showProgressDialog() {
        progress.showProgress();
    }

    @Override
    public void hideProgressDialog() {
        progress.dismissProgress();
    }

    @Override
    public void DataReceived(ArrayList<ExperienceHistory> presentList, ArrayList<ExperienceHistory> pastList) {
        // Each call builds a new adapter on the child fragment manager, replacing any earlier one.
        // Present Booking is added first, so it becomes tab 0 and Past Booking becomes tab 1.
        ListingNavigationAdapter adapter = new ListingNavigationAdapter(getChildFragmentManager());
        adapter.addFragment(PresentFragment.newInstance(UserId, presentList), "Present Booking");
        adapter.addFragment(PastFragment.newInstance(UserId, pastList), "Past Booking");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void FailedResponse(String message) {
        progress.dismissProgress();
        UIUtil.showLongSnackBar(getActivity(), message);
    }
}
