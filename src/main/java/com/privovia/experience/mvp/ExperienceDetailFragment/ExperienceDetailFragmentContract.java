/*
 * Declares the MVP contract for the experience detail screen. The view starts a load through
 * Presenter.onInitialViewCreated, and the model reports back through
 * onExperienceDetailedInfoReceived or onShowErrorMessage. The presenter forwards results and
 * button events to the view.
 */
package com.privovia.experience.mvp.ExperienceDetailFragment;

import com.privovia.experience.datamodel.experience_detail.ExperienceDates;
import com.privovia.experience.datamodel.experience_detail.ExperienceDetail;
import com.privovia.experience.datamodel.experience_detail.ExperienceLanguages;
import com.privovia.experience.datamodel.experience_detail.ExperiencePhotos;
import com.privovia.experience.datamodel.experience_detail.ExperienceReviews;
import com.privovia.experience.datamodel.experience_detail.HostProvides;

import java.util.List;

public interface ExperienceDetailFragmentContract {

    interface Model {

        void getExperienceDetailedInfo(String userId, String experienceId);

    }

    interface View {

        /**
         * Delivers all six lists of one detail response in a single call, in this order: detail,
         * photos, languages, host provides, reviews, dates.
         */
        void experienceDetailedInfoReceived(List<ExperienceDetail> detailList, List<ExperiencePhotos> photosList,
                                            List<ExperienceLanguages> languagesList, List<HostProvides> providesList1, List<ExperienceReviews> reviewsList, List<ExperienceDates> experienceDates);

        void BookNowClicked();

        void ShareClicked();

        void ShowErrorMessage(String error);

        void showProgressDialog();

        void hideProgressDialog();

    }

    interface Presenter {

        /**
         * Book-now and share clicks go to the presenter, which hands them straight back to the
         * view.
         */
        void onBookNowClicked();

        void onShareClicked();

        void onInitialViewCreated(String userId, String experienceId);

        void onExperienceDetailedInfoReceived(List<ExperienceDetail> detailList, List<ExperiencePhotos> photosList,
                                              List<ExperienceLanguages> languagesList, List<HostProvides> providesList1, List<ExperienceReviews> reviewsList, List<ExperienceDates> experienceDates);

        void onShowErrorMessage(String error);
    }

}
