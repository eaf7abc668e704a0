/*
 * Defines the three roles of the amenities step. The model fetches the option list and posts the
 * chosen amenities. The presenter relays each result or error. The view shows the list, reports an
 * empty choice and moves on with the returned spaces.
 */
package com.privovia.rentyourspace.step5.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.RentYourSpace;

import java.util.ArrayList;

public interface Step5Contractor {
    public interface View extends BaseView {

        void constructAmenitiesList(ArrayList<Option> amenities);

        void showAmenitiesEmpty();

        void canSubmitStep5(String amenityItems);

        void moveNextFragment(ArrayList<RentYourSpace> rentYourSpaceArrayList);
    }

    public interface Model {

        void getAmenitiesList();

        void postSelectedAmenities(String userId, String propertyId, String amenityItems);
    }

    public interface Presenter {
        void onViewCreated();

        void onError(String error);

        void onAmenitiesListLoaded(ArrayList<Option> amenities);

        void onSubmitAmenities(String amenityItems);

        void postSelectedAmenities(String userId, String propertyId, String amenityItems);

        void onSelectedAmenitiesPost(ArrayList<RentYourSpace> spaces);

    }
}
