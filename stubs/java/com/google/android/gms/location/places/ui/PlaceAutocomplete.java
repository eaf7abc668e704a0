// Stand-in for com.google.android.gms.location.places.ui.PlaceAutocomplete (the old Places API,
// removed from play-services; no artifact provides it). Written from the project's callers
// (rentyourspace/step7/Step7Fragment, createexperience/fragment/WhereWeWillMeetFragment): it reads
// the place out of the result of the search screen, here the project's PlaceSearchActivity, which
// returns the picked place as a Parcelable com.google.android.libraries.places.api.model.Place
// extra; the extra is found by its type, whatever its key.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {

    /**
     * Result code of a search that failed.
     */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    /**
     * The picked place, or null when the result holds none.
     */
    public static Place getPlace(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        extras.setClassLoader(com.google.android.libraries.places.api.model.Place.class.getClassLoader());
        for (String key : extras.keySet()) {
            Object extra = extras.get(key);
            if (extra instanceof com.google.android.libraries.places.api.model.Place) {
                final com.google.android.libraries.places.api.model.Place picked =
                        (com.google.android.libraries.places.api.model.Place) extra;
                return new Place() {
                    @Override
                    public CharSequence getAddress() {
                        return picked.getAddress();
                    }

                    @Override
                    public LatLng getLatLng() {
                        return picked.getLatLng();
                    }
                };
            }
        }
        return null;
    }

    /**
     * The status of a search that ended with RESULT_ERROR.
     */
    public static Status getStatus(Context context, Intent intent) {
        return new Status(CommonStatusCodes.ERROR, "Place search failed");
    }
}
