/*
 * Feeds a list of amenities into a RecyclerView, one amenities_list_item row per entry, with
 * AmenityViewHolder filling each row from its amenity.
 */
package com.privovia.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Amenity;
import com.privovia.viewholder.AmenityViewHolder;

import java.util.List;

public class AmenitiesAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Amenity> mAmenities;

    public AmenitiesAdapter(Context context, List<Amenity> amenities) {
        mContext = context;
        mAmenities = amenities;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, leaving RecyclerView to add the row
        // itself.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.amenities_list_item, parent, false);

        return new AmenityViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates AmenityViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AmenityViewHolder) holder).onBind(position, mAmenities.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so a null list throws here. Later changes to it show only
        // after the owner notifies the adapter.
        return mAmenities.size();
    }
}
