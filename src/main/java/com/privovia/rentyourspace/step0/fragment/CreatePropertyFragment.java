/*
 * Collects the four choices for a new listing and hands them to CreatePropertyPresenter. After
 * presenter.onViewCreated, the presenter fills the choice lists through showPropertyTypes,
 * showRoomTypes and loadOtherAttributes. Each tapped text view opens a
 * PropertyOptionsListDialogFragment over one of those lists, and its click callback stores the
 * picked id or count in a field. The city returns through onActivityResult, which the presenter
 * routes to onCitySearchResult. The Done item goes to the presenter, and submitProperty reads the
 * stored picks and the saved user id into presenter.onDonePressed, which answers with
 * onPropertyCreated or one of the showXNotSelected errors.
 */
package com.privovia.rentyourspace.step0.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.libraries.places.api.model.Place;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.OptionItem;
import com.privovia.datamodel.PropertyAttribute;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.placesearch.activity.PlaceSearchActivity;
import com.privovia.rentyourspace.RentYouSpaceActivity;
import com.privovia.rentyourspace.step0.adapter.PropertyOptionListAdapter;
import com.privovia.rentyourspace.step0.mvp.CreatePropertyContractor;
import com.privovia.rentyourspace.step0.mvp.CreatePropertyPresenter;
import com.privovia.util.AppPreference;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Step 0 of a new listing: the host picks the property type, the room type, the number of guests
 * and the city, and Done creates the listing, which then opens in the listing wizard.
 */
