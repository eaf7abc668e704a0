/*
 * Builds the fixed side menu of three headers and eight numbered entries, and hands it to a
 * DrawerMenuListAdapter set on this list fragment. Taps on entries come back through
 * onItemSelected and are forwarded as ids to the host activity, which must implement
 * onNavigateToActivity. Completion flags are pushed in from RentYourSpace models by list index.
 * The nested PaneListener flips the shared panel flag and rebinds the list through the static
 * adapter, so the adapter must exist before the pane opens or closes.
 */
package com.privovia.postproperty.minidrawer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.privovia.R;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.rentyourspace.RentYouSpaceActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Master fragment which is responsible for placing the items on the list view
 */
public class MasterFragment extends ListFragment
        implements DrawerMenuListAdapter.onSelectedItemListener {

    /**
     * Static so PaneListener can reach it without a fragment reference, and it is assigned only in
     * onCreateView.
     */
    public static DrawerMenuListAdapter menuListAdapter;

    onNavigateToActivity mListener = null;
    List<DrawerMenuItem> drawerMenuItems = new ArrayList<>();

    /**
     * Header marker id, matched by the adapter's id != -1 check to block clicks.
     */
    private static final short TITLE = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master, container, false);

        // Filled before the adapter is built, which gives it eleven rows: headers at positions 0,
        // 3 and 6, with entries between them.
        prepareNavMenu();


        menuListAdapter = new DrawerMenuListAdapter
                (R.layout.row_menu_action_item, getActivity(),
                        drawerMenuItems, this);

        setListAdapter(menuListAdapter);

        return view;
    }

    private void prepareNavMenu() {

        drawerMenuItems.add(getTitle(getString(R.string.str_basics)));

        drawerMenuItems.add(getDrawerMenuItem((short) 1,
                R.drawable.ic_action_pricing_icon_unselected, getString(R.string.str_pricing)));
        drawerMenuItems.add(getDrawerMenuItem((short) 2,
                R.drawable.ic_action_calender_icon_unselected, getString(R.string.str_calendar)));

        drawerMenuItems.add(getTitle(getString(R.string.str_desc)));
        drawerMenuItems.add(getDrawerMenuItem((short) 3,
                R.drawable.ic_action_overview_icon_unselected, getString(R.string.str_overview)));
        drawerMenuItems.add(getDrawerMenuItem((short) 4,
                R.drawable.ic_linked_camera_black_24dp,
                getString(R.string.str_photos)));
        drawerMenuItems.add(getTitle(getString(R.string.str_settings)));
        drawerMenuItems.add(getDrawerMenuItem((short) 5,
                R.drawable.ic_action_amenities_icon_unselected, getString(R.string.str_amenities)));

        drawerMenuItems.add(getDrawerMenuItem((short) 6,
                R.drawable.listing_icon, getString(R.string.str_listing)));
        drawerMenuItems.add(getDrawerMenuItem((short) 7,
                R.drawable.ic_action_city_icon_unselcted, getString(R.string.str_location)));
        drawerMenuItems.add(getDrawerMenuItem((short) 8,
                R.drawable.ic_action_cancellation_icon_unselected, getString(R.string.str_cancellation)));
    }

    /**
     * List index i updates the entry whose id is i. With three models, index 1 marks Pricing,
     * index 2 marks Calendar, and index 0 matches nothing, since entry ids start at 1.
     */
    public void updateCompletedItem(List<RentYourSpace> masterModels) {
        for (int i = 0; i < masterModels.size(); i++) {
            RentYourSpace masterModel = masterModels.get(i);
            updateCompletedItem(i, masterModel.isCompleted());
        }
    }

    private void updateCompletedItem(int id, boolean completed) {

        Iterator<DrawerMenuItem> iterator = drawerMenuItems.iterator();
        while (iterator.hasNext()) {
            DrawerMenuItem drawerMenuItem = iterator.next();
            // The title check also keeps headers out, whatever their id.
            if (!drawerMenuItem.isTitle() && drawerMenuItem.getId() == id) {
                drawerMenuItem.setCompleted(completed);
            }
        }
        // Called once per model, so the outer overload refreshes the list once for each element.
        menuListAdapter.notifyDataSetChanged();
    }

    private DrawerMenuItem getTitle(String headerTitle) {
        DrawerMenuItem drawerMenuItem = new DrawerMenuItem();
        drawerMenuItem.setId(TITLE);
        drawerMenuItem.setTitle(true);
        drawerMenuItem.setValue(headerTitle);

        return drawerMenuItem;
    }

    private DrawerMenuItem getDrawerMenuItem(short id, int drawerIcon,
                                             String value) {
        DrawerMenuItem drawerMenuItem = new DrawerMenuItem();
        drawerMenuItem.setId(id);
        drawerMenuItem.setTitle(false);
        drawerMenuItem.setValue(value);
        drawerMenuItem.setDrawableIconId(drawerIcon);

        return drawerMenuItem;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface only gets a printed stack trace, and
            // mListener stays null.
            mListener = (onNavigateToActivity) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onItemSelected(int position) {
        mListener.onSelectedFragment(position);
    }

    public interface onNavigateToActivity {
        void onSelectedFragment(int position);
    }

    public static class PaneListener implements SlidingPaneLayout.PanelSlideListener {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
            // Logs the offset only, and the layout changes wait for the open and closed callbacks.
            System.out.println("Panel sliding " + slideOffset);
        }

        @Override
        public void onPanelOpened(View panel) {
            // The adapter reads this flag on every bind, so the refresh below switches header
            // widths, margins and label visibility.
            RentYouSpaceActivity.panelState = true;


            menuListAdapter.notifyDataSetChanged();

        }

        @Override
        public void onPanelClosed(View panel) {
            // The closed state narrows headers and hides entry labels on the next rebind.
            RentYouSpaceActivity.panelState = false;
            menuListAdapter.notifyDataSetChanged();
        }
    }
}
