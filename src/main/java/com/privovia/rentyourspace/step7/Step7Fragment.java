/*
 * Collects the property's location for this listing step and sends it to the server through the
 * presenter. Tapping the search button opens PlaceSearchActivity, and its result comes back
 * through onActivityResult to the presenter, which calls onLocationLoaded only for RESULT_OK. The
 * chosen place's address text and coordinates are then reverse-geocoded into street, city, state,
 * country and post code fields that the user can edit. submitFragment copies the edited fields
 * back into the instance fields and asks the presenter to validate and post them; on success
 * moveNextFragment hands the server's list to the host activity if it implements
 * StepResultListener.
 */
package com.privovia.rentyourspace.step7;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.placesearch.activity.PlaceSearchActivity;
import com.privovia.rentyourspace.StepResultListener;
import com.privovia.rentyourspace.step7.mvp.Step7Contractor;
import com.privovia.rentyourspace.step7.mvp.Step7Presenter;
import com.privovia.util.AppPreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Step7Fragment extends BaseFragment implements View.OnClickListener, Step7Contractor.View {

    /**
     * Request code sent with the place search intent; the presenter acts on any RESULT_OK result
     * without comparing this code.
     */
    public static final int REQUEST_PLACE_SEARCH_API = 100;
    /**
     * newInstance accepts any RentYourSpace under this key, but onViewCreated casts it to
     * RentYourSpaceImpl.Step7, so another subtype would throw ClassCastException.
     */
    private static final String DATA = "step7";
    private static final String PROPERTY_ID = "property_id";
    private Step7Presenter presenter;

    ImageButton citySearchImageView;
    TextView locationTexView;
    EditText streetEditText, cityEditText, stateEditText, countryEditText, postCodeEditText;
    private LinearLayout editLocationLayout;
    CustomProgressBar progressBar;
    private String propertyId;
    private RentYourSpaceImpl.Step7 step7;
    /**
     * Stays null until saved coordinates or a chosen place supply it, and submitFragment refuses
     * to post while it is null.
     */
    LatLng latLng;
    /**
     * Working copies of the address parts, filled in turn by saved data, by the geocoder, or by
     * initVariables just before posting.
     */
    private String street, city, state, country, postalCode, address;

    public Step7Fragment() {
    }

    public static Step7Fragment newInstance(String propertyId, RentYourSpace step7) {
        Step7Fragment fragment = new Step7Fragment();
        Bundle args = new Bundle();
        args.putString(PROPERTY_ID, propertyId);
        args.putSerializable(DATA, step7);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step7, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        citySearchImageView = (ImageButton) view.findViewById(R.id.city_search_iv);
        locationTexView = (TextView) view.findViewById(R.id.location_textView);
        citySearchImageView.setOnClickListener(this);
        progressBar = new CustomProgressBar(getActivity());
        streetEditText = (EditText) view.findViewById(R.id.street_edt);
        cityEditText = (EditText) view.findViewById(R.id.city_edt);
        stateEditText = (EditText) view.findViewById(R.id.state_edt);
        countryEditText = (EditText) view.findViewById(R.id.country_edt);
        postCodeEditText = (EditText) view.findViewById(R.id.post_code_edt);
        editLocationLayout = (LinearLayout) view.findViewById(R.id.edit_location_layout);
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments() returns null here.
        propertyId = getArguments().getString(PROPERTY_ID);
        step7 = (RentYourSpaceImpl.Step7) getArguments().getSerializable(DATA);
        // The presenter is created after every view is found because onViewCreated may call
        // loadPreviousValues, which writes into those views.
        presenter = new Step7Presenter(this);
        presenter.onViewCreated(step7);
    }


    public void submitFragment() {
        String location = locationTexView.getText().toString();
        // Must run before postLocation so that the user's edits, not the geocoded or saved values,
        // are what gets validated and sent.
        initVariables();
        // Both the location text and the coordinates are required; saved data with an empty lat
        // leaves latLng null, so the user must search for a place even when the address fields are
        // filled.
        if (TextUtils.isEmpty(location) || latLng == null) {
            if (getActivity() != null) {
                showErrorMessage(getString(R.string.city_not_selected));
            }
        } else {
            // Coordinates go out as decimal strings, e.g. a latitude of 12.5 becomes "12.5".
            String userId = AppPreference.getString(getActivity(), "userid");
                presenter.postLocation(userId, propertyId, location, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), street, city, state, country, postalCode);

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_search_iv:
                changeActivityForResult(new Intent(getActivity(), PlaceSearchActivity.class), REQUEST_PLACE_SEARCH_API);
                break;
        }
    }

    @Override
    public void loadPreviousValues(RentYourSpaceImpl.Step7 step7) {
        // Coordinates are parsed only when both saved strings are non-empty; a non-numeric value
        // makes Double.parseDouble throw. When either is empty, only the edit layout is revealed
        // and the fields stay blank; otherwise the saved address is shown and updateValues copies
        // the saved parts into the fields.
        if (step7 != null) {
            address = step7.getAddress();
            street = step7.getStreet();
            city = step7.getCity();
            state = step7.getState();
            country = step7.getCountry();
            postalCode = step7.getZip();
            System.out.println("lat&&lng"+step7.getLat()+step7.getLng());
            if (!TextUtils.isEmpty(step7.getLat())&&!TextUtils.isEmpty(step7.getLng())    && !step7.getLat().equals("")&&!step7.getLng().equals("")) {
                latLng = new LatLng(Double.parseDouble(step7.getLat()), Double.parseDouble(step7.getLng()));
            }
            if (step7.getLat().equals("") || step7.getLng().equals("")) {
                editLocationLayout.setVisibility(View.VISIBLE);
            } else {
                locationTexView.setText(step7.getAddress());
                updateValues();
            }
        }


    }

    @Override
    public void moveNextFragment(ArrayList<RentYourSpace> rentYourSpaces) {
        if (getActivity() instanceof StepResultListener) {
            ((StepResultListener) getActivity()).onStepsResultListener(rentYourSpaces);
        }
    }

    @Override
    public void onLocationLoaded(Intent data) {
        // The result can arrive after the fragment has been detached, so nothing is done without
        // an activity.
        if (getActivity() != null) {
            Place place = PlaceAutocomplete.getPlace(getActivity(), data);
            locationTexView.setText(place.getAddress());
            latLng = place.getLatLng();
            // Must come after latLng is assigned, because the geocoder lookup reads it.
            getLocationDetails();
        }
    }

    @Override
    public void showStreetEmpty() {
        streetEditText.setError(getString(R.string.error_street));
    }

    @Override
    public void showCityEmpty() {
        cityEditText.setError(getString(R.string.error_city));
    }

    @Override
    public void showStateEmpty() {
        stateEditText.setError(getString(R.string.error_state));
    }

    @Override
    public void showCountyEmpty() {
        countryEditText.setError(getString(R.string.error_country));
    }

    @Override
    public void showPostCodeEmpty() {
        postCodeEditText.setError(getString(R.string.error_post_code));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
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
    public void showError(String error) {
        showErrorMessage(error);
    }


    /**
     * Geocoder.getFromLocation blocks until it answers, and here it runs on the thread that
     * delivered the activity result.
     */
    private void getLocationDetails() {
        try {
            // Asks for at most one match. If geocoding throws IOException, the location text and
            // latLng stay set and the address fields are cleared for the user to fill in.
            List<Address> addresses = new Geocoder(getActivity(), Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            // the geocoder may find no address for the position
            if (addresses == null || addresses.isEmpty()) {
                // Returning here leaves the earlier field values and the edit layout's visibility
                // unchanged.
                return;
            }
            address = addresses.get(0).getAddressLine(0); // this is the complete address.
            // Any of these parts can be null when the geocoder lacks it; the matching field then
            // shows empty and the presenter flags it on submit.
            street = addresses.get(0).getThoroughfare();
            city = addresses.get(0).getLocality();
            state = addresses.get(0).getAdminArea();
            country = addresses.get(0).getCountryName();
            postalCode = addresses.get(0).getPostalCode();
            updateValues();
        } catch (IOException e) {
            // Chained assignment sets all six parts to the empty string before the cleared fields
            // are shown.
            address = street = city = state = country = postalCode = "";
            updateValues();
            showError(e.getMessage());
        }


    }

    /**
     * Reveals the edit layout and copies five parts into their fields; the full address is not
     * shown here.
     */
    private void updateValues() {
        editLocationLayout.setVisibility(View.VISIBLE);
        streetEditText.setText(street);
        cityEditText.setText(city);
        stateEditText.setText(state);
        countryEditText.setText(country);
        postCodeEditText.setText(postalCode);
    }

    /**
     * Overwrites the working copies with the current field text; address is left as it was.
     */
    public void initVariables() {
        street = streetEditText.getText().toString();
        city = cityEditText.getText().toString();
        state = stateEditText.getText().toString();
        country = countryEditText.getText().toString();
        postalCode = postCodeEditText.getText().toString();
    }
}