public class CreatePropertyFragment extends BaseFragment implements CreatePropertyContractor.View,
        View.OnClickListener {

    /**
     * The presenter passes only this request code's result on as the city search result.
     */
    private static final int REQUEST_CITY_SEARCH = 100;
    /**
     * Tag under which the chooser dialog is added to the child fragment manager.
     */
    private static final String OPTIONS_DIALOG = "options";

    private CreatePropertyPresenter presenter;
    private CustomProgressBar progressBar;
    private TextView propertyTypeTextView, roomTypeTextView, guestsTextView, cityTextView;
    private View roomTypeLayout;
    /**
     * Holds only the most recently shown chooser, because each showOptions call replaces it; the
     * click callbacks dismiss whatever dialog this holds at the time.
     */
    private DialogFragment optionsDialog;

    /**
     * The three lists start empty and are replaced when the presenter replies, so a tap before
     * that opens an empty chooser.
     */
    private ArrayList<OptionItem> propertyTypeItems = new ArrayList<>();
    private ArrayList<Option> roomTypes = new ArrayList<>();
    private ArrayList<OptionItem> roomTypeItems = new ArrayList<>();
    /**
     * Null until loadOtherAttributes runs; getGuestsByIndex returns "0" in that case.
     */
    private PropertyAttribute accommodates;

    /**
     * Each stays null until the user picks it, and submitProperty passes it on unchanged.
     */
    private String propertyType, roomType, city;
    /**
     * Stays 0 until a guests option is picked.
     */
    private int maxGuests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the Done item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_property, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        propertyTypeTextView = view.findViewById(R.id.create_property_type_tv);
        roomTypeTextView = view.findViewById(R.id.create_room_type_tv);
        guestsTextView = view.findViewById(R.id.create_guests_tv);
        cityTextView = view.findViewById(R.id.create_city_tv);
        roomTypeLayout = view.findViewById(R.id.create_room_type_layout);
        propertyTypeTextView.setOnClickListener(this);
        roomTypeTextView.setOnClickListener(this);
        guestsTextView.setOnClickListener(this);
        cityTextView.setOnClickListener(this);

        // The views are bound before the presenter starts, since its replies, such as
        // showRoomTypes, write to them.
        progressBar = new CustomProgressBar(getActivity());
        presenter = new CreatePropertyPresenter(this);
        presenter.onViewCreated();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        presenter.onOptionsItemSelected(item);
        // Every item counts as handled here, and the presenter decides what each one does.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_property_type_tv:
                // The list is read when the view is tapped, so the chooser shows whatever the
                // presenter last delivered.
                showOptions(propertyTypeItems, false, new PropertyOptionListAdapter.PropertyOptionClickListener() {
                    @Override
                    public void onOptionClicked(int position) {
                        // The position indexes the flattened list built by getItems, not any
                        // single parent group.
                        propertyType = propertyTypeItems.get(position).getItemId();
                        propertyTypeTextView.setText(propertyTypeItems.get(position).getItemName());
                        optionsDialog.dismiss();
                    }
                });
                break;
            case R.id.create_room_type_tv:
                showOptions(roomTypeItems, false, new PropertyOptionListAdapter.PropertyOptionClickListener() {
                    @Override
                    public void onOptionClicked(int position) {
                        roomType = roomTypeItems.get(position).getItemId();
                        roomTypeTextView.setText(roomTypeItems.get(position).getItemName());
                        optionsDialog.dismiss();
                    }
                });
                break;
            case R.id.create_guests_tv:
                // The guests chooser gets the raw attribute, and the true flag marks it as the
                // accommodation list.
                showOptions(accommodates, true, new PropertyOptionListAdapter.PropertyOptionClickListener() {
                    @Override
                    public void onOptionClicked(int position) {
                        String guests = getGuestsByIndex(position);
                        guestsTextView.setText(guests);
                        // A pick of "16+" shows "16+" but stores 16 as the guest count.
                        maxGuests = toNumber(guests);
                        optionsDialog.dismiss();
                    }
                });
                break;
            case R.id.create_city_tv:
                // The pick arrives later in onActivityResult under REQUEST_CITY_SEARCH.
                changeActivityForResult(new Intent(getActivity(), PlaceSearchActivity.class), REQUEST_CITY_SEARCH);
                break;
        }
    }

    private void showOptions(Object options, boolean isAccommodationList,
                             PropertyOptionListAdapter.PropertyOptionClickListener listener) {
        // A new dialog is built on every tap and bound to that tap's listener.
        optionsDialog = PropertyOptionsListDialogFragment.newInstance(options, isAccommodationList, listener);
        optionsDialog.show(getChildFragmentManager(), OPTIONS_DIALOG);
    }

    /**
     * The value the guests list shows at this position, "0" when there is none (as the list does).
     */
    private String getGuestsByIndex(int position) {
        if (accommodates == null || accommodates.getItems() == null) {
            return "0";
        }
        try {
            // Position i reads the value of the i-th JSON object; an index with no object throws
            // JSONException, which falls back to "0".
            return accommodates.getItems().getJSONObject(position).getString("attribute_child_value");
        } catch (JSONException e) {
            return "0";
        }
    }

    /**
     * The number in a guests value, e.g. 16 for "16+"; 0 when it holds none.
     */
    private int toNumber(String guests) {
        // Every non-digit is stripped, so "16+" becomes "16" and then 16, while a value with no
        // digits becomes "" and returns 0.
        String digits = guests.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Each list holds options grouped under parents; the chooser lists their items in order.
     */
    private ArrayList<OptionItem> getItems(ArrayList<Option> options) {
        ArrayList<OptionItem> items = new ArrayList<>();
        for (Option option : options) {
            // Parent order and item order are kept: parents with 2 and 3 items give 5 entries, and
            // position 3 is the second item of the second parent.
            items.addAll(option.getOptionItems());
        }
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void submitProperty() {
        // The user id is read from preferences at submit time, not when the screen opens.
        String userId = AppPreference.getString(getActivity(), "userid");
        // Room types are passed as the raw Option groups, alongside the picked room type id.
        presenter.onDonePressed(propertyType, roomType, maxGuests, city, userId, roomTypes);
    }

    @Override
    public void onCitySearchResult(Intent data) {
        // A search left without a pick returns no data.
        if (data == null) {
            return;
        }
        Place place = data.getParcelableExtra(PlaceSearchActivity.PLACE_DATA);
        // The place's name becomes the submitted city and replaces any earlier pick.
        city = place.getName();
        cityTextView.setText(city);
    }

    @Override
    public void showPropertyTypeNotSelected() {
        showErrorMessage(getString(R.string.error_property_type));
    }

    @Override
    public void showRoomTypeNotSelected() {
        showErrorMessage(getString(R.string.error_room_type));
    }

    @Override
    public void showAccommodatesNotSelected() {
        showErrorMessage(getString(R.string.error_guests));
    }

    @Override
    public void showCityNotSelected() {
        showErrorMessage(getString(R.string.city_not_selected));
    }

    /**
     * The new listing opens in the listing wizard in place of this screen.
     */
    @Override
    public void onPropertyCreated(RentYourSpaceImpl.Step0 step0) {
        startActivity(RentYouSpaceActivity.newInstance(getActivity(), step0.getPropertyId()));
        // This screen is closed so that Back from the wizard does not return to the creation form.
        finishActivity();
    }

    @Override
    public void finishActivity() {
        // The activity is null once the fragment is detached, and then there is nothing to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showPropertyTypes(ArrayList<Option> propertyTypes) {
        // Each call replaces the previous items, so an earlier pick's index may then point at a
        // different item.
        propertyTypeItems = getItems(propertyTypes);
    }

    @Override
    public void showRoomTypes(ArrayList<Option> roomTypes) {
        // The groups are kept in full because submitProperty sends them to onDonePressed.
        this.roomTypes = roomTypes;
        roomTypeItems = getItems(roomTypes);
        // A room type is asked for only when there are room types to pick from.
        roomTypeLayout.setVisibility(roomTypes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadOtherAttributes(PropertyAttribute propertyAttribute) {
        // The guests chooser and getGuestsByIndex both read this attribute.
        accommodates = propertyAttribute;
    }

    @Override
    public void showProgressBar() {
        progressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        progressBar.dismissProgress();
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed so that it does not outlive the fragment when it is
        // destroyed during a request.
        progressBar.dismissProgress();
    }
}
