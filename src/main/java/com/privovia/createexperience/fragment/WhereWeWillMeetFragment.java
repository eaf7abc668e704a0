/*
 * Holds the meeting-place step of creating an experience, for which the user id, experience id and
 * saved meeting entries arrive through the fragment arguments. Once the views exist, the saved
 * list is handed to the MapPresenter, which is built with this fragment as its view. The
 * add-address button opens PlaceSearchActivity. The chosen place fills the address line and
 * coordinates, and the Android Geocoder fills the street, city, state, country and zip fields. On
 * submit the fields are checked and sent with the address and coordinates; success goes to the
 * host activity and failure appears as a snackbar.
 */
package com.privovia.createexperience.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.mvp.Location.MapContractor;
import com.privovia.createexperience.mvp.Location.MapPresenter;
import com.privovia.placesearch.activity.PlaceSearchActivity;
import com.privovia.util.UIUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class WhereWeWillMeetFragment extends Fragment implements View.OnClickListener, MapContractor.View {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String LOCATION = "LOCATION";

    private String UserId;
    private String ExpId;
    /**
     * Full address text of the saved or chosen place; it is shown in AddressTxt and sent on submit
     * beside the separate fields.
     */
    private String Address;
    /**
     * Coordinates of the saved or chosen place, read by ValidateInput when the form is sent.
     */
    LatLng latLng;
    LinearLayout Layout;
    ImageButton LocationBtn;
    MapPresenter presenter;
    List<CreateExperience.WhereWeWillMeet> list;

    TextView AddressTxt;
    EditText Street, City, State, Country, ZipCode;
    /**
     * Request code for the place search; onActivityResult ignores results that carry any other
     * code.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;

    public WhereWeWillMeetFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the ids and saved entries into the arguments Bundle so they survive the fragment being
     * recreated; the list is cast to Serializable, so the list passed in must be a serializable
     * implementation.
     */
    public static WhereWeWillMeetFragment newInstance(String userid, String expid, List<CreateExperience.WhereWeWillMeet> list) {
        WhereWeWillMeetFragment fragment = new WhereWeWillMeetFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userid);
        args.putString(EXP_ID, expid);
        args.putSerializable(LOCATION, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids and list stay null, and the presenter later receives a null
        // list.
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            list = (List<CreateExperience.WhereWeWillMeet>) getArguments().getSerializable(LOCATION);
        }
        // The presenter must exist before onViewCreated calls it.
        presenter = new MapPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_where_we_will_meet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LocationBtn = view.findViewById(R.id.iv_add_address);
        Layout = view.findViewById(R.id.ll_address_fields);

        AddressTxt = view.findViewById(R.id.exp_tv_location);
        Street = view.findViewById(R.id.exp_street_edt);
        City = view.findViewById(R.id.exp_city_edt);
        State = view.findViewById(R.id.exp_state_edt);
        Country = view.findViewById(R.id.exp_country_edt);
        ZipCode = view.findViewById(R.id.exp_post_code_edt);

        LocationBtn.setOnClickListener(this);

        // Runs only after every view is looked up, because the presenter's answer may fill those
        // views through SetPreviousData.
        presenter.onViewCreated(list);
    }

    /**
     * Lets the host activity submit this step; the check goes through the presenter and is not run
     * here directly.
     */
    public void submitFragment() {
        presenter.onValidateInput();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }


    @Override
    public void SetPreviousData(List<CreateExperience.WhereWeWillMeet> list) {
        // Only the first entry's coordinates decide whether saved data exists: if either its
        // latitude or its longitude is exactly 0, the address fields are hidden and nothing is
        // filled.
        if (list.get(0).getLatitude()!=0 && list.get(0).getLongitude()!=0) {
            // Each entry overwrites the same views and fields, so with two entries the second one
            // is what stays shown and stored.
            for(CreateExperience.WhereWeWillMeet s : list){
                Layout.setVisibility(View.VISIBLE);

                Address = s.getAddress();
                AddressTxt.setText(Address);
                // The Street field receives the full address string, not a separate street part.
                Street.setText(s.getAddress());
                City.setText(s.getCity());
                State.setText(s.getState());
                Country.setText(s.getCountry());
                ZipCode.setText(s.getZipcode());

                latLng = new LatLng(s.getLatitude(), s.getLongitude());
            }
        }else {
            Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the errors from the last attempt, then checks city, state, country and zip in that
     * order and stops at the first empty one. For example, with the city filled but state and
     * country empty, only State gets the error and the focus. Street is not checked. When all four
     * are filled, the values go to the presenter together with the stored address and coordinates.
     */
    @Override
    public void ValidateInput() {
        Street.setError(null);
        City.setError(null);
        State.setError(null);
        Country.setError(null);
        ZipCode.setError(null);

        String city = City.getText().toString().trim();
        String zipCode = ZipCode.getText().toString().trim();
        String state = State.getText().toString().trim();
        String country = Country.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(city)) {
            City.setError(getString(R.string.error_field_required));
            focusView = City;
            cancel = true;
        }  else if(TextUtils.isEmpty(state)){
            State.setError(getString(R.string.error_field_required));
            focusView = State;
            cancel = true;
        }  else if(TextUtils.isEmpty(country)){
            Country.setError(getString(R.string.error_field_required));
            focusView = Country;
            cancel = true;
        }  else if(TextUtils.isEmpty(zipCode)){
            ZipCode.setError(getString(R.string.error_field_required));
            focusView = ZipCode;
            cancel = true;
        }else {
            // latLng was set by SetPreviousData or by a place search result.
            presenter.onSubmitValues(UserId, ExpId, city, state, country, zipCode, Address, latLng.latitude, latLng.longitude);
        }
        if (cancel) {
            focusView.requestFocus();
        }
    }

    @Override
    public void SuccessResponse(List<CreateExperience> createexperience, List<CreateExperience> exp, List<CreateExperience.CategoriesFields> cate, List<CreateExperience.LanguageFields> Lang, List<CreateExperience.CurrencyFields> cur, List<CreateExperience.Basic> basiclist, List<CreateExperience.Language> mineLanguage, List<CreateExperience.Organisation> mineOrg, List<CreateExperience.ExperienceTitle> title, List<CreateExperience.Timing> timing, List<CreateExperience.TagLine> TagLine, List<CreateExperience.Photos> photo, List<CreateExperience.WhatYouWillDo> wwwd, List<CreateExperience.WhereYouWillBe> ywb, List<CreateExperience.WhereWeWillMeet> wwwm, List<CreateExperience.WhatYouWillProvide> wywp, List<CreateExperience.NoteTOGuest> nTG, List<CreateExperience.AboutYou> abtYou, List<CreateExperience.GuestRequirement> guestReq, List<CreateExperience.GroupSize> groupSize, List<CreateExperience.Price> price, List<CreateExperience.CancellationPolicy> cPolicy) {
        // Results reach the host only when it is a CreateExperienceActivity; under any other host
        // they are dropped.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(createexperience, exp, cate, Lang, cur, basiclist, mineLanguage, mineOrg, title, timing, TagLine, photo, wwwd, ywb, wwwm, wywp, nTG, abtYou, guestReq, groupSize, price, cPolicy);
        }
    }

    @Override
    public void AutoCompleteClicked() {
        Intent i = new Intent(getActivity(), PlaceSearchActivity.class);
        changeActivityForResult(i,PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = data.getParcelableExtra(PlaceSearchActivity.PLACE_DATA);

                Geocoder geocoder = new Geocoder(getActivity(),Locale.getDefault());
                List<Address> addresses;

                // The place's address and coordinates are stored before the geocoder runs, so they
                // are kept even when the lookup fails.
                Address = place.getAddress();
                AddressTxt.setText(Address);
                latLng = place.getLatLng();
                try {
                    // Asks for at most one address at the place's coordinates; its parts become
                    // the editable fields.
                    addresses = geocoder.getFromLocation(latLng.latitude,latLng.longitude,1);
                    // The geocoder may find no address for the chosen point
                    if (addresses != null && !addresses.isEmpty()) {
                        Street.setText(addresses.get(0).getThoroughfare());
                        City.setText(addresses.get(0).getLocality());
                        State.setText(addresses.get(0).getAdminArea());
                        Country.setText(addresses.get(0).getCountryName());
                        ZipCode.setText(addresses.get(0).getPostalCode());
                        // The fields are shown only when an address was found; with an empty
                        // result the fields and their visibility stay as they were.
                        Layout.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    // On a geocoder I/O failure the old fields are cleared and shown so the user
                    // fills them in for the new place.
                    e.printStackTrace();
                    Street.setText("");
                    City.setText("");
                    State.setText("");
                    Country.setText("");
                    ZipCode.setText("");
                    Layout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Could not look up the address, please enter it", Toast.LENGTH_SHORT).show();
                }
            }  else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // The error path only logs the status message and changes nothing on screen.
                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
                Log.i("WYWD", status.getStatusMessage());

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled search keeps the previous address, coordinates and fields.
                Toast.makeText(getActivity(), "Search Cancelled!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void FailedResponse(String msg) {
        UIUtil.showLongSnackBar(getActivity(), msg);
    }

    @Override
    public void onClick(View v) {
        // Only the add-address button is handled; a click on any other view does nothing.
        switch (v.getId()){
            case R.id.iv_add_address:
                presenter.onAutoCompleteClicked();
                break;
        }
    }

    /**
     * Starts the given intent for a result from this fragment, so the answer comes back to this
     * fragment's onActivityResult.
     */
    public void changeActivityForResult(Intent clzz, int q) {
        startActivityForResult(clzz, q);
    }
}
