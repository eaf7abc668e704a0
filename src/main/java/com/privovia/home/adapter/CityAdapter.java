/*
 * Shows a list of City items in a RecyclerView, one row per list entry, each inflated from the
 * same item layout into a CityViewHolder. The adapter's click listener is handed to each holder
 * when that holder is created, so clicks go to whichever CityClickListener was current at that
 * moment.
 */
package com.privovia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.City;
import com.privovia.viewholder.CityViewHolder;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {
    private static final int HEADER= 1;
    private static final int CITY = 2;
    private CityClickListener mCityClickListener;
    private final Context mContext;
    /**
     * Kept by reference rather than copied, so the row count and bound data follow the caller's
     * list.
     */
    private final List<City> mCityProperties;


    public CityAdapter(Context context, List<City> cityProperties) {
        mContext = context;
        this.mCityProperties = cityProperties;
    }

    /**
     * Holders capture the listener in onCreateViewHolder, so set it before the RecyclerView starts
     * creating rows; holders made earlier keep the previous value, possibly null.
     */
    public void setOnCityClickListener(CityClickListener cityClickListener) {
        mCityClickListener= cityClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parentView,int viewType) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.property_recycler_item, parentView, false);
        return new CityViewHolder(itemView, mCityClickListener);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof CityViewHolder) {
            ((CityViewHolder) viewHolder).onBind(position, mCityProperties.get(position));
        }
    }
    @Override
    public int getItemViewType (int position) {
        return CITY;
    }
    @Override
    public int getItemCount() {
        return mCityProperties.size();
    }

    public interface CityClickListener {
        void onCityClicked (City city);
        void onSearchClicked ();
    }
}
