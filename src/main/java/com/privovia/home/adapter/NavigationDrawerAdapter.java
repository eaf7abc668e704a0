/*
 * Builds a navigation drawer list whose first row is a user profile header and whose other rows
 * are menu entries, named and iconed from two parallel string arrays. getItemViewType picks the
 * row kind by position, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches to the holder through the Bind interface. Row 2 also carries a collapsible inbox
 * section whose five sub-entries call dedicated NavigationDrawerListener methods, while other
 * clicks report the row position. Set the listener before any row can be clicked.
 */
package com.privovia.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.customview.CircleImageView;
import com.privovia.home.fragment.HomeFragment;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;

public class NavigationDrawerAdapter extends RecyclerView.Adapter{
    private static final int PROFILE_TYPE = 1;
    private static final int MENU_TYPE = 2;

    Context mContext;
    private String[] mMenuName;
    private String[] mMenuIcon;
    private NavigationDrawerListener mOnItemClickListener;

    /**
     * onNavigationItemClickListener receives the adapter position of the header or a main row; the
     * other five fire from the inbox sub-entries under row 2.
     */
    public interface NavigationDrawerListener {
        void onNavigationItemClickListener(int position);
        void OnStartedClick();
        void OnUnreadClick();
        void OnReservationClick();
        void OnPendingClick();
        void onArchived();
    }

