/*
 * Defines the property list screen's contract. The View loads properties, room types, options,
 * attributes and filtered results, and handles wish-list and un-favourite updates. The Presenter
 * starts loads and receives each result type through its own callback. The Model requests
 * properties by city, by city and dates, or by filter, and manages favourites. The Model methods
 * return nothing, so results must come back through the Presenter's on-loaded, failure and error
 * methods.
 */
package com.privovia.property.mvp;

import android.view.MenuItem;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.WishListItem;

import java.util.ArrayList;
import java.util.List;

public interface PropertyListContractor {

    /**
     * Gets its progress and error methods from BaseView, like the other screens' views.
     */
    interface View extends BaseView {
        void loadProperty(ArrayList<Property> propertyList);

        void loadPropertyRoomTypeOption(ArrayList<Option> propertyRoomTypes);

        void loadPropertyOption(ArrayList<Option> propertyOptionArrayList);

        void loadPropertyAttribute(ArrayList<Option> propertyAttributes);

        void loadFilteredProperties(ArrayList<Property> filteredPropertyList);

        void noPropertiesFound();

        void loadIntoBottomSheetList(List<WishListItem> itemList, String productDetailId);

        void updateUnFavoriteProperty(String propertyId);

        void updateUnFavoriteFailed(String propertyId, String message);

        void closeActivity();

        @Override
        void showError(String message);
    }

    interface Presenter {
        void onViewCreated(String userId, String currencyCode);

        void onPropertyLoaded(ArrayList<Property> propertyList);

        void onPropertyRoomOptionsLoaded(ArrayList<Option> propertyRoomTypes);

        void onPropertyOptionsLoaded(ArrayList<Option> propertyOptionArrayList);

        void onPropertyAttributeLoaded(ArrayList<Option> propertyAttributes);

        void onOptionsItemSelected(MenuItem item);

        void onFilteredPropertyLoaded(ArrayList<Property> filteredPropertyList);

        void onError(String errorMessage);

        /**
         * Takes a city and a check-in date only, while the Model's date request takes both
         * check-in and check-out.
         */
        void onDateSelectedForFilter(String userId, String currencyCode, String cityId, String checkInDate);

        /**
         * Eleven values, all strings, in the same order as the Model's applyFilterForProduct.
         */
        void onApplyFilterPressed(String userId, String currencyCode, String category, String arriveDate, String departureDate,
                                  String guestCount, String price, String size, String amenity,
                                  String priceSort, String category1);

        void onWishListLoaded(List<WishListItem> itemList, String productDetailId);

        /**
         * Adding and removing favourites are separate methods here, unlike the detail screen's
         * single method with a flag.
         */
        void onPropertyFavoritePressed(String userId, String propertyId);

        void propertyUnFavorite(String propertyId);

        void onPropertyUnFavoritePressed(String userId, String propertyId);

        void onUnFavoriteFailed(String propertyId, String message);
    }

    /**
     * Each method returns nothing and reports through the Presenter.
     */
    interface Model {

        void requestPropertyWithCity(String userId, String currencyCode);

        void requestPropertyWithCityAndDate(String userId, String currencyCode, String checkIn, String checkOut);

        /**
         * Same parameters and order as the Presenter's onApplyFilterPressed, so the presenter can
         * pass them through unchanged.
         */
        void applyFilterForProduct(String userId, String currencyCode, String category, String arriveDate, String departureDate,
                                   String guestCount, String price, String size, String amenity,
                                   String priceSort, String category1);

        void requestFavoriteItemList(String userId, String propertyId);

        void requestUnFavoriteProperty(String userId, String propertyId);
    }
}
