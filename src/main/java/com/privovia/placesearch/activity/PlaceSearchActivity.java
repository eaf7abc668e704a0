/*
 * Lets the user pick a place and returns it to the calling screen as an activity result. Text
 * typed in the search box goes to the presenter. Its autocomplete predictions or its error come
 * back through the view callbacks and replace the contents of the one places list the adapter
 * shows. A tapped prediction or recent entry is saved and then geocoded from its text. The your
 * location row instead reads the device's last known location, asks the presenter for nearby
 * places and returns the first reply. Both paths end in returnPlace, which sets RESULT_OK and
 * finishes.
 */
package com.privovia.placesearch.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.datamodel.nearbyresult.NearByResult;
import com.privovia.datamodel.placeresult.SearchResult;
import com.privovia.placesearch.adapter.PlaceSearchAdapter;
import com.privovia.placesearch.mvp.PlaceSearchContractor;
import com.privovia.placesearch.mvp.PlaceSearchPresenter;
import com.privovia.placesearch.savedplaces.DatabaseHelper;
import com.privovia.placesearch.savedplaces.RecentPlaces;
import com.privovia.util.PermissionUtil;
import com.privovia.util.UIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Place picker: typed text is completed through the Places autocomplete, an empty box lists the
 * "your location" row and the recent searches. The picked place is located and returned to the
 * caller under PLACE_DATA as a Place with its name, full address and coordinates.
 */
public class PlaceSearchActivity extends BaseActivity implements PlaceSearchContractor.View,
        PlaceSearchAdapter.PlaceItemClickListener, TextWatcher {

    /**
     * Result extra key of the picked Place.
     */
    public static final String PLACE_DATA = "place_data";
    /**
     * Matched in onRequestPermissionsResult, so only this activity's location request runs the
     * your location action again.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    private PlaceSearchPresenter presenter;
    private DatabaseHelper databaseHelper;
    private PlaceSearchAdapter adapter;
    /**
     * Handed to the adapter in onCreate; every update clears and refills this same instance before
     * notifyDataSetChanged, and it mixes strings with place objects.
     */
    private final List<Object> places = new ArrayList<>();
    private ProgressBar progressBar;
    private Geocoder geocoder;
    /**
     * The device location the nearby request was made for.
     */
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_search);
        setupToolBar();
        toolbar.setTitle(R.string.place_search_title);

        EditText searchEditText = findViewById(R.id.place_search_edit_text);
        searchEditText.addTextChangedListener(this);
        progressBar = findViewById(R.id.progress_bar);
        RecyclerView placeList = findViewById(R.id.place_search_list);
        placeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlaceSearchAdapter(this, places);
        adapter.setPlaceItemClickListener(this);
        placeList.setAdapter(adapter);

        presenter = new PlaceSearchPresenter(this);
        databaseHelper = new DatabaseHelper(this);
        geocoder = new Geocoder(this, Locale.getDefault());
        // The box starts empty, so the screen opens on the your location row and the recent
        // searches.
        showRecentPlaces();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button closes the screen without setting a result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showRecentPlaces() {
        places.clear();
        // The your location row is always first, and the header is added only when recents exist:
        // 2 recent places give 4 entries, and none gives 1.
        places.add(getString(R.string.place_search_your_location));
        List<RecentPlaces> recentPlaces = databaseHelper.getAllRecentPlaces();
        if (!recentPlaces.isEmpty()) {
            places.add(getString(R.string.recent_search));
            places.addAll(recentPlaces);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty, which goes back to the recent list
        // instead of sending a query.
        String text = s.toString().trim();
        if (text.isEmpty()) {
            showRecentPlaces();
        } else {
            // Every change with non-blank text sends a new request; results arrive later through
            // showPlaceResult or showPlaceResultError.
            presenter.requestPlaceResult(text);
        }
    }

    @Override
    public void showPlaceResult(SearchResult searchResult) {
        places.clear();
        places.addAll(searchResult.getPredictions());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPlaceResultError(String status) {
        // Clears the old predictions so a failed query leaves no stale rows.
        places.clear();
        adapter.notifyDataSetChanged();
        showError(getString(R.string.place_search_no_result));
    }

    @Override
    public void onPlaceClick(String mainTitle, String subtitle, String placeId) {
        // Saved before geocoding, so the place enters the recents even if it cannot be located.
        databaseHelper.insertRecentPlace(mainTitle, subtitle, placeId);
        // With title Main and subtitle Town the geocoder query is Main, Town; an empty subtitle
        // leaves just Main.
        String address = TextUtils.isEmpty(subtitle) ? mainTitle : mainTitle + ", " + subtitle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the lookup reports through a listener, so both outcomes are
            // posted to the UI thread with runOnUiThread before they touch views.
            geocoder.getFromLocationName(address, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(@NonNull List<Address> addresses) {
                    runOnUiThread(() -> onPlaceLocated(mainTitle, address, addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    runOnUiThread(() -> showError(getString(R.string.place_search_not_located)));
                }
            });
        } else {
            try {
                // Older versions use the blocking overload, which returns the list directly and
                // reports failure as IOException.
                onPlaceLocated(mainTitle, address, geocoder.getFromLocationName(address, 1));
            } catch (IOException e) {
                showError(getString(R.string.place_search_not_located));
            }
        }
    }

    private void onPlaceLocated(String name, String address, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            showError(getString(R.string.place_search_not_located));
        } else {
            // Only the first match is used, since at most one result was requested.
            returnPlace(name, address, new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude()));
        }
    }

    /**
     * The "your location" row: the place nearest the device's last known location.
     */
    @Override
    public void onPlaceClick() {
        // Without permission this asks for it and returns; onRequestPermissionsResult calls this
        // method again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Reset so that a location from an earlier tap is not reused when no provider has one now.
        location = null;
        for (String provider : locationManager.getProviders(true)) {
            // Keeps the first non-null last known location, in the order getProviders lists the
            // enabled providers.
            if (location == null) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        if (location == null) {
            showError(getString(R.string.place_search_no_location));
        } else {
            // Stored in the field because onNearByResult needs the same coordinates when the reply
            // arrives.
            presenter.onRequestNearBy(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves the screen as it is.
        if (requestCode == REQUEST_LOCATION_PERMISSION && PermissionUtil.isPermissionGranted(grantResults)) {
            onPlaceClick();
        }
    }

    @Override
    public void onNearByResult(NearByResult nearByResult) {
        // Takes the first result; its name and vicinity are saved as a recent entry and also
        // returned.
        NearByResult.Result nearest = nearByResult.getResults().get(0);
        databaseHelper.insertRecentPlace(nearest.getName(), nearest.getVicinity(), nearest.getPlaceId());
        // The returned coordinates are the device location, not the result's own position.
        returnPlace(nearest.getName(), nearest.getVicinity(),
                new LatLng(location.getLatitude(), location.getLongitude()));
    }

    private void returnPlace(String name, String address, LatLng latLng) {
        // The Place carries only a name, an address and coordinates; no place id is set on it.
        Place place = Place.builder().setName(name).setAddress(address).setLatLng(latLng).build();
        Intent data = new Intent();
        data.putExtra(PLACE_DATA, place);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        UIUtil.showLongSnackBar(this, message);
    }
}
