/*
 * Provides the search entry row of the city list. It binds no data, and a tap anywhere on the
 * search frame calls the city listener's onSearchClicked.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.home.adapter.CityAdapter;

public class CitySearchViewHolder extends BaseViewHolder implements View.OnClickListener{

    EditText mCitySearchEditText;

    private final CityAdapter.CityClickListener mCityClickListener;
    FrameLayout searchLayout;

    public CitySearchViewHolder(View viewItem, CityAdapter.CityClickListener cityClickListener) {
        super(viewItem);
        this.mCityClickListener = cityClickListener;
        mCitySearchEditText = (EditText) viewItem.findViewById(R.id.city_search_edt);
        searchLayout = (FrameLayout) viewItem.findViewById(R.id.search_layout);
        // Only the frame is registered, so onClick needs no view-id check; the edit text itself
        // gets no listener here.
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object object) {

    }

    @Override
    public void onClick(View view) {
        mCityClickListener.onSearchClicked();
    }
}
