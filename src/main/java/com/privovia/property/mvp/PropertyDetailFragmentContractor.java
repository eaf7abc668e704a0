/*
 * Sets out the contract for the property detail screen. The View opens the screen's sections and
 * reacts to favourite changes, the Presenter turns clicks and loaded data into View calls, and the
 * Model fetches the detail, the wish list and un-favourite requests. Each Model call is answered
 * later through a Presenter callback.
 */
package com.privovia.property.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.WishListItem;

import java.util.List;

public interface PropertyDetailFragmentContractor {

    interface View extends BaseView {
        void showAmenities();

        void launchHostProfile();

        void launchReviewList();

        void showHouseRules();

        void showCalendarWithPropertyAvailability();

        void showInteractionWithGuest();

        void showSpace();

        void showGuestAcess();

        void showNeighborHood();

        void showOtherThingsToNote();

        void showPriceValues();

        void loadPropertyDetail(PropertyDetail propertyDetail);

        /**
         * The shown presenter passes 1 for request-to-book and 2 for instant pay.
         */
        void movePropertyConfirmationFragment(int type);

        void hidePropertyRequestButton();

        void onFavoriteItemClicked();

        /**
         * productDetailId is the property the user tapped to favourite, sent back with the wish
         * list so the view knows which property to add.
         */
        void loadIntoList(List<WishListItem> itemList, String productDetailId);

        void showUnFavoriteFailed(String message);

        void unFavoriteProperty(String propertyId);
    }

    interface Presenter {
        void onViewCreated(String userId, String currencyCode, String propertyId);

        void onPropertyLoaded(PropertyDetail propertyDetail);

        void onError(String message);

        void onViewClicked(android.view.View view);

        /**
         * Compared with equals, so the order of arguments does not change the result.
         */
        void isSameUser(String userId, String hostUserId);

        void onWishListLoaded(List<WishListItem> itemList, String productDetailId);

        /**
         * isFavorite selects between removing the property and loading the wish list to add it.
         */
        void onFavoriteItemPressed(String userId, String propertyId, boolean isFavorite);

        void propertyUnFavorite(String propertyId);

        void onUnFavoriteFailed(String propertyId, String message);
    }

    /**
     * Methods return nothing; results come back through onPropertyLoaded, onWishListLoaded,
     * propertyUnFavorite, onUnFavoriteFailed or onError.
     */
    interface Model {
        void requestProductDetailById(String userId, String currencyCode, String propertyId);

        void requestFavoriteItems(String userId, String propertyId);

        void requestUnFavoriteProperty(String userId, String propertyId);
    }
}
