/*
 * Shows a list of ProvidedItem entries in a RecyclerView, one header_item_list row per entry. The
 * caller's list is kept by reference and rows are bound from it by position. Each ItemViewHolder
 * receives the click listener, so delete and edit taps go back to the caller with the tapped item.
 */
package com.privovia.createexperience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.datamodel.ProvidedItem;
import com.privovia.createexperience.viewholder.ItemViewHolder;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ListingItemClickListener mListener;
    private final List<ProvidedItem> arrayList;

    /**
     * Callback through which rows report taps; the adapter itself never calls it and only passes
     * it on to each view holder.
     */
    public interface ListingItemClickListener {
        void onDeleteClicked(ProvidedItem providedItem);

        void onEditClicked(ProvidedItem providedItem);

    }

    public ItemAdapter(List<ProvidedItem> arrayList, ListingItemClickListener mListener) {
        this.arrayList = arrayList;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_item_list, parent, false);
        RecyclerView.ViewHolder mainHolder = new ItemViewHolder(view, mListener);
        return mainHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder rows are bound; any other holder type is left untouched.
        if (holder instanceof ItemViewHolder) {
            ProvidedItem model = arrayList.get(position);
            ((ItemViewHolder) holder).onBind(position, model);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
