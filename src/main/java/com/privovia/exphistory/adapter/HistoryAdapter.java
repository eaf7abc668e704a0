/*
 * Feeds a RecyclerView with experience history rows. Each row is a HistoryViewHolder built from
 * the experience_history_item layout and given the adapter's context and click listener, and
 * binding passes the item at that position to the holder's onBind. The list passed in is kept
 * rather than copied, so the row count follows its current size.
 */
package com.privovia.exphistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.exphistory.datamodel.ExperienceHistory;
import com.privovia.exphistory.viewholder.HistoryViewHolder;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<ExperienceHistory> mValues;
    private Context context;
    private ListingItemClickListener mListener;

    public HistoryAdapter(Context context,
                          ArrayList<ExperienceHistory> items, ListingItemClickListener listener) {

        this.context = context;
        mValues = items;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.experience_history_item, parent, false);
        RecyclerView.ViewHolder holder = new HistoryViewHolder(view, mListener, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates HistoryViewHolder, so this check passes for every holder
        // from this adapter.
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            historyViewHolder.onBind(position, mValues.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Callbacks for a row's actions, implemented by whoever builds the adapter and passed on to
     * each holder.
     */
    public interface ListingItemClickListener {
        void onOverFlowMenuPressed(View v, ExperienceHistory experienceHistory);

        void onViewTimingClicked(ExperienceHistory experienceHistory);

        void onPayNowClicked(ExperienceHistory experienceHistory);

        void onProfileClicked(ExperienceHistory experienceHistory);
    }

}
