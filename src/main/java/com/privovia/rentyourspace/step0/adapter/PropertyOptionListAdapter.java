/*
 * Feeds a RecyclerView from one of two sources chosen at construction: a list of option items, or
 * a property attribute whose JSON array of items is read by index. The boolean fixed in the
 * constructor decides which field is cast and filled. Every later bind and count branches on that
 * same flag, so only the field it selected is ever read. Each row is inflated from one layout and
 * gets the click listener through its view holder.
 */
package com.privovia.rentyourspace.step0.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.OptionItem;
import com.privovia.datamodel.PropertyAttribute;
import com.privovia.viewholder.PropertyOptionListViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PropertyOptionListAdapter extends RecyclerView.Adapter {

    public interface PropertyOptionClickListener {
        void onOptionClicked(int position);
    }

    private Context mContext;
    private final boolean isAccommodationList;
    private PropertyOptionClickListener mListener;

    public PropertyOptionListAdapter(Context context, Object options,
                                     boolean isAccommodationList,
                                     PropertyOptionClickListener listener) {
        this.mContext = context;
        this.isAccommodationList = isAccommodationList;
        this.mListener = listener;

        // options must be an ArrayList of OptionItem when the flag is false and a
        // PropertyAttribute when it is true, because it is cast without a check to whichever type
        // the flag selects.
        if (!isAccommodationList) {
            mOptionItems = (ArrayList<OptionItem>) options;
        } else {
            mPropertyAttribute = (PropertyAttribute) options;
        }
    }

    private ArrayList<OptionItem> mOptionItems;
    PropertyAttribute mPropertyAttribute;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.property_list_item, parent, false);

        return new PropertyOptionListViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isAccommodationList) {
            ((PropertyOptionListViewHolder) holder).onBind(position, mOptionItems.get(position));
        } else {
            ((PropertyOptionListViewHolder) holder).onBind(position, getPropertyItemByIndex(position));
        }
    }

    /**
     * Returns the "attribute_child_value" string of the item at position. It falls back to "0"
     * when the array is null or empty, when that entry is missing or lacks the key
     * (JSONException), or when mPropertyAttribute itself is null (the NullPointerException catch).
     */
    private String getPropertyItemByIndex(int position) {
        String value = "0";
        try {
            JSONArray jsonArray = mPropertyAttribute.getItems();
            if (jsonArray != null && jsonArray.length() > 0) {
                try {
                    value = jsonArray.getJSONObject(position).getString("attribute_child_value");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public int getItemCount() {
        if (!isAccommodationList) {
            // In list mode mOptionItems must be non-null, since its size is returned directly.
            return mOptionItems.size();
        } else {
            // With no attribute or no items the count is 1, so a single row is shown and bound to
            // the "0" fallback from getPropertyItemByIndex.
            return (mPropertyAttribute != null && mPropertyAttribute.getItems() != null)
                    ? mPropertyAttribute.getItems().length() : 1;
        }
    }

}
