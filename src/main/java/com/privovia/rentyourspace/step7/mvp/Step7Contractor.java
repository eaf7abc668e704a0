/*
 * Presenter.postLocation and Model.postLocation take the same ten strings in the same order, with
 * latitude and longitude as text, so a change to the address fields has to be made to both and to
 * each implementation. A place search result comes in through Presenter.onActivityResult, and the
 * View receives it as the raw Intent in onLocationLoaded. Each showXEmpty method reports one
 * missing address field.
 */
package com.privovia.rentyourspace.step7.mvp;

import android.content.Intent;

import com.privovia.base.BaseView;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

/**
 * Contract tying the step 7 location screen, its presenter and the model together.
 */
public interface Step7Contractor {

    interface View extends BaseView {

        void loadPreviousValues(RentYourSpaceImpl.Step7 step7);

        /**
         * Receives the listing's steps after the location is saved, delivered through
         * onLocationPostSuccess.
         */
        void moveNextFragment(ArrayList<RentYourSpace> rentYourSpaces);

        void onLocationLoaded(Intent data);

        void showStreetEmpty();

        void showCityEmpty();

        void showStateEmpty();

        void showCountyEmpty();

        void showPostCodeEmpty();
    }

    interface Presenter {

        void onViewCreated(RentYourSpaceImpl.Step7 step7);

        void onLocationPostSuccess(ArrayList<RentYourSpace> rentYourSpaces);

        void onError(String error);

        /**
         * Takes the activity result unfiltered, so the presenter has to check the request code
         * itself.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void postLocation(String userId, String propertyId, String location, String lat, String lang, String street, String city, String state, String country, String postalCode);
    }

    interface Model {

        void postLocation(String userId, String propertyId, String location, String lat, String lang, String street, String city, String state, String country, String postalCode);
    }
}
