/*
 * Declares the MVP contract for the experience list screen. The screen loads experiences, filters
 * them by type, category or date range, and adds or removes favourites. View events reach the
 * presenter, which calls the model, and the model's network results return through presenter
 * callbacks such as onDataLoaded, onWishListLoaded, propertyUnFavorite and onUnFavoriteFailed. The
 * presenter forwards these to the view, while dialog and calendar events pass only between
 * presenter and view.
 */
package com.privovia.experience.mvp.ExperienceFragment;

import com.privovia.datamodel.WishListItem;
import com.privovia.experience.datamodel.experience_list.Experiences;
import com.privovia.experience.datamodel.experience_list.dialogue.CategoryData;
import com.privovia.experience.datamodel.experience_list.dialogue.TypeData;

import java.util.List;

public interface ExperienceFragmentContract {

    interface model {
        /**
         * Unfiltered load. In ExperienceFragmentModel, the three loadSelected methods request the
         * same list with one filter added.
         */
        void loadExperiences(String userId);

        void loadSelectedType(String userId, String typeId);

        void loadSelectedCategory(String userId, String category);

        void loadSelectedDates(String userId, String checkIn, String checkOut);

        void ExperienceFavoritePressed(String userId, String favoriteId);

        void ExperienceUnFavoritePressed(String userId, String favoriteId);
    }

    interface view {

        void showExperienceTypeDialog();

        void showExperienceCategoryDialog();

        void showExperienceStartDateDialog();

        void showExperienceEndDateDialog();

        void ShowHideDateViews();

        void onResetButtonClicked();

        void onExperienceClicked(int position, List<Experiences> experiences);

        /**
         * Called after a favourite press with the fetched wish lists and the id of the experience
         * being favourited.
         */
        void loadIntoBottomSheetList(List<WishListItem> wishList, String experienceId);

        void showErrorDataReceived(String message);

        /**
         * Filtered loads also arrive here, with type and category option lists taken from the same
         * response.
         */
        void onDataReceived(List<Experiences> experiences, List<TypeData> typeData, List<CategoryData> categoryData);

        void showProgressDialog();

        void hideProgressDialog();

        void updateUnFavoriteProperty(String experienceId);

        void updateUnFavoriteFailed(String experienceId, String message);

    }


    interface presenter {
        void onCreateView(String userId);

        void loadSelectedType(String userId, String typeId);

        void loadSelectedCategory(String userId, String category);

        void loadSelectedDates(String userId, String checkIn, String checkOut);

        void onDataLoaded(List<Experiences> experiences,List<TypeData> typeData, List<CategoryData> categoryData);

        void onExperienceClicked(int position, List<Experiences> experiences);

        void onShowTypeDialog();

        void onShowCategoryDialog();

        void onShowArrivalDateDialog();

        void onShowDepartDateDialog();

        void onShowHideDateViews();

        void resetCalendarDates();

        void onShowErrorDataReceived(String message);

        void onWishListLoaded(List<WishListItem> wishList, String favoriteId);

        /**
         * Chooses add or remove from the experience's current favourite flag.
         */
        void onExperiencesFavoriteClicked(String userId, Experiences experience);

        void onExperienceFavoritePressed(String userId, String favoriteId);

        void onExperienceUnFavoritePressed(String userId, String favoriteId, String expId);

        void propertyUnFavorite(String experienceId);

        void onUnFavoriteFailed(String experienceId, String message);
    }
}
