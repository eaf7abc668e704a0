/*
 * Mediates between the location fragment and Step7Model. It creates its own model and passes
 * itself in, so the model's callbacks return here. Address parts are validated in a fixed order,
 * the progress bar is shown just before the network call and hidden on success or error, and
 * picker results are forwarded to the view.
 */
package com.privovia.rentyourspace.step7.mvp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public class Step7Presenter implements Step7Contractor.Presenter {

    private Step7Contractor.View mView;
    private Step7Contractor.Model mModel;

    public Step7Presenter(Step7Contractor.View view) {
        mView = view;
        mModel = new Step7Model(this);
    }


    @Override
    public void onViewCreated(RentYourSpaceImpl.Step7 step7) {
        if (step7 != null)
            mView.loadPreviousValues(step7);
    }

    @Override
    public void onLocationPostSuccess(ArrayList<RentYourSpace> rentYourSpaces) {
        mView.hideProgressBar();
        mView.moveNextFragment(rentYourSpaces);
    }

    @Override
    public void onError(String error) {
        mView.hideProgressBar();
        mView.showError(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing; any OK result is forwarded whatever its request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            mView.onLocationLoaded(data);
        }
    }

    @Override
    public void postLocation(String userId, String propertyId, String location, String lat, String lang, String street, String city, String state, String country, String postalCode) {
        if (TextUtils.isEmpty(street)) {
            mView.showStreetEmpty();
        } else if (TextUtils.isEmpty(city)) {
            mView.showCityEmpty();
        } else if (TextUtils.isEmpty(state)) {
            mView.showStateEmpty();
        } else if (TextUtils.isEmpty(country)) {
            mView.showCountyEmpty();
        } else if (TextUtils.isEmpty(postalCode)) {
            mView.showPostCodeEmpty();
        } else {
            // The progress bar is shown only when a request actually goes out, so each show is
            // matched by the hide in onLocationPostSuccess or onError.
            mView.showProgressBar();
            mModel.postLocation(userId, propertyId, location, lat, lang, street, city, state, country, postalCode);
        }
    }
}
