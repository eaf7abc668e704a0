/*
 * Declares the listing screen's three roles: the presenter asks the model for a user's properties,
 * the model answers through onLoaded or onError, and the view renders both lists.
 */
package com.privovia.listings.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.Reservation;

import java.util.ArrayList;

public interface ListingContractor {

    interface Model {

        void requestProperties(String userId);
    }

    interface View extends BaseView {

        void loadListings(ArrayList<Property> future, ArrayList<Reservation> past);
    }

    interface Presenter {

        void onViewCreated(String userId);

        void onLoaded(ArrayList<Property> future, ArrayList<Reservation> past);

        void onError(String errorMessage);
    }
}
