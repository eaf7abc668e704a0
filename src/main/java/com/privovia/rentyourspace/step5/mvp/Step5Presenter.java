/*
 * Mediates between the step-5 view and Step5Model. Every request first shows the progress bar, and
 * every reply, success or error, hides it before updating the view.
 */
package com.privovia.rentyourspace.step5.mvp;

import android.text.TextUtils;

import com.privovia.datamodel.Option;
import com.privovia.datamodel.RentYourSpace;

import java.util.ArrayList;

public class Step5Presenter implements Step5Contractor.Presenter {
    private Step5Model model;
    private Step5Contractor.View view;

    public Step5Presenter(Step5Contractor.View view) {
        this.view = view;
    }

    @Override
    public void onViewCreated() {
        // The model is created only here, so onViewCreated must run before postSelectedAmenities,
        // which uses it.
        model = new Step5Model(this);
        view.showProgressBar();
        model.getAmenitiesList();
    }

    @Override
    public void onError(String error) {
        view.hideProgressBar();
        view.showError(error);
    }

    @Override
    public void onAmenitiesListLoaded(ArrayList<Option> amenities) {
        view.hideProgressBar();
        view.constructAmenitiesList(amenities);
    }


    @Override
    public void onSubmitAmenities(String amenityItems) {
        // Null or empty input counts as no selection. Nothing is sent at this point; posting
        // happens only through postSelectedAmenities.
        if (TextUtils.isEmpty(amenityItems)) {
            view.showAmenitiesEmpty();
        } else {
            view.canSubmitStep5(amenityItems);
        }

    }

    @Override
    public void postSelectedAmenities(String userId, String propertyId, String amenityItems) {
        view.showProgressBar();
        model.postSelectedAmenities(userId, propertyId, amenityItems);
    }

    @Override
    public void onSelectedAmenitiesPost(ArrayList<RentYourSpace> spaces) {
        view.hideProgressBar();
        view.moveNextFragment(spaces);
    }
}
