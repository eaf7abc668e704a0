package com.privovia.explisting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.customview.CustomProgressBar;
import com.privovia.experience.activity.ExperienceDetailActivity;
import com.privovia.explisting.adapter.ExperienceAdapter;
import com.privovia.explisting.adapter.ReservationAdapter;
import com.privovia.explisting.datamodel.ExperienceListing;
import com.privovia.explisting.mvp.MyExperienceContractor;
import com.privovia.explisting.mvp.MyExperiencePresenter;
import com.privovia.explisting.payment.PaymentByHostActivity;
import com.privovia.util.AppPreference;

import java.util.ArrayList;

/**
 * The host's experiences: one tab lists the experiences, the other the reservations made on them.
 * An experience opens when listed, "Pay" pays its listing fee and "Manage" resumes it in the
 * experience wizard, where the button below the list starts a new one.
 */
public class MyExperienceFragment extends BaseFragment implements MyExperienceContractor.View,
        ExperienceAdapter.ListingItemClickListener, ReservationAdapter.ListingItemClickListener,
        TabLayout.OnTabSelectedListener, View.OnClickListener {

    private static final int EXPERIENCE_TAB = 0;

    private MyExperiencePresenter presenter;
    private CustomProgressBar progressBar;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private TextView noDataTextView;
    private String userId;

    private ArrayList<ExperienceListing.MyExperienceListing> listings;
    private ArrayList<ExperienceListing.MyExperienceReservation> reservations;

    public static MyExperienceFragment newInstance() {
        return new MyExperienceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_experience, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.my_experience_tabs);
        recyclerView = view.findViewById(R.id.my_experience_list);
        noDataTextView = view.findViewById(R.id.my_experience_no_data_tv);
        view.findViewById(R.id.new_experience_btn).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.my_experiences));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.your_reservation));
        tabLayout.addOnTabSelectedListener(this);

        userId = AppPreference.getString(getActivity(), "userid");
        progressBar = new CustomProgressBar(getActivity());
        presenter = new MyExperiencePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every resume, so a paid, edited or new experience shows on coming back.
        presenter.onViewCreated(userId);
    }

    /**
     * Shows the list of the selected tab, or its empty message.
     */
    private void showTab(int position) {
        if (listings == null) {
            return;
        }
        boolean isEmpty;
        if (position == EXPERIENCE_TAB) {
            recyclerView.setAdapter(new ExperienceAdapter(listings, this));
            noDataTextView.setText(R.string.no_experiences);
            isEmpty = listings.isEmpty();
        } else {
            recyclerView.setAdapter(new ReservationAdapter(reservations, this));
            noDataTextView.setText(R.string.dont_have_reservation);
            isEmpty = reservations.isEmpty();
        }
        noDataTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgressDialog() {
        progressBar.showProgress();
    }

    @Override
    public void hideProgressDialog() {
        progressBar.dismissProgress();
    }

    @Override
    public void DataReceived(ArrayList<ExperienceListing.MyExperienceListing> ListingData,
                             ArrayList<ExperienceListing.MyExperienceReservation> ReservationData) {
        listings = ListingData;
        reservations = ReservationData;
        showTab(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void FailedResponse(String errorMessage) {
        progressBar.dismissProgress();
        showErrorMessage(errorMessage);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {
        // A new experience has no id yet.
        startActivity(CreateExperienceActivity.newInstance(getActivity(), null, userId));
    }

    @Override
    public void onExperienceClicked(ExperienceListing.MyExperienceListing model) {
        startActivity(ExperienceDetailActivity.newInstance(getActivity(), String.valueOf(model.getExpId()), userId));
    }

    @Override
    public void onPayClicked(ExperienceListing.MyExperienceListing model) {
        startActivity(PaymentByHostActivity.newInstance(getActivity(), userId, String.valueOf(model.getExpId()),
                model.getTitle(), model.getAppCurrencyAdminAmount(), model.getAdminAmountInUSD(),
                model.getCommission(), model.getAdminCommissionType()));
    }

    @Override
    public void onManageClicked(ExperienceListing.MyExperienceListing model) {
        startActivity(CreateExperienceActivity.newInstance(getActivity(), String.valueOf(model.getExpId()), userId));
    }

    @Override
    public void onExperienceClicked(ExperienceListing.MyExperienceReservation model) {
        startActivity(ExperienceDetailActivity.newInstance(getActivity(), model.getExpId(), userId));
    }

    /**
     * A reservation carries the guest's name and image but not the guest's id, so there is no
     * profile to open.
     */
    @Override
    public void onProfileClicked(ExperienceListing.MyExperienceReservation model) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressBar != null) {
            progressBar.dismissProgress();
        }
    }
}
