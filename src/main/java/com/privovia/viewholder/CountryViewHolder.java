/*
 * Shows one country name per row and reports taps to an optional listener. onBind puts the Country
 * on the name view's tag and makes that view clickable, so taps are delivered from the name view
 * rather than the whole row. onClick reads the tag back and does nothing when no listener was
 * given.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.account.adapter.CountryAdapter;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Country;

public class CountryViewHolder extends BaseViewHolder implements View.OnClickListener{

    TextView itemName;
    View itemView;
    CountryAdapter.CountryClickedListener listener;

    public CountryViewHolder(View view, CountryAdapter.CountryClickedListener countryClickedListener) {

        super(view);
        itemView = view;
        listener = countryClickedListener;
        itemName = (TextView) view.findViewById(R.id.rent_your_space_item_name);

    }

    @Override
    public void onBind(int position,Object object) {

        Country country = (Country) object;
        itemName.setOnClickListener(this);
        itemName.setTag(country);
        itemName.setText(country.getCountryName());
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onCountryClicked((Country) view.getTag());
        }
    }



}
