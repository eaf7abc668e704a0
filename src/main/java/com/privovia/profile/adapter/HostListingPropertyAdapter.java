/*
 * Supplies one HostPropertyFragment for each property in a pager, and makes sure every page, new
 * or reused, carries the click listener. getItem builds fresh pages, and instantiateItem covers
 * pages the FragmentManager already holds.
 */
package com.privovia.profile.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privovia.datamodel.Property;
import com.privovia.profile.fragment.HostPropertyFragment;

import java.util.List;

/**
 * Adapter to show listings in horizontal scroller on host profile
 */
public class HostListingPropertyAdapter extends FragmentPagerAdapter {

    private final List<Property> mProperties;
    private final HorizontalPropertyClickListener propertyClickListener;

    public HostListingPropertyAdapter(final FragmentManager fm, final List<Property> properties, final HorizontalPropertyClickListener propertyClickListener) {
        super(fm);
        mProperties = properties;
        this.propertyClickListener = propertyClickListener;
    }

    /**
     * The pager calls this only when the FragmentManager has no fragment for the position, so it
     * alone would not reach restored pages.
     */
    @Override
    public Fragment getItem(final int position) {
        HostPropertyFragment hostPropertyFragment = HostPropertyFragment.newInstance(mProperties.get(position));
        hostPropertyFragment.setHorizontalPropertyClickListener(propertyClickListener);
        return hostPropertyFragment;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The parent may return an existing fragment instead of calling getItem. Setting the
        // listener again here means restored pages still report clicks.
        Object item = super.instantiateItem(container, position);
        if (item instanceof HostPropertyFragment) {
            ((HostPropertyFragment) item).setHorizontalPropertyClickListener(propertyClickListener);
        }
        return item;
    }

    @Override
    public int getCount() {
        return mProperties.size();
    }

    /**
     * Interface for whoever wants to handle click on property item on horizontal adapter
     */
    public interface HorizontalPropertyClickListener {

        /**
         * Called with the Property shown on the page the user tapped.
         */
        void onPropertyClickListener(Property property);
    }
}
