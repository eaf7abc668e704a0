/*
 * Mediates between the create-property view and model, building its own model in the constructor
 * with itself as the callback target. Loading shows progress and requests the options. The
 * progress bar is hidden by the property-types result or by an error, while room types and other
 * attributes are just forwarded. On done, the inputs are checked in a fixed order and only the
 * first failing check is reported. When all checks pass, progress is shown and the property is
 * created; the result hides progress and reaches the view.
 */
package com.privovia.rentyourspace.step0.mvp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import com.privovia.R;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.PropertyAttribute;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.util.AppLog;

import java.util.ArrayList;

public class CreatePropertyPresenter implements CreatePropertyContractor.Presenter {

    private CreatePropertyContractor.View mView;
    private CreatePropertyContractor.Model mModel;

    public CreatePropertyPresenter(CreatePropertyContractor.View view) {
        mView = view;
        mModel = new CreatePropertyModel(this);
    }

    @Override
    public void onViewCreated() {
        mView.showProgressBar();
        mModel.requestProperties();
    }

    @Override
    public void onError(String error) {
        mView.hideProgressBar();
        mView.showError(error);
    }

    @Override
    public void onPropertyTypesLoaded(ArrayList<Option> propertyType) {
        mView.hideProgressBar();
        mView.showPropertyTypes(propertyType);
    }

    @Override
    public void onRoomTypesLoaded(ArrayList<Option> roomTypes) {

        mView.showRoomTypes(roomTypes);
    }

    @Override
    public void otherAttributesLoaded(PropertyAttribute propertyAttribute) {
        mView.loadOtherAttributes(propertyAttribute);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the city search
        if (requestCode == 100) {
            mView.onCitySearchResult(data);
        }
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // Menu ids other than home and action_done fall through and do nothing.
        switch (item.getItemId()) {
            case android.R.id.home:
                mView.finishActivity();
                break;
            case R.id.action_done:
                mView.submitProperty();
                break;
        }
    }

    @Override
    public void onDonePressed(String propertyType, String roomType, int accommodates, String city,
                              String user_id, ArrayList<Option> roomTypes) {
        // The checks run in this order, so with both property type and city empty only the
        // property-type prompt appears.
        if (TextUtils.isEmpty(propertyType)) {
            mView.showPropertyTypeNotSelected();
        } else if (roomTypes.size() > 0 && TextUtils.isEmpty(roomType)) {
            mView.showRoomTypeNotSelected();
        } else if (accommodates <= 0) {
            mView.showAccommodatesNotSelected();
        } else if (TextUtils.isEmpty(city)) {
            mView.showCityNotSelected();
        } else {
            AppLog.debug("onDonePressed");
            mView.showProgressBar();
            mModel.createProperty(propertyType, roomType, accommodates, city, user_id);
        }
    }

    @Override
    public void PropertyCreated(RentYourSpaceImpl.Step0 step0) {
        mView.hideProgressBar();
        mView.onPropertyCreated(step0);
    }
}
