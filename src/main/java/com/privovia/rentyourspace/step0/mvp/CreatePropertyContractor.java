/*
 * Declares the three roles of the create-property step as nested interfaces: a view that renders
 * lists and prompts, a presenter that validates input and routes results, and a model that issues
 * the network requests. The presenter sits between the other two. It calls the model's request
 * methods, and the model reports back through presenter callbacks such as onPropertyTypesLoaded,
 * onError and PropertyCreated, which the presenter passes on to the view.
 */
package com.privovia.rentyourspace.step0.mvp;

import android.content.Intent;
import android.view.MenuItem;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.PropertyAttribute;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public interface CreatePropertyContractor {

    interface View extends BaseView {
        void submitProperty();

        void onCitySearchResult(Intent data);

        void showPropertyTypeNotSelected();

        void showRoomTypeNotSelected();

        void showAccommodatesNotSelected();

        void showCityNotSelected();

        void onPropertyCreated(RentYourSpaceImpl.Step0 step0);

        void finishActivity();

        void showPropertyTypes(ArrayList<Option> propertyTypes);

        void showRoomTypes(ArrayList<Option> roomTypes);

        void loadOtherAttributes(PropertyAttribute propertyAttribute);
    }

    interface Presenter {
        void onViewCreated();

        void onError(String error);

        void onPropertyTypesLoaded(ArrayList<Option> propertyType);

        void onRoomTypesLoaded(ArrayList<Option> roomTypes);

        void otherAttributesLoaded(PropertyAttribute propertyAttribute);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onOptionsItemSelected(MenuItem item);

        /**
         * In the shown presenter, roomTypes only decides whether an empty roomType is rejected;
         * the values are checked before any model call.
         */
        void onDonePressed(String propertyType,
                           String roomType,
                           int maxGuests,
                           String cityName,
                           String user_id,
                           ArrayList<Option> roomTypes);

        void PropertyCreated(RentYourSpaceImpl.Step0 step0);
    }

    interface Model {
        void requestProperties();

        /**
         * maxGuests is an int here; the shown model sends it as its decimal string.
         */
        void createProperty(String propertyType,
                            String roomType,
                            int maxGuests,
                            String cityName,
                            String user_id);
    }


}
