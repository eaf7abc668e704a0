/*
 * Feeds a list of MyExperienceListing items to a RecyclerView, inflating experience_item_list for
 * every row and handing each holder the shared click listener.
 */
package com.privovia.explisting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.explisting.datamodel.ExperienceListing;
import com.privovia.explisting.viewholder.ExperienceViewHolder;

import java.util.ArrayList;

public class ExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, not copied, so the caller's later changes show up here and
     * need the usual RecyclerView notify calls.
     */
    private final ArrayList<ExperienceListing.MyExperienceListing> mValues;
    private ListingItemClickListener mListener;


    public ExperienceAdapter(ArrayList<ExperienceListing.MyExperienceListing> items, ListingItemClickListener mListener) {
        mValues = items;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.experience_item_list, parent, false);
        // Every row uses the same holder type, so viewType is ignored.
        return new ExperienceViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check skips binding for any other holder type; position indexes mValues directly.
        if (holder instanceof ExperienceViewHolder) {
            ((ExperienceViewHolder) holder).onBind(position, mValues.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The adapter passes these callbacks unchanged to each ExperienceViewHolder, and each one
     * receives a row model.
     */
    public interface ListingItemClickListener {
        void onExperienceClicked(ExperienceListing.MyExperienceListing model);

        void onPayClicked(ExperienceListing.MyExperienceListing model);

        void onManageClicked(ExperienceListing.MyExperienceListing model);

    }
}
