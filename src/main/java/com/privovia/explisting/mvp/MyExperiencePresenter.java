/*
 * Mediates between the view and a model that it builds itself, passing itself in so the model can
 * report back. A load shows the progress dialog before the request goes out. A successful reply
 * hides the dialog first and then hands both lists to the view.
 */
package com.privovia.explisting.mvp;

import com.privovia.explisting.datamodel.ExperienceListing;

import java.util.ArrayList;

public class MyExperiencePresenter implements MyExperienceContractor.Presenter
{
    private MyExperienceContractor.Model model;
    private MyExperienceContractor.View view;

    public MyExperiencePresenter(MyExperienceContractor.View view)
    {
        this.model = new MyExperienceModel(this);
        this.view = view;
    }

    @Override
    public void onViewCreated(String UserId)
    {
        view.showProgressDialog();
        model.MyExperienceListing(UserId);
    }

    @Override
    public void onDataReceived(ArrayList<ExperienceListing.MyExperienceListing> ListingData, ArrayList<ExperienceListing.MyExperienceReservation> ReservationData)
    {
        view.hideProgressDialog();
        view.DataReceived(ListingData, ReservationData);
    }

    @Override
    public void onFailedResponse(String errorMessage)
    {
        view.FailedResponse(errorMessage);
    }

}