    public void setOnItemClickListener(NavigationDrawerListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * mMenuName sets the row count and mMenuIcon is indexed by the same positions, so it needs at
     * least as many entries; index 0 belongs to the header, whose holder reads neither array.
     */
    public NavigationDrawerAdapter(Context context, String[] mMenuName, String[] mMenuIcon)
    {
        this.mContext = context;
        this.mMenuName = mMenuName;
        this.mMenuIcon = mMenuIcon;
    }


    public interface Bind {
        public void onBindValue(int position);
    }

    @Override
    public int getItemCount() {
        return mMenuName.length;
    }

    /**
     * viewType comes from getItemViewType, which returns only PROFILE_TYPE or MENU_TYPE; for
     * example, position 0 gets slider_profile_layout and position 3 gets navigation_list_item.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder holder = null;

        if (viewType == MENU_TYPE) {
            View itemView = inflater.inflate(R.layout.navigation_list_item, viewGroup, false);
            holder = new MenuItemViewHolder(itemView);
        } else if (viewType == PROFILE_TYPE) {
            View itemView = inflater.inflate(R.layout.slider_profile_layout, viewGroup, false);
            holder = new MenuProfileViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MenuItemViewHolder)
            ((MenuItemViewHolder) viewHolder).onBindValue(i);

        else if (viewHolder instanceof MenuProfileViewHolder)
            ((MenuProfileViewHolder) viewHolder).onBindValue(i);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Only position 0 is the profile header; every other position is a menu row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return PROFILE_TYPE;
        return MENU_TYPE;
    }

    /**
     * The same holder instance listens for clicks on the row and on its five sub-entry layouts, so
     * onClick tells them apart by view id.
     */
    private class MenuItemViewHolder extends RecyclerView.ViewHolder implements Bind, View.OnClickListener {
        TextView menuNameTextView;
        ImageView menuImageView;
        ImageView menuDropDown;
        LinearLayout menuLinearLayout;
        TextView menuItemStarredTextview;
        TextView menuItemUnreadTextview;
        TextView menuItemReservationTextview;
        TextView menuItemPendingTextview;
        TextView menuItemArchivedTextview;
        LinearLayout inboxItemLayout;
        LinearLayout menuStarredLayout;
        LinearLayout menuUnreadLayout;
        LinearLayout menuReservationLayout;
        LinearLayout menuPendingLayout;
        LinearLayout menuArchivedLayout;
        TextView unreadCountTextView;

        /**
         * Tracks whether the inbox section is expanded; it is kept per holder, so binding to any
         * position other than 2 collapses it again.
         */
        boolean visible = false;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            menuNameTextView = (TextView) itemView.findViewById(R.id.menu_item_name_textview);
            menuImageView = (ImageView) itemView.findViewById(R.id.menu_ic_img);
            menuLinearLayout = (LinearLayout) itemView.findViewById(R.id.menu_layout);
            menuDropDown = (ImageView) itemView.findViewById(R.id.menu_drop_down);
            inboxItemLayout = (LinearLayout) itemView.findViewById(R.id.inbox_item_layout);
            menuStarredLayout = (LinearLayout) itemView.findViewById(R.id.menu_starred_layout);
            menuUnreadLayout = (LinearLayout) itemView.findViewById(R.id.menu_unread_layout);
            menuReservationLayout = (LinearLayout) itemView.findViewById(R.id.menu_reservation_layout);
            menuPendingLayout = (LinearLayout) itemView.findViewById(R.id.menu_pending_layout);
            menuArchivedLayout = (LinearLayout) itemView.findViewById(R.id.menu_archived_layout);
            menuItemStarredTextview = (TextView) itemView.findViewById(R.id.menu_item_starred_textview);
            menuItemUnreadTextview = (TextView) itemView.findViewById(R.id.menu_item_unread_textview);
            menuItemReservationTextview = (TextView) itemView.findViewById(R.id.menu_item_Reservation_textview);
            menuItemPendingTextview = (TextView) itemView.findViewById(R.id.menu_item_Pending_textview);
            menuItemArchivedTextview = (TextView) itemView.findViewById(R.id.menu_item_archived_textview);
            unreadCountTextView = (TextView) itemView.findViewById(R.id.unread_count);
        }

        @Override
        public void onBindValue(int position) {
            menuLinearLayout.setOnClickListener(this);
            menuStarredLayout.setOnClickListener(this);
            menuUnreadLayout.setOnClickListener(this);
            menuReservationLayout.setOnClickListener(this);
            menuPendingLayout.setOnClickListener(this);
            menuArchivedLayout.setOnClickListener(this);

            menuNameTextView.setText(mMenuName[position]);
            // Utility.getRes turns this position's icon name into the int passed to
            // setImageResource.
            menuImageView.setImageResource(Utility.getRes(mMenuIcon[position], mContext));
            // Only index 2 gets the drop-down arrow. Every other row hides the arrow, drops its
            // listener and collapses the section, because a recycled holder may have shown them
            // before.
            if (position == 2) {
                menuDropDown.setVisibility(View.VISIBLE);
                menuDropDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!visible) {
                            visible = true;
                            inboxItemLayout.setVisibility(View.VISIBLE);
                            // The badge reads the shared static HomeFragment.unReadCount at tap
                            // time, not at bind time, and equals is called on it, so it must not
                            // be null. A value of "3" shows 3, and exactly "0" hides the badge.
                            if (!HomeFragment.unReadCount.equals("0")) {
                                Log.d("unreadCount", "" + HomeFragment.unReadCount);
                                unreadCountTextView.setVisibility(View.VISIBLE);
                                unreadCountTextView.setText(String.valueOf(HomeFragment.unReadCount));
                            } else {
                                unreadCountTextView.setVisibility(View.GONE);
                            }
                        } else {
                            visible = false;
                            inboxItemLayout.setVisibility(View.GONE);

                        }
                    }
                });
            } else {
                menuDropDown.setVisibility(View.GONE);
                menuDropDown.setOnClickListener(null);
                visible = false;
                inboxItemLayout.setVisibility(View.GONE);
            }

        }


        /**
         * Sub-entry ids map one-to-one to the five named callbacks; the only other view this
         * listener is set on is menuLinearLayout, which reports the adapter position.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.menu_starred_layout) {
                mOnItemClickListener.OnStartedClick();

            } else if (v.getId() == R.id.menu_unread_layout) {
                mOnItemClickListener.OnUnreadClick();

            } else if (v.getId() == R.id.menu_reservation_layout) {
                mOnItemClickListener.OnReservationClick();
            } else if (v.getId() == R.id.menu_pending_layout) {
                mOnItemClickListener.OnPendingClick();
            } else if (v.getId() == R.id.menu_archived_layout) {
                mOnItemClickListener.onArchived();
            }else {
                // Position 0 is skipped because the header reports through its own onClick.
                if (getAdapterPosition() != 0) {
                    mOnItemClickListener.onNavigationItemClickListener(getAdapterPosition());

                }
            }
        }
    }

    /**
     * The header row shows the stored user's name, email and image, read from AppPreference on
     * every bind, and its whole item view is clickable.
     */
    public class MenuProfileViewHolder extends RecyclerView.ViewHolder implements Bind, View.OnClickListener {
        CircleImageView profileImageView;
        TextView profileTextView;
        TextView emailTextView;

        public MenuProfileViewHolder(View view) {
            super(view);
            emailTextView = (TextView)view.findViewById(R.id.menu_user_email_tv);
            profileTextView = (TextView)view.findViewById(R.id.menu_user_name_tv);
            profileImageView = (CircleImageView)view.findViewById(R.id.menu_user_iv);
            view.setOnClickListener(this);
        }

        @Override
        public void onBindValue(int position) {
            String firstname = AppPreference.getString(mContext, "firstname");
            String lastname = AppPreference.getString(mContext, "lastname");
            // The space keeps fullName at least one character long, so substring(0, 1) stays in
            // range even when both names are empty.
            final String fullName = firstname + " " + lastname;

            // Only the first character is capitalised: "jane doe" becomes "Jane doe".
            String userName = fullName.substring(0, 1).toUpperCase() + fullName.substring(1);
            emailTextView.setText(AppPreference.getString(mContext, "useremail"));

            profileTextView.setText(userName);
            UIUtil.loadImageIntoCircleView(profileImageView,AppPreference.getString(mContext,"userimage"));
        }



        @Override
        public void onClick(View v) {
            // Reports the header's adapter position, normally 0, through the same callback used by
            // menu rows.
            mOnItemClickListener.onNavigationItemClickListener(this.getAdapterPosition());

        }
    }
}
