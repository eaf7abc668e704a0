/*
 * Drives the experience detail screen. It builds a model bound to itself, and when the view is
 * created it shows the progress dialog and starts the detail fetch. It then passes the six result
 * lists to the view and hides the dialog. Book-now and share events go to the view unchanged, and
 * error text goes to the view's error display.
 */
package com.privovia.experience.mvp.ExperienceDetailFragment;

import com.privovia.experience.datamodel.experience_detail.ExperienceDates;
import com.privovia.experience.datamodel.experience_detail.ExperienceDetail;
import com.privovia.experience.datamodel.experience_detail.ExperienceLanguages;
import com.privovia.experience.datamodel.experience_detail.ExperiencePhotos;
import com.privovia.experience.datamodel.experience_detail.ExperienceReviews;
import com.privovia.experience.datamodel.experience_detail.HostProvides;

import java.util.List;

public class ExperienceDetailFragmentPresenter implements ExperienceDetailFragmentContract.Presenter {

    /**
     * Both fields are package-private and assigned in the constructor.
     */
    ExperienceDetailFragmentContract.Model model;
    ExperienceDetailFragmentContract.View view;

    public ExperienceDetailFragmentPresenter(ExperienceDetailFragmentContract.View view) {
        this.view = view;
        this.model = new ExperienceDetailFragmentModel(this);
    }

    @Override
    public void onBookNowClicked() {
        view.BookNowClicked();
    }

    @Override
    public void onShareClicked() {
        view.ShareClicked();
    }

    @Override
    public void onInitialViewCreated(String userId, String experienceId) {

        // The dialog goes up before the request so it is already showing when the result callback
        // hides it.
        view.showProgressDialog();
        model.getExperienceDetailedInfo(userId, experienceId);

    }

    @Override
    public void onExperienceDetailedInfoReceived(List<ExperienceDetail> detailList,
                                                 List<ExperiencePhotos> photosList,
                                                 List<ExperienceLanguages> languagesList,
                                                 List<HostProvides> providesList1,
                                                 List<ExperienceReviews> reviewsList,
                                                 List<ExperienceDates> experienceDates) {

        view.experienceDetailedInfoReceived(detailList,photosList,languagesList,
                providesList1,reviewsList,experienceDates);

        // Hidden only after the view has the lists, so the data is in place when the dialog goes
        // away.
        view.hideProgressDialog();

    }

    @Override
    public void onShowErrorMessage(String error) {
        view.ShowErrorMessage(error);
    }
}
