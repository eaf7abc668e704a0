/*
 * Shows a user's wished properties in a RecyclerView, binding each PropertyDetail to a
 * WishListPropertyViewHolder. Clicks on a row report its id and type, and remove taps hand back
 * the whole PropertyDetail, through WishListPropertyListener. removeProperty deletes the entry
 * whose id matches, posts a PropertyFavoriteEvent and notifies the removed position.
 */
package com.privovia.wishlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.eventbus.PropertyFavoriteEvent;
import com.privovia.viewholder.WishListPropertyViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WishListPropertyAdapter extends RecyclerView.Adapter {
    public interface WishListPropertyListener {
        void onPropertyClicked(String propertyId, String propertyType);
        void onPropertyRemoveClick(PropertyDetail propertyDetail);
    }
    /**
     * Passed into each holder at creation, so setWishListPropertyListener must run before rows are
     * created for the new listener to reach them.
     */
    private WishListPropertyListener mListPropertyListener;
    private Context mContext;
    private List<PropertyDetail> mPropertyDetailList = null;
    private FragmentManager mFragmentManager;

    public WishListPropertyAdapter(Context context, List<PropertyDetail> propertyDetailList, FragmentManager fragmentManager) {
        mContext = context;
        // The caller's list is kept by reference, so removeProperty shrinks that same list.
        mPropertyDetailList = propertyDetailList;
        mFragmentManager = fragmentManager;
    }

    public void setWishListPropertyListener(WishListPropertyListener listPropertyListener) {
        mListPropertyListener = listPropertyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = layoutInflater.inflate(R.layout.wish_list_property, parent, false);
        return new WishListPropertyViewHolder(convertView, mFragmentManager, mListPropertyListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((WishListPropertyViewHolder) viewHolder).onBind(position, mPropertyDetailList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPropertyDetailList.size();
    }

    public void removeProperty(String propertyId) {
        for (int i = 0; i < mPropertyDetailList.size(); i++) {
            // getId is compared to the argument ignoring case, so "AB12" and "ab12" count as the
            // same property.
            if (propertyId.equalsIgnoreCase(mPropertyDetailList.get(i).getId())) {
                // The id is read for the event while the entry is still in the list; the event
                // carries false as its flag.
                EventBus.getDefault().post(new PropertyFavoriteEvent(mPropertyDetailList.get(i).getId(), false));
                mPropertyDetailList.remove(i);
                // notifyItemRemoved with the index just removed keeps RecyclerView's positions in
                // line with the list.
                notifyItemRemoved(i);
            }
        }
    }
}
