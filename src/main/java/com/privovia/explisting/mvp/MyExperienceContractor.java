/*
 * Declares the three roles of the my-experience screen. The view starts the flow through the
 * presenter, the presenter asks the model to load a user's listings and reservations, and the
 * model reports back through the presenter's data or failure callbacks.
 */
package com.privovia.explisting.mvp;

import com.privovia.explisting.datamodel.ExperienceListing;

import java.util.ArrayList;

public interface MyExperienceContractor
{
    interface Presenter
    {
        void onViewCreated(String UserId);

        void onDataReceived(ArrayList<ExperienceListing.MyExperienceListing> ListingData, ArrayList<ExperienceListing.MyExperienceReservation> ReservationData);

        void onFailedResponse(String errorMessage);
    }

    interface View
    {
        void showProgressDialog();

        void hideProgressDialog();

        void DataReceived(ArrayList<ExperienceListing.MyExperienceListing> ListingData, ArrayList<ExperienceListing.MyExperienceReservation> ReservationData);

        void FailedResponse(String errorMessage);
    }

    interface Model
    {
        void MyExperienceListing(String UserId);
    }

}
