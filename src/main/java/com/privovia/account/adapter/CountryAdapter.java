/*
 * Shows a list of countries in a RecyclerView using the property_list_item row layout. Each
 * CountryViewHolder receives the click listener when it is created and is bound to the country at
 * its position. Taps are reported to the caller through CountryClickedListener.
 */
package com.privovia.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Country;
import com.privovia.viewholder.CountryViewHolder;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<Country> countries;
    /**
     * Optional and may stay null if setCountryClickListener is never called.
     */
    private CountryClickedListener listener;

    public CountryAdapter(Context context, List<Country> countries) {
        this.context = context;
        this.countries = countries;
    }

    /**
     * Holders capture the listener when they are created, so it must be set before rows are first
     * laid out; holders that already exist keep the previous value.
     */
    public void setCountryClickListener(CountryClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.property_list_item, parent, false);
        return new CountryViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only creates CountryViewHolder instances.
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        countryViewHolder.onBind(position, countries.get(position));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Receives the Country behind a tapped row.
     */
    public interface CountryClickedListener {
        void onCountryClicked(Country country);
    }
}
