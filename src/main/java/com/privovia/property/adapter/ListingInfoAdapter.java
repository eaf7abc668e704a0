/*
 * Shows listing details as label/value text rows in a RecyclerView, reading each row's name and
 * value from the ListingInfo at that position.
 */
package com.privovia.property.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.ListingInfo;

import java.util.List;

public class ListingInfoAdapter extends RecyclerView.Adapter<ListingInfoAdapter.MyViewHolder> {

    private List<ListingInfo> list;

    /**
     * Inner holder that looks up its two text views once, so binding only has to set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView label, value;

        public MyViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.listing_label);
            value = view.findViewById(R.id.listing_value);
        }
    }

    public ListingInfoAdapter(List<ListingInfo> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.property_listing_info_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position maps one-to-one to the list index; the list is the caller's own, not a copy.
        ListingInfo listingInfo = list.get(position);
        holder.value.setText(listingInfo.getLabelValue());
        holder.label.setText(listingInfo.getLabelName());
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount often, so this debug line logs the size on every call.
        Log.d("list Size",list.size()+"");
        return list.size();
    }
}
