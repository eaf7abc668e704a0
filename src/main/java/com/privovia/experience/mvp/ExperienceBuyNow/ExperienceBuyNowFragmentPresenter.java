/*
 * Mediates the buy-now screen. It creates its own model bound to itself and shows the progress
 * dialog around each request. On each result it hides the dialog and passes data, success or error
 * text to the view.
 */
package com.privovia.experience.mvp.ExperienceBuyNow;

import com.privovia.experience.datamodel.experience_buy_now.BookingDetails;
import com.privovia.experience.datamodel.experience_buy_now.ExperienceSchedules;

import java.util.List;

public class ExperienceBuyNowFragmentPresenter implements ExperienceBuyNowFragmentContract.Presenter {

    private ExperienceBuyNowFragmentContract.Model model;
    private ExperienceBuyNowFragmentContract.View view;

    public ExperienceBuyNowFragmentPresenter(ExperienceBuyNowFragmentContract.View view) {
        this.view = view;
        // The model keeps this presenter, so its callbacks come back to the on-methods below.
        this.model = new ExperienceBuyNowFragmentModel(this);
    }

    @Override
    public void onInitialViewCreated(String experienceId, String hostId, String userId,
                                     String dateId) {

        model.getExperienceBuyNowDetails(experienceId,hostId,userId,dateId);
        view.showProgressDialog();
    }

    @Override
    public void onShowErrorMessage(String error) {

        view.hideProgressDialog();
        view.ShowErrorMessage(error);
    }

    @Override
    public void onExperienceBuyNowInfoReceived(List<BookingDetails> detailList, List<ExperienceSchedules> experienceDates) {
        view.ExperienceBuyNowInfoReceived(detailList,experienceDates);
        view.hideProgressDialog();
    }

    @Override
    public void onBookingClicked(String userId, String expId, String dateId, String bookingNo) {
        // The dialog goes up before the booking request, and onSuccessfulBooking or
        // onShowErrorMessage takes it down.
        view.showProgressDialog();
        model.BookingClicked(userId,expId,dateId,bookingNo);
    }

    @Override
    public void onSuccessfulBooking() {
        view.successfulBooking();
        view.hideProgressDialog();
    }
}
