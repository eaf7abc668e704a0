/*
 * Declares the MVP contract for the buy-now screen. The presenter passes view events to the model,
 * the model reports network results back through the presenter's on-callbacks, and the presenter
 * relays them to the view.
 */
package com.privovia.experience.mvp.ExperienceBuyNow;

import com.privovia.experience.datamodel.experience_buy_now.BookingDetails;
import com.privovia.experience.datamodel.experience_buy_now.ExperienceSchedules;

import java.util.List;

public interface ExperienceBuyNowFragmentContract {

    interface Model {

        void getExperienceBuyNowDetails(String experienceId, String hostId, String userId,
                                        String dateId);

        /**
         * In ExperienceBuyNowFragmentModel, success ends in Presenter.onSuccessfulBooking and
         * failure in onShowErrorMessage.
         */
        void BookingClicked(String userId, String expId, String dateId, String bookingNo);

    }

    interface View {

        /**
         * Both lists come from one detail response and are delivered together.
         */
        void ExperienceBuyNowInfoReceived(List<BookingDetails> detailList, List<ExperienceSchedules> experienceDates);

        void successfulBooking();

        /**
         * The presenter shows the dialog before each request, and the matching result or error
         * callback hides it.
         */
        void showProgressDialog();

        void hideProgressDialog();

        void ShowErrorMessage(String error);

    }

    interface Presenter {

        void onInitialViewCreated(String experienceId, String hostId, String userId,
                                  String dateId);

        void onShowErrorMessage(String error);

        void onExperienceBuyNowInfoReceived(List<BookingDetails> detailList, List<ExperienceSchedules> experienceDates);

        void onBookingClicked(String userId, String expId, String dateId, String bookingNo);

        void onSuccessfulBooking();

    }
}
