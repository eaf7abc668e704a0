/*
 * Shows a dialog with a scrollable list of countries and passes a tapped country to a listener.
 * newInstance stores the countries as a serializable argument. onViewCreated reads them back,
 * builds a CountryAdapter from them and gives it the listener saved by
 * setCountryItemOnclickListener.
 */
package com.privovia.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.account.adapter.CountryAdapter;
import com.privovia.datamodel.Country;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryListFragment extends DialogFragment {
    RecyclerView recyclerView;
    CountryAdapter adapter;
    private CountryAdapter.CountryClickedListener clickedListener;
    private static final String COUNTRIES = "countries";

    public static DialogFragment newInstance(List<Country> countries) {
        DialogFragment countryFragment = new CountryListFragment();
        Bundle args = new Bundle();
        args.putSerializable(COUNTRIES, (Serializable) countries);
        countryFragment.setArguments(args);
        return countryFragment;
    }

    /**
     * The listener is read only in onViewCreated, so it must be set before the view is created for
     * the adapter to receive it.
     */
    void setCountryItemOnclickListener(CountryAdapter.CountryClickedListener clickListener) {
        this.clickedListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.linear_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        FragmentActivity activity = getActivity();
        // Without an attached activity there is no context for the layout manager or adapter, so
        // the list stays empty.
        if (activity != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The value that newInstance stored is read back as an ArrayList, and the adapter is
            // built from it.
            ArrayList<Country> countries = (ArrayList<Country>) getArguments().getSerializable(COUNTRIES);
            adapter = new CountryAdapter(activity, countries);
            adapter.setCountryClickListener(clickedListener);
            recyclerView.setAdapter(adapter);
        }
    }
}
