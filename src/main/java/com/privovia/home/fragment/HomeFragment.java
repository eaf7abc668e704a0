/*
 * Shows the home screen's list of cities and relays dashboard data to its host. The presenter is
 * built in onCreate; once the view exists the progress bar is created and the presenter starts
 * loading, and the results come back through loadCity and loadCurrencyToParent. A city tap opens
 * the property list for that city's name. Taps on the search area go to the listener given through
 * setSearchItemClicked. The overall unread count from the first city is kept in a static field.
 */
package com.privovia.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.City;
import com.privovia.datamodel.Currency;
import com.privovia.home.adapter.CityAdapter;
import com.privovia.home.mvp.HomeFragmentContractor;
import com.privovia.home.mvp.HomeFragmentPresenter;
import com.privovia.property.activity.PropertyListActivity;
import com.privovia.util.UIUtil;

import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment implements HomeFragmentContractor.View,
        CityAdapter.CityClickListener,
        View.OnClickListener {
    /**
     * Static, so one value is shared by every instance for the life of the process; it starts at
     * "0" and changes only when loadCity gets a non-empty list.
     */
    public static String unReadCount = "0";
    private HomeFragmentPresenter presenter;
    private RecyclerView cityRecyclerView;
    private CustomProgressBar customProgressBar;
    private EditText mCitySearchEditText;
    private FrameLayout searchLayout;
    private SearchItemClickListener searchItemClicked;

    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists; the presenter builds its own model, so nothing else
        // needs wiring here.
        presenter = new HomeFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        cityRecyclerView = view.findViewById(R.id.city_recycler_view);
        mCitySearchEditText = view.findViewById(R.id.city_search_edt);
        searchLayout = view.findViewById(R.id.search_layout);
        // The whole search layout acts as one button; onClick forwards every tap on it to
        // onSearchClicked.
        searchLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be created before presenter.onFragmentCreated, because that call runs
        // showProgressBar straight away.
        customProgressBar = new CustomProgressBar(getActivity());
        presenter.onFragmentCreated();
    }

    @Override
    public void loadCity(List<City> cities) {
        if (cities != null) {
            // The overall unread count is carried on the first entry, so it is read only when
            // there is one.
            if (!cities.isEmpty()) {
                unReadCount = cities.get(0).getOverAllUnreadCount();
                Log.d("OverAllCount", unReadCount);
            }
            // Each load builds a new adapter and layout manager; a null list leaves whatever
            // adapter is already set.
            CityAdapter cityAdapter = new CityAdapter(getActivity(), cities);
            cityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            cityAdapter.setOnCityClickListener(this);
            cityRecyclerView.setAdapter(cityAdapter);
        }
    }

    @Override
    public void loadCurrencyToParent(List<Currency> currencies) {
        // Currencies are passed up to the host activity, not shown here; when the fragment is
        // detached getActivity() is null and nothing is sent.
        DashboardFragmentCallback callback = (DashboardFragmentCallback) getActivity();
        if (callback != null) {
            callback.onCurrencyListLoaded(currencies);
        }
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
    public void showError(String error) {
        UIUtil.showLongSnackBar(getActivity(), error);
    }

    @Override
    public void onCityClicked(City city) {
        if (city != null) {
            // Opens the property list for the tapped city's name, then applies the slide-in and
            // fade-out transition to that start.
            startActivity(PropertyListActivity.newInstance(getActivity(), city.getName()));
            Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
        }
    }

    @Override
    public void onSearchClicked() {
        // setSearchItemClicked must have been called before the first tap; the listener is used
        // without a null check.
        searchItemClicked.onSearchItemClicked();
    }

    public void setSearchItemClicked(SearchItemClickListener searchItemClicked) {
        this.searchItemClicked = searchItemClicked;
    }

    @Override
    public void onClick(View view) {
        onSearchClicked();
    }


    /**
     * Implemented by the host activity to receive the currency list that comes with the dashboard
     * data.
     */
    public interface DashboardFragmentCallback {
        void onCurrencyListLoaded(List<Currency> currencies);
    }

    /**
     * Implemented by whatever handles a tap on the search area.
     */
    public interface SearchItemClickListener {
        void onSearchItemClicked();
    }

}
