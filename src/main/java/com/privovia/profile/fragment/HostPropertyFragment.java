/*
 * Builds one host listing card showing a Property's image, title and location, read from the
 * arguments. Taps go to an optional listener from setHorizontalPropertyClickListener, which gets
 * the Property back from the view's tag.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Property;
import com.privovia.profile.adapter.HostListingPropertyAdapter;
import com.privovia.util.UIUtil;

public class HostPropertyFragment extends BaseFragment {

    private static final String TAG_PROPERTY = "property";
    private HostListingPropertyAdapter.HorizontalPropertyClickListener mPropertyClickListener;

    public static HostPropertyFragment newInstance(Property property) {
        HostPropertyFragment horizontalPropertyFragment = new HostPropertyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_PROPERTY, property);
        horizontalPropertyFragment.setArguments(bundle);
        return horizontalPropertyFragment;
    }

    /**
     * The click handler reads this field at tap time, so it can be set before or after the view
     * exists; left null, taps do nothing.
     */
    public void setHorizontalPropertyClickListener(HostListingPropertyAdapter.HorizontalPropertyClickListener propertyClickListener) {
        mPropertyClickListener = propertyClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_listing_item_layout, container, false);
        FrameLayout progressBarLayout = view.findViewById(R.id.progress_bar_layout);
        TextView properTitleTextView = view.findViewById(R.id.property_title_tv);
        TextView locationTextView = view.findViewById(R.id.property_location_tv);
        // property must be non-null, since every line below reads from it.
        Property property = (Property) getArguments().getSerializable(TAG_PROPERTY);
        UIUtil.loadImageIntoView(progressBarLayout, property.getImage());
        properTitleTextView.setText(property.getTitle());
        locationTextView.setText(property.getPropertyLocation());
        // The tag carries the Property to the click handler, which reads it from the clicked view.
        view.setTag(property);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap is simply ignored.
                if (mPropertyClickListener == null) {
                    return;
                }
                mPropertyClickListener.onPropertyClickListener((Property) v.getTag());
            }
        });
        return view;
    }
}
