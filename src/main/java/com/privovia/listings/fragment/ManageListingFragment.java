/*
 * Shows the user's own listings and turns each row action into navigation to another screen.
 * newInstance passes the list in as a serializable argument, which is handed to
 * ManageListingAdapter with this fragment as its click listener. An empty list swaps the list for
 * a no-data message. Each callback starts an activity: profile, property detail, the listing
 * editor, payment or user profile.
 */
package com.privovia.listings.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Property;
import com.privovia.listings.activity.ListingProfileActivity;
import com.privovia.listings.adapter.ManageListingAdapter;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.rentyourspace.RentYouSpaceActivity;
import com.privovia.util.AppPreference;

import java.util.ArrayList;

public class ManageListingFragment extends BaseFragment implements ManageListingAdapter.ManageListingItemClickListener {


    RecyclerView recyclerView;
    ManageListingAdapter manageListingAdapter;
    TextView noDataTextView;
    private static final String LISTING = "showListing";

    public ManageListingFragment() {

    }


    /**
     * Stores the list in the arguments so it survives fragment re-creation; onCreateView reads it
     * back under the same key.
     */
    public static Fragment newInstance(ArrayList<Property> listings) {
        ManageListingFragment fragment = new ManageListingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LISTING, listings);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View frameLayout = inflater.inflate(R.layout.linear_recycler_view, container,
                false);
        recyclerView = frameLayout.findViewById(R.id.list);
        noDataTextView = frameLayout.findViewById(R.id.no_data_tv);
        // Requires the arguments set by newInstance; the value is cast back to the ArrayList
        // stored there.
        final ArrayList<Property> properties = (ArrayList<Property>) getArguments().getSerializable(LISTING);

        manageListingAdapter = new ManageListingAdapter(properties, this);
        recyclerView.setAdapter(manageListingAdapter);
        // The adapter is attached even when the list is empty; only the visibility of the list and
        // the message changes.
        if (properties.isEmpty()){
            noDataTextView.setText(R.string.dont_have_listing);
            noDataTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        return frameLayout;
    }

    @Override
    public void onManageListingTitleClicked(Property property) {
        // The tapped property is not used; the profile opened is for the user id saved under
        // "userid".
        if (getActivity()!=null){
             startActivity(ListingProfileActivity.newInstance(getActivity(), AppPreference.getString(getActivity(), "userid"), "Profile"));
        }
    }

    @Override
    public void onManageListingImageClicked(Property property) {
        if (getActivity()!=null){
            startActivity(PropertyDetailActivity.newInstance(getActivity(), property.getId(), property.getCityName()));
        }
    }

    @Override
    public void onManageListingClicked(Property property) {
        // Opens the same screen as ListingFragment's add button, but passes this property's id
        // instead of null.
        FragmentActivity activity = getActivity();
        if (activity!=null){
            startActivity(RentYouSpaceActivity.newInstance(activity, property.getId()));
        }
    }

    @Override
    public void onPaymentPressed(Property property) {

        Log.d("onPaymentPressed",property.getId());

        FragmentActivity activity = getActivity();
        // Payment starts only for a payable property while the fragment is attached to an
        // activity; otherwise the tap does nothing. Only the id, title, price and currency are
        // passed, and the other slots are null.
        if (property != null && activity != null && property.isPayable()){
            startActivity(PaymentActivity.newInstance(activity,2, property.getId(), property.getTitle(), null, null, null,
                    null, property.getPrice(), property.getCurrencyCode(), null, null, null));

        }

    }

    @Override
    public void verifyEamilId(Property property) {
        // Opens the profile screen for the stored user id, whatever property was tapped.
        String userId= AppPreference.getString(getActivity(), "userid");
        startActivity(ProfileActivity.newInstance(getActivity(),userId));
    }
}
