/*
 * Builds a property search list whose row 0 is a filter header and whose other rows are
 * properties, so each list index is the adapter position minus one. getItemViewType picks the
 * header or item layout, onCreateViewHolder hands both holder kinds the shared listener, and
 * onBindViewHolder feeds the header the stored arrival and depart dates. Favorite changes find a
 * property by id and redraw only its row.
 */
package com.privovia.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Property;
import com.privovia.viewholder.PropertyFilterViewHolder;
import com.privovia.viewholder.PropertyItemViewHolder;

import java.util.ArrayList;

public class PropertyAdapter extends RecyclerView.Adapter {
    public static final int FILTER_HEADER = 1;
    public static final int PROPERTY_ITEM = 2;

    /**
     * Starts empty so the header can show before any properties arrive; setPropertyItems swaps in
     * the caller's list rather than copying it.
     */
    private ArrayList<Property> mProperties = new ArrayList<>();

    private final Context mContext;
    PropertyAdapterListener propertyAdapterListener;
    private String mCityName;
    private String arrivalDate = null, departDate = null;

    public PropertyAdapter(Context context, String cityName) {
        this.mContext = context;
        this.mCityName = cityName;
    }

    public void setPropertyItems(ArrayList<Property> properties) {
        mProperties = properties;
        notifyDataSetChanged();
    }

    public void favoriteProperty(String propertyId) {
        updateFavorite(getPropertyIndex(propertyId), true);
    }

    public void unFavoriteProperty(String propertyId) {
        updateFavorite(getPropertyIndex(propertyId), false);
    }

    /**
     * Notifying row 0 rebinds only the header, which passes the new date to the filter holder;
     * setDepartDate works the same way.
     */
    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
        notifyItemChanged(0);
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
        notifyItemChanged(0);
    }

    public void setPropertyClickListener(PropertyAdapterListener listener) {
        this.propertyAdapterListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is set on each holder when it is created, so setPropertyClickListener must
        // be called before the list creates its holders.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        if (FILTER_HEADER == viewType) {
            View view = inflater.inflate(R.layout.property_filter_header_layout, parent, false);
            PropertyFilterViewHolder viewHolder = new PropertyFilterViewHolder(view);
            viewHolder.setPropertyClickListener(propertyAdapterListener);
            return viewHolder;

        } else {
            View view = inflater.inflate(R.layout.property_item_layout, parent, false);
            PropertyItemViewHolder viewHolder = new PropertyItemViewHolder(view);
            viewHolder.setPropertyClickListener(propertyAdapterListener);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PropertyItemViewHolder) {
            // Subtracts one for the header: with three properties there are four rows, and row 2
            // shows mProperties.get(1). The city name is written into the property on every bind.
            Property property = mProperties.get(position - 1);
            property.setCityName(mCityName);
            ((PropertyItemViewHolder) holder).onBind(position, property);
        } else {
            PropertyFilterViewHolder filterViewHolder = (PropertyFilterViewHolder) holder;
            filterViewHolder.setSelectedDates(arrivalDate, departDate);
            // The header binds with no model; it only needs the dates set just above.
            filterViewHolder.onBind(position, null);
        }
    }

    @Override
    public int getItemCount() {
        return mProperties.size() + 1;
    }

    /**
     * Matches ids ignoring case and returns the first hit's list index, or -1 when none matches.
     */
    private int getPropertyIndex(String propertyID) {
        int position = 0;
        for (Property property : mProperties) {
            if (property.getId().equalsIgnoreCase(propertyID)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    private void updateFavorite(int position, boolean favorite) {
        // Property not in the current list
        if (position < 0) {
            return;
        }
        mProperties.get(position).setFav(favorite ? 1 : 0);
        // Adds one to turn the list index back into an adapter position, and passes the changed
        // property as the change payload.
        notifyItemChanged(position + 1, mProperties.get(position));
    }

    @Override
    public int getItemViewType(int position) {

        return position == 0 ? FILTER_HEADER : PROPERTY_ITEM;
    }

    /**
     * Callbacks the holders use to report taps on property items, the filter header, the date
     * fields, user profiles and favorite toggles.
     */
    public interface PropertyAdapterListener {
        void propertyItemClicked(Property property);

        void moreFilterClicked();

        void onUserProfileClicked(String userId);

        void arriveDateClicked();

        void departDateClicked();

        void onPropertyFavoriteClicked(Property property);
    }
}
