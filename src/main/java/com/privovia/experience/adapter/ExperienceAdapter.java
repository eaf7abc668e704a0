/*
 * Feeds a RecyclerView whose first row is a fixed title and whose remaining rows are experiences.
 * Adapter positions are offset by one from list indexes: the view type, count and bind methods all
 * keep that shift. favoriteProperty and unFavoriteProperty find an experience by id, flip its
 * favorite flag in the shared list and refresh only that row. Content rows are given the
 * presenter, the whole list, the user id and the context, so they act on the same list this
 * adapter mutates.
 */
package com.privovia.experience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.experience.datamodel.experience_list.Experiences;
import com.privovia.experience.mvp.ExperienceFragment.ExperienceFragmentPresenter;
import com.privovia.experience.viewholder.ContentViewHolder;

import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ.
     */
    private static final int TITLE_VIEW_TYPE = 1;
    private static final int CONTENT_VIEW_TYPE = 2;

    private ExperienceFragmentPresenter mPresenter;
    private List<Experiences> mList;
    private Context mContext;
    private String userId;

    public ExperienceAdapter(ExperienceFragmentPresenter mPresenter,
                             List<Experiences> properties, String userId, Context mContext) {
        this.mPresenter = mPresenter;
        this.mList = properties;
        this.mContext = mContext;
        this.userId = userId;
    }


    @Override
    public int getItemCount() {
        return mList.size() + 1; //If have title display item count should be size + 1
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TITLE_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.exp_title_for_list_view, parent, false);
                return new TitleViewHolder(view);
            case CONTENT_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.exp_list_view, parent, false);
                // Each content holder keeps a reference to the same list object, not a copy of its
                // own.
                return new ContentViewHolder(
                        view, mPresenter, mList, userId, mContext);
            default:
                // getItemViewType only returns 1 or 2, so this branch is not reached.
                return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title rows get no binding; content position p shows list item p - 1, e.g. position 1
        // shows index 0.
        if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).onBind(position, mList.get(position - 1));
        }
    }

    public void favoriteProperty(String propertyId) {
        updateFavorite(getPropertyIndex(propertyId), true);
    }

    public void unFavoriteProperty(String propertyId) {
        updateFavorite(getPropertyIndex(propertyId), false);
    }

    /**
     * Linear scan for the first experience whose id matches ignoring case, e.g. "ab12" matches
     * "AB12"; returns -1 when none does.
     */
    private int getPropertyIndex(String propertyId) {
        int i = 0;
        for (Experiences property : mList) {
            if (property.getExpId().equalsIgnoreCase(propertyId)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    private void updateFavorite(int index, boolean isFavorite) {
        // Id not in this list
        if (index < 0) {
            return;
        }
        mList.get(index).setFavorite(isFavorite);
        // Index 2 in the list is adapter position 3; the item is passed as a payload so the holder
        // can do a partial rebind.
        notifyItemChanged(index + 1, mList.get(index));
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title; every other position is content.
        if (position == 0) {
            return TITLE_VIEW_TYPE;
        }
        return CONTENT_VIEW_TYPE;
    }

    /**
     * ViewHolder for title;
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        TitleViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.tv_exp_list_header);
        }
    }

}
