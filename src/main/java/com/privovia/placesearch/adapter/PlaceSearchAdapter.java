/*
 * Shows a mixed list of search rows in a RecyclerView, where each row's kind is chosen from the
 * runtime type of its list element. getItemViewType maps an element to one of four type codes.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder dispatches on
 * the holder's class to bind it. The list passed to the constructor is stored by reference, so the
 * caller's changes to it are what later binds read. Row taps go to the single
 * PlaceItemClickListener, which must be set before any clickable row is tapped.
 */
package com.privovia.placesearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.placeresult.Prediction;
import com.privovia.placesearch.savedplaces.RecentPlaces;
import com.privovia.util.ResourceUtils;

import java.util.List;

public class PlaceSearchAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * Elements must be RecentPlaces, Prediction or String, because any other type fails the String
     * cast in getItemViewType.
     */
    private List<Object> objectList;
    private static final int YOUR_LOCATION = 1;
    /**
     * onCreateViewHolder never tests this code by name; it reaches the final else branch there,
     * which builds the heading holder.
     */
    private static final int TEXT_RECENT_SEARCHES = 2;
    private static final int TYPE_RECENT_PLACES = 3;
    private static final int TYPE_PLACES = 4;
    private PlaceItemClickListener placeItemClickListener;

    public void setPlaceItemClickListener(PlaceItemClickListener placeItemClickListener) {
        this.placeItemClickListener = placeItemClickListener;
    }

    /**
     * The three-argument callback carries the tapped place's title, subtitle and place id, while
     * the no-argument one is fired only by the your-location row.
     */
    public interface PlaceItemClickListener {
        void onPlaceClick(String mainTitle, String subtitle, String placeId);

        void onPlaceClick();
    }


    public PlaceSearchAdapter(Context mContext, List<Object> objectList) {
        this.mContext = mContext;
        this.objectList = objectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;

        if (YOUR_LOCATION == viewType) {
            v = vi.inflate(R.layout.item_your_place_search, parent, false);
            viewHolder = new YourLocationViewHolder(v);
        } else if (TYPE_PLACES == viewType) {
            v = vi.inflate(R.layout.item_place_search, parent, false);
            viewHolder = new PlaceResultViewHolder(v);
        } else if (TYPE_RECENT_PLACES == viewType) {
            v = vi.inflate(R.layout.item_recent_place_search, parent, false);
            viewHolder = new RecentPlaceViewHolder(v);
        } else {
            v = vi.inflate(R.layout.item_heading, parent, false);
            viewHolder = new RecentSearchTextViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, and each holder is handed the
        // element at the same position it was created for.
        if (holder instanceof YourLocationViewHolder) {
            YourLocationViewHolder yourPlaceViewHolder = (YourLocationViewHolder) holder;
            yourPlaceViewHolder.onBind(position, objectList.get(position));
        } else if (holder instanceof PlaceResultViewHolder) {
            PlaceResultViewHolder yourPlaceViewHolder = (PlaceResultViewHolder) holder;
            yourPlaceViewHolder.onBind(position, objectList.get(position));
        } else if (holder instanceof RecentPlaceViewHolder) {
            RecentPlaceViewHolder recentPlaceViewHolder = (RecentPlaceViewHolder) holder;
            recentPlaceViewHolder.onBind(position, objectList.get(position));
        } else if (holder instanceof RecentSearchTextViewHolder) {
            RecentSearchTextViewHolder recentSearchTextViewHolder = (RecentSearchTextViewHolder) holder;
            recentSearchTextViewHolder.onBind(position, objectList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The typed checks must come first because the last test casts to String. For example, a
        // String equal to the recent_search resource text yields 2 (heading), and any other String
        // yields 1 (your-location row).
        if (objectList.get(position) instanceof RecentPlaces) {
            return TYPE_RECENT_PLACES;
        } else if (objectList.get(position) instanceof Prediction) {
            return TYPE_PLACES;
        } else if (((String) objectList.get(position)).equals(ResourceUtils.getString(R.string.recent_search))) {
            return TEXT_RECENT_SEARCHES;
        } else {
            return YOUR_LOCATION;
        }
    }


    @Override
    public int getItemCount() {
        return objectList.size();
    }


    public class YourLocationViewHolder extends BaseViewHolder {
        RelativeLayout llLayout;

        YourLocationViewHolder(View itemView) {
            super(itemView);
            llLayout = (RelativeLayout) itemView.findViewById(R.id.llLayout);
        }

        @Override
        public void onBind(int pos, Object item) {

            // The listener field is read when the click happens, not at bind time, so
            // setPlaceItemClickListener must have been called by then.
            llLayout.setOnClickListener(v -> {
                placeItemClickListener.onPlaceClick();
            });

        }

    }

    /**
     * The heading row has nothing to bind; its layout is shown as inflated.
     */
    public class RecentSearchTextViewHolder extends BaseViewHolder {


        RecentSearchTextViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void onBind(int pos, Object item) {
        }

    }


    public class RecentPlaceViewHolder extends BaseViewHolder {
        TextView tvTitle, tvDescription;
        RelativeLayout llLayout;


        RecentPlaceViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            llLayout = (RelativeLayout) itemView.findViewById(R.id.llLayout);
        }

        @Override
        public void onBind(int pos, Object item) {
            // The element is read from objectList by position instead of the item argument; both
            // are the same object, since onBindViewHolder passes objectList.get(position).
            RecentPlaces recentPlaces = (RecentPlaces) objectList.get(pos);
            tvTitle.setText(recentPlaces.getCity());
            tvDescription.setText(recentPlaces.getAddress());
            llLayout.setOnClickListener(v -> {
                // The lambda captures this element at bind time, so when a recycled holder is
                // rebound the listener is replaced with the new position's values.
                placeItemClickListener.onPlaceClick(recentPlaces.getCity(), recentPlaces.getAddress(), recentPlaces.getPlaceId());
            });
        }

    }

    public class PlaceResultViewHolder extends BaseViewHolder {
        TextView tvTitle, tvDescription;
        RelativeLayout llLayout;


        PlaceResultViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            llLayout = (RelativeLayout) itemView.findViewById(R.id.llLayout);
        }

        @Override
        public void onBind(int pos, Object item) {
            Prediction placeData = (Prediction) objectList.get(pos);

            tvTitle.setText(placeData.getStructuredFormatting().getMainText());
            tvDescription.setText(placeData.getStructuredFormatting().getSecondaryText());
            llLayout.setOnClickListener(v -> {

                // The structured formatting's main and secondary text become the title and
                // subtitle, matching what the row displays.
                placeItemClickListener.onPlaceClick(placeData.getStructuredFormatting().getMainText(), placeData.getStructuredFormatting().getSecondaryText(),
                        placeData.getPlaceId());
            });
        }

    }
}
