/*
 * Shows one city per row with its name and an image, and hands taps to the city listener. onBind
 * stores the City on the row's tag and loads the image into a frame that holds a progress layout.
 * onClick reads the City back from the clicked view, which is the row itself.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.City;
import com.privovia.home.adapter.CityAdapter;
import com.privovia.util.UIUtil;

public class CityViewHolder extends BaseViewHolder implements View.OnClickListener{

    private View mItemView;
    private TextView cityTextView;
    private final CityAdapter.CityClickListener mCityClickListener;
    private FrameLayout mProgressImageViewLayout;

    public CityViewHolder(View itemView, CityAdapter.CityClickListener cityClickListener) {

        super(itemView);
        this.mItemView = itemView;
        this.mCityClickListener = cityClickListener;

        cityTextView = (TextView) itemView.findViewById(R.id.city_name_textview);
        mProgressImageViewLayout = (FrameLayout) mItemView.findViewById(R.id.progress_bar_layout);
        mItemView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object object) {

        City city = (City) object;
        mItemView.setTag(city);
        // The helper is given the frame that holds the progress bar, not an image view.
        UIUtil.loadImageIntoView(mProgressImageViewLayout, city.getImageUrl());
        cityTextView.setText(city.getName());
        cityTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        mCityClickListener.onCityClicked((City) view.getTag());
    }

}
