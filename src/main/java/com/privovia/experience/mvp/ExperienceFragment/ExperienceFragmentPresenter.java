/*
 * Coordinates the experience list screen. It creates a model bound to itself, shows the progress
 * dialog before every list load, and hides it when data or a load error arrives. Favourite actions
 * go to the model, while dialog, calendar-reset and item-click events pass straight through to the
 * view. Model results come back through onDataLoaded, onWishListLoaded, propertyUnFavorite and the
 * two error callbacks.
 */
package com.privovia.experience.mvp.ExperienceFragment;

import android.util.Log;

import com.privovia.datamodel.WishListItem;
import com.privovia.experience.datamodel.experience_list.Experiences;
import com.privovia.experience.datamodel.experience_list.dialogue.CategoryData;
import com.privovia.experience.datamodel.experience_list.dialogue.TypeData;

import java.util.List;

public class ExperienceFragmentPresenter implements ExperienceFragmentContract.presenter {

    /**
     * Assigned in the constructor; the model receives this presenter.
     */
    ExperienceFragmentContract.model model;
    ExperienceFragmentContract.view view;

    public ExperienceFragmentPresenter(ExperienceFragmentContract.view view) {
        this.view = view;
        this.model = new ExperienceFragmentModel(this);
    }

    @Override
    public void onCreateView(String userId) {
        view.showProgressDialog();
        model.loadExperiences(userId);
    }

    @Override
    public void onExperienceClicked(int position, List<Experiences> experiences) {
        view.onExperienceClicked(position, experiences);
    }

    @Override
    public void resetCalendarDates() {
        view.onResetButtonClicked();
    }

    @Override
    public void onExperienceFavoritePressed(String userId, String favoriteID) {
        model.ExperienceFavoritePressed(userId, favoriteID);
    }

    @Override
    public void onExperienceUnFavoritePressed(String userId, String favoriteID, String expID) {
        model.ExperienceUnFavoritePressed(userId, favoriteID);
    }

    @Override
    public void onWishListLoaded(List<WishListItem> wishList, String favoriteId) {
        view.loadIntoBottomSheetList(wishList, favoriteId);
    }

    @Override
    public void onExperiencesFavoriteClicked(String userId, Experiences experiences) {
        // The experience id serves as the favourite id in both branches.
        String experienceId = experiences.getExpId();
        // Not favourited requests the wish lists, and already favourited removes the experience
        // directly. For example, getFavorite() false with id "12" calls
        // ExperienceFavoritePressed(userId, "12").
        if (!experiences.getFavorite()) {
            model.ExperienceFavoritePressed(userId, experienceId);
        } else {
            model.ExperienceUnFavoritePressed(userId, experienceId);
        }
    }

    @Override
    public void onDataLoaded(List<Experiences> experiences, List<TypeData> typeData, List<CategoryData> categoryData) {

        // The dialog shown by onCreateView or a loadSelected call is hidden here on success, and
        // in onShowErrorDataReceived on failure.
        view.hideProgressDialog();
        view.onDataReceived(experiences, typeData, categoryData);
    }

    @Override
    public void loadSelectedType(String userId, String typeId) {

        // typeId must not be null, because android.util.Log throws on a null message.
        Log.d("loadSelectedType", typeId);

        view.showProgressDialog();

        model.loadSelectedType(userId, typeId);
    }

    @Override
    public void loadSelectedCategory(String userId, String category) {

        // category must not be null for the same reason; Log.d throws on a null message.
        Log.d("loadSelectedCategory", category);

        view.showProgressDialog();
        model.loadSelectedCategory(userId, category);

    }

    @Override
    public void loadSelectedDates(String userId, String checkIn, String checkOut) {

        Log.d("loadSelectedDates", checkIn + " " + checkOut);

        // Each filter shows the dialog before starting its request, and onDataLoaded or
        // onShowErrorDataReceived hides it.
        view.showProgressDialog();

        model.loadSelectedDates(userId, checkIn, checkOut);

    }

    @Override
    public void onShowErrorDataReceived(String message) {

        view.hideProgressDialog();
        view.showErrorDataReceived(message);
    }

    @Override
    public void onShowTypeDialog() {
        view.showExperienceTypeDialog();
    }

    @Override
    public void onShowCategoryDialog() {
        view.showExperienceCategoryDialog();
    }

    @Override
    public void onShowArrivalDateDialog() {
        view.showExperienceStartDateDialog();
    }

    @Override
    public void onShowDepartDateDialog() {
        view.showExperienceEndDateDialog();
    }

    @Override
    public void onShowHideDateViews() {
        view.ShowHideDateViews();
    }

    @Override
    public void propertyUnFavorite(String experienceId) {
        // Forwards the id of the experience whose removal succeeded.
        view.updateUnFavoriteProperty(experienceId);
    }

    @Override
    public void onUnFavoriteFailed(String experienceId, String message) {
        // Removal failures come here rather than to onShowErrorDataReceived, and the dialog is
        // left as it is.
        view.updateUnFavoriteFailed(experienceId, message);
    }


}
