/*
 * Shows the properties of one city and acts as the view that a PropertyListPresenter drives.
 * onViewCreated reads the city from the arguments, attaches the adapter and then starts the
 * presenter, which pushes back properties, filter options and favourite results through the
 * contract callbacks. Adapter callbacks for date picks, filters, favourites and item taps run
 * through this fragment to the presenter or to other activities. The chosen filter comes back
 * through onActivityResult. Favourite changes posted on the event bus reach onEvent from
 * onViewCreated until onDestroy.
 */
package com.privovia.property.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.calendar.CalendarListener;
import com.privovia.customview.calendar.fragment.CustomCalendarFragment;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.WishListItem;
import com.privovia.eventbus.BaseEventBus;
import com.privovia.eventbus.PropertyFavoriteEvent;
import com.privovia.helper.CalendarHelper;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.property.activity.PropertyFilterActivity;
import com.privovia.property.adapter.PropertyAdapter;
import com.privovia.property.mvp.PropertyListContractor;
import com.privovia.property.mvp.PropertyListPresenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;
import com.privovia.wishlist.fragment.BottomSheetWishListFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves three roles: the presenter's view, the listener for the list adapter's clicks, and the
 * listener for the wish list bottom sheet.
 */
public class PropertyListFragment extends BaseFragment
        implements PropertyListContractor.View, PropertyAdapter.PropertyAdapterListener, BottomSheetWishListFragment.WishListBottomSheetListener {

    RecyclerView propertyRecyclerView;

    private TextView noDataTextView;

    //Date when the user will arrive at the property.
    private Date arriveDate = null;

    //Date when the user will depart at the property.
    Date departDate = null;

    /**
     * The same key names the city in the fragment arguments and in the result Intent that the
     * filter screen returns.
     */
    private static final String CITY_NAME = "city";
    /**
     * Matched in onActivityResult so that only results from the filter screen start a filter
     * request.
     */
    private static final int FILTER_REQUEST_CODE = 100;

    PropertyListPresenter presenter;
    /**
     * Holds only the full list from loadProperty; filtered results never replace it, so the price
     * range offered by moreFilterClicked always spans the unfiltered list.
     */
    private ArrayList<Property> mProperties;
    CustomCalendarFragment calendarFragment;
    CustomProgressBar customProgressBar;
    private PropertyAdapter propertyAdapter;
    /**
     * These three option lists stay null until the presenter delivers them, and they are passed as
     * they are to the filter screen.
     */
    private ArrayList<Option> mPropertyOptions;
    private ArrayList<Option> mPropertyRoomOptions;
    private ArrayList<Option> mPropertyAttribute;

    private String city;

    public PropertyListFragment() {
        // Required empty public constructor
    }

    /**
     * onViewCreated reads the city back from these arguments, so the fragment has to be created
     * through this method and not through the bare constructor.
     */
    public static Fragment newInstance(String cityName) {
        PropertyListFragment fragment = new PropertyListFragment();
        Bundle args = new Bundle();
        args.putString(CITY_NAME, cityName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_property_list_layout, container, false);
        propertyRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        noDataTextView = (TextView) rootView.findViewById(R.id.no_data_tv);
        customProgressBar = new CustomProgressBar(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The city set here is used for every presenter request, the adapter, the detail screen
        // and the empty-list message.
        city = getArguments().getString(CITY_NAME);
        propertyAdapter = new PropertyAdapter(getActivity(), city);
        propertyAdapter.setPropertyClickListener(this);
        propertyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        propertyRecyclerView.setAdapter(propertyAdapter);

        // The adapter is set before the presenter starts, so that results the presenter returns
        // through loadProperty or noPropertiesFound land in a ready list.
        presenter = new PropertyListPresenter(this);
        // The user id is read from preferences under the key "userid", the same key used before
        // every presenter call in this class.
        String userid = AppPreference.getString(getActivity(), "userid");
        presenter.onViewCreated(userid, city);
        // One calendar dialog serves both date pickers; each click changes its minimum date and
        // replaces its listener before the user picks.
        calendarFragment = new CustomCalendarFragment();
        calendarFragment.setMinDate(new Date());
        // Registers onEvent for PropertyFavoriteEvent; onDestroy unregisters it.
        BaseEventBus.getInstance().register(this);
    }

    @Override
    public void showProgressBar() {
        customProgressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        customProgressBar.dismissProgress();
    }

    @Override
    public void showError(String errorMessage) {
        UIUtil.showLongSnackBar(getActivity(), errorMessage);
    }

    @Override
    public void loadProperty(ArrayList<Property> properties) {
        // Undoes what noPropertiesFound hid, so that a later successful load shows the list again.
        propertyRecyclerView.setVisibility(View.VISIBLE);
        noDataTextView.setVisibility(View.GONE);
        mProperties = properties;
        propertyAdapter.setPropertyItems(properties);
    }

    @Override
    public void loadFilteredProperties(ArrayList<Property> properties) {
        // Only the adapter contents change here: mProperties and the visibility of the list and of
        // the empty text stay as they were.
        propertyAdapter.setPropertyItems(properties);
    }

    @Override
    public void loadPropertyOption(ArrayList<Option> options) {
        mPropertyOptions = options;
    }

    @Override
    public void loadPropertyRoomTypeOption(ArrayList<Option> options) {
        mPropertyRoomOptions = options;
    }

    @Override
    public void loadPropertyAttribute(ArrayList<Option> options) {
        mPropertyAttribute = options;
    }

    @Override
    public void arriveDateClicked() {
        // Resets the minimum to today, because departDateClicked may have moved it to the arrival
        // date.
        calendarFragment.setMinDate(new Date());
        calendarFragment.show(getChildFragmentManager(), "arriveDate");
        calendarFragment.setCalendarListener(new CalendarListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                arriveDate = date;
                propertyAdapter.setArrivalDate(CalendarHelper.formatStartEndDate(arriveDate));
                // With no depart date yet, only the arrival label changes. Once both dates exist,
                // a valid period starts a date filter, and an invalid one clears the depart date
                // in the field and in the adapter so that it must be picked again.
                if (departDate != null) {
                    if (CalendarHelper.isValidDatePeriod(arriveDate, departDate)) {
                        propertyAdapter.setArrivalDate(CalendarHelper.formatStartEndDate(arriveDate));
                        String userId = AppPreference.getString(getActivity(), "userid");
                        presenter.onDateSelectedForFilter(userId, city,
                                CalendarHelper.formatDateToWebservice(arriveDate),
                                CalendarHelper.formatDateToWebservice(departDate));
                    } else {
                        departDate = null;
                        propertyAdapter.setDepartDate(null);
                    }
                }

                calendarFragment.dismiss();
            }
        });
    }

    @Override
    public void departDateClicked() {
        // The depart picker needs an arrival date first, because that date becomes its minimum.
        if (arriveDate == null) {
            UIUtil.showShortSnackBar(getActivity(), getString(R.string.pls_select_arrive_date));
        } else {
            calendarFragment.setMinDate(arriveDate);
            calendarFragment.show(getChildFragmentManager(), "departDate");
            calendarFragment.setCalendarListener(new CalendarListener() {
                @Override
                public void onSelectDate(Date date, View view) {
                    departDate = date;
                    propertyAdapter.setDepartDate(CalendarHelper.formatStartEndDate(departDate));
                    // The depart label is always updated, but a request is sent only when the two
                    // dates form a valid period.
                    if (CalendarHelper.isValidDatePeriod(arriveDate, departDate)) {
                        String userId = AppPreference.getString(getActivity(), "userid");
                        presenter.onDateSelectedForFilter(userId, city,
                                CalendarHelper.formatDateToWebservice(arriveDate),
                                CalendarHelper.formatDateToWebservice(departDate));
                    }
                    calendarFragment.dismiss();
                }
            });
        }
    }

    @Override
    public void moreFilterClicked() {
        // The price range comes from the full list. If either bound is null, the click does
        // nothing and the filter screen does not open.
        Pair<Double, Double> minMaxPrice = Utility.getMinMaxPrice(getContext(), mProperties);
        final Double minPrice = minMaxPrice.first;
        final Double maxPrice = minMaxPrice.second;
        if (minPrice != null && maxPrice != null) {
            startActivityForResult(PropertyFilterActivity.newInstance(getActivity(), city,
                    mPropertyOptions, mPropertyRoomOptions, mPropertyAttribute,
                    minPrice, maxPrice), FILTER_REQUEST_CODE);
        }
    }

    @Override
    public void propertyItemClicked(Property property) {
        startActivity(PropertyDetailActivity.newInstance(getActivity(), property.getId(), city));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter sees the menu item first; the value returned is still the one from the
        // default handling.
        presenter.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void loadIntoBottomSheetList(List<WishListItem> wishListItemList, String propertyId) {
        // The sheet shows the user's wish lists for this property, and this fragment is set as its
        // listener before it is shown.
        BottomSheetWishListFragment bottomSheetFragment = BottomSheetWishListFragment.newInstance(wishListItemList, propertyId, "1");
        bottomSheetFragment.setWishListInterface(this);
        // The child fragment manager ties the sheet's lifecycle to this fragment, not to the
        // activity.
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
    }

    @Override
    public void updateUnFavoriteProperty(String propertyId) {
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.removed_success));
        propertyAdapter.unFavoriteProperty(propertyId);
    }

    @Override
    public void updateUnFavoriteFailed(String propertyId, String errorMessage) {
        UIUtil.showLongSnackBar(getActivity(), errorMessage);
        // On a failed removal the adapter marks the property as a favourite again, so the list
        // keeps showing it as saved.
        propertyAdapter.favoriteProperty(propertyId);
    }

    @Override
    public void noPropertiesFound() {
        propertyRecyclerView.setVisibility(View.GONE);
        noDataTextView.setVisibility(View.VISIBLE);
        // Puts the city into the string resource's format placeholder for the empty-list message.
        String noDataText = String.format(getString(R.string.property_not_found), city);
        noDataTextView.setText(noDataText);
    }


    @Override
    public void onPropertyFavoriteClicked(Property property) {
        String userId = AppPreference.getString(getActivity(), "userid");
        String propertyId = property.getId();
        // A fav value of 0 starts the add flow; any other value starts the remove flow.
        if (property.getFav() == 0)
            presenter.onPropertyFavoritePressed(userId, propertyId);
        else {
            presenter.onPropertyUnFavoritePressed(userId, propertyId);
        }
    }

    @Override
    public void onUserProfileClicked(String userId) {
        startActivity(ProfileActivity.newInstance(getActivity(), userId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The city is taken from the returned Intent, not from the field. The local departDate
            // hides the field of the same name, so neither the field nor the adapter's dates
            // change here.
            String city = data.getStringExtra(CITY_NAME);
            String propertyMinPrice = data.getStringExtra("property_min_price");
            String propertyMaxPrice = data.getStringExtra("property_max_price");
            String propertyOption = data.getStringExtra("property_option");
            String propertyRoomOption = data.getStringExtra("property_room_option");
            String propertyAttributeOption = data.getStringExtra("property_attribute");
            String arrivalDate = data.getStringExtra("arrival_date");
            String departDate = data.getStringExtra("depart_date");
            String guest = data.getStringExtra("guest");
            String userId = AppPreference.getString(getActivity(), "userid");
            String instantPay = data.getStringExtra("instant_pay");
            presenter.onApplyFilterPressed(userId, city, propertyMinPrice, propertyMaxPrice,
                    propertyOption, propertyRoomOption, propertyAttributeOption, arrivalDate,
                    departDate, guest, instantPay);
        }
        // super runs for every result, including ones this fragment handled, so other request
        // codes still reach the default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPropertyAdded(String propertyId) {
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.add_success));
        // After a successful add the adapter marks the property as a favourite; onPropertyAddError
        // below marks it as not a favourite.
        propertyAdapter.favoriteProperty(propertyId);
    }

    @Override
    public void onPropertyAddError(String propertyId, String errorMessage) {
        propertyAdapter.unFavoriteProperty(propertyId);
        showErrorMessage(errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        BaseEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Invoked by the event bus for each posted PropertyFavoriteEvent and applies the flag to the
     * matching row, so the list follows favourite changes made outside this screen.
     */
    public void onEvent(PropertyFavoriteEvent propertyFavoriteEvent) {
        if (propertyFavoriteEvent.isFavorite()) {
            propertyAdapter.favoriteProperty(propertyFavoriteEvent.getPropertyId());
        } else {
            propertyAdapter.unFavoriteProperty(propertyFavoriteEvent.getPropertyId());
        }
    }
}
