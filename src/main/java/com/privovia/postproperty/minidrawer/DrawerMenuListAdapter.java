/*
 * Binds DrawerMenuItem rows into a list whose look follows the static
 * RentYouSpaceActivity.panelState flag. Header rows show only their header text. Entry rows show
 * an icon tinted by completion state and a label. Each bind also resizes the header and shifts
 * margins for the expanded or collapsed panel. Taps on entries report the item id to the listener
 * given at construction.
 */
package com.privovia.postproperty.minidrawer;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.rentyourspace.RentYouSpaceActivity;

import java.util.List;

public class DrawerMenuListAdapter extends ArrayAdapter<DrawerMenuItem> {

    private Activity activity;
    private List<DrawerMenuItem> drawerMenuItems;
    private onSelectedItemListener mListener;
    private int resource;

    /**
     * These values are passed straight to setWidth and setMargins, which take pixels.
     */
    int sizeInDP = 18;
    int shrinkSize = 130;
    int unShrinkSize = 300;

    int sizeInDPMove = 54;

    /**
     * Shared across calls, it holds the holder of the row bound most recently, and updateItems
     * works on that row.
     */
    private MenuItemViewHolder viewHolder;

    public DrawerMenuListAdapter(int textViewResourceId, Activity context,
                                 List<DrawerMenuItem> objects, onSelectedItemListener listener) {
        super(context, textViewResourceId, objects);

        resource = textViewResourceId;
        activity = context;
        mListener = listener;
        drawerMenuItems = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DrawerMenuItem drawerMenuItem = drawerMenuItems.get(position);

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(resource, null);

            /**
             * Create a View Holder pattern so we don't have to call FindViewById
             * everytime
             */
            viewHolder = new MenuItemViewHolder();
            viewHolder.menuItemImageView = (ImageView) convertView
                    .findViewById(R.id.menu_item_image_view);
            viewHolder.menuItemTextView = (TextView) convertView
                    .findViewById(R.id.menu_item_text_view);
            viewHolder.menuSelectedImageView = (ImageView) convertView
                    .findViewById(R.id.menu_selected);
            viewHolder.menuItemHeader = (TextView) convertView
                    .findViewById(R.id.menu_item_text_header);
            viewHolder.menuHolderLayout = (LinearLayout) convertView
                    .findViewById(R.id.menu_item_layout);

            /**
             * Save it in SetTag so a recycled view can reuse it
             */
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuItemViewHolder) convertView.getTag();
        }

        // A collapsed panel (flag false) narrows the header to 130, and an open panel widens it to
        // 300.
        if (!RentYouSpaceActivity.panelState){
            viewHolder.menuItemHeader.setWidth(shrinkSize);
        }else {
            viewHolder.menuItemHeader.setWidth(unShrinkSize);
        }

        // The two layouts are mutually exclusive, so a recycled view that showed a header can be
        // reused for an entry and the reverse.
        viewHolder.menuHolderLayout.setVisibility(drawerMenuItem.isTitle() ?
                View.GONE : View.VISIBLE);
        viewHolder.menuItemHeader.setVisibility(drawerMenuItem.isTitle() ?
                View.VISIBLE : View.GONE);
        viewHolder.menuItemHeader.setText(drawerMenuItem.getValue());


        // Icon and label are only filled for entries, because a header keeps its entry layout
        // hidden.
        if (!drawerMenuItem.isTitle()) {
            viewHolder.menuItemImageView.setImageDrawable(activity
                    .getDrawable(drawerMenuItem.getDrawableIconId()));
            viewHolder.menuItemTextView.setText(drawerMenuItem.getValue());
        }


        // Completed items are tinted black and others light gray, which lets MasterFragment mark
        // progress by flipping the flag and refreshing.
        viewHolder.menuItemImageView.setColorFilter(drawerMenuItem.isCompleted() ? Color.BLACK
                : Color.LTGRAY);

        // Applies panel-dependent margins and label visibility to the row just bound, through the
        // shared viewHolder.
        updateItems();

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                short id = drawerMenuItem.getId();
                // Headers carry id -1, so taps on them are ignored, and entries pass their id
                // widened to int.
                if (id != -1) {
                    mListener.onItemSelected(id);
                }
            }
        });

        return convertView;
    }

    /**
     * An open panel gives the selected marker a left margin of 18 and the icon a right margin of
     * 18, and shows the label. A closed one moves the marker to 54, clears the icon margin and
     * hides the label, then asks the whole list to rebind.
     */
    public void updateItems() {

        if (RentYouSpaceActivity.panelState) {
            setMargins(viewHolder.menuSelectedImageView, sizeInDP, 0, 0, 0);
            setMargins(viewHolder.menuItemImageView, 0, 0, sizeInDP, 0);

            viewHolder.menuItemTextView.setVisibility(View.VISIBLE);
        } else {
            setMargins(viewHolder.menuSelectedImageView, sizeInDPMove, 0, 0, 0);
            setMargins(viewHolder.menuItemImageView, 0, 0, 0, 0);

            viewHolder.menuItemTextView.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    private void setMargins (View view, int left, int top, int right, int bottom) {
        // Layout params without margins are left untouched. Otherwise requestLayout makes the new
        // margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
    /**
     * Simply on selected listener.
     */
    public interface onSelectedItemListener {
        /**
         * Callers pass the item's id here, not its list position.
         */
        void onItemSelected(int position);
    }

    private static class MenuItemViewHolder {
        public ImageView menuItemImageView;
        public ImageView menuSelectedImageView;
        public TextView menuItemTextView;
        private LinearLayout menuHolderLayout;

        public TextView menuItemHeader;
    }
}
