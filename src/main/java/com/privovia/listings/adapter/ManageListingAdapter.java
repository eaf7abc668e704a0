/*
 * Shows a list of properties in a RecyclerView, one row per element of the list passed in. Every
 * row uses the same layout and a ManageListingViewHolder that receives the shared click listener,
 * so row taps come back through ManageListingItemClickListener with the tapped Property.
 */
package com.privovia.listings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Property;
import com.privovia.viewholder.ManageListingViewHolder;

import java.util.ArrayList;

public class ManageListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and not copied, so changes to the caller's list appear once the adapter is
     * notified.
     */
    private final ArrayList<Property> mValues;
    private ManageListingItemClickListener mListener;

    public ManageListingAdapter(ArrayList<Property> items, ManageListingItemClickListener listener) {
        mValues = items;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.manage_listing_item_layout, parent, false);
        // viewType is ignored, so every holder made here passes the instanceof check in
        // onBindViewHolder.
        return new ManageListingViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ManageListingViewHolder)
            ((ManageListingViewHolder) holder).onBind(position, mValues.get(position));

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }



    public interface ManageListingItemClickListener{

        void onManageListingTitleClicked(Property property);
        void onManageListingImageClicked(Property property);
        void onManageListingClicked(Property property);
        void onPaymentPressed(Property property);
        void verifyEamilId(Property property);

    }

}
