// Stand-in for com.google.android.gms.location.places.Place (the old Places API, removed from
// play-services; no artifact provides it). Written from the project's caller
// (rentyourspace/step7/Step7Fragment): a picked place's address and coordinates.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getAddress();

    LatLng getLatLng();
}
