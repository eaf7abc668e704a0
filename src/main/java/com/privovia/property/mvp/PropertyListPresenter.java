package com.privovia.property.mvp;

import android.view.MenuItem;

import com.privovia.datamodel.Option;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.WishListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the properties of a city, runs the date and filter searches and the favourite flow
 * through the model, and hands each result to the view.
 */
public class PropertyListPresenter implements PropertyListContractor.Presenter {
    private PropertyListContractor.View view;
    private PropertyListContractor.Model model;

    public PropertyListPresenter(PropertyListContractor.View view) {
        this.view = view;
        this.model = new PropertyListModel(this);
    }

    /**
     * The second value is the city whose properties are listed.
     */
    @Override
    public void onViewCreated(String userId, String city) {
        view.showProgressBar();
        model.requestPropertyWithCity(userId, city);
    }

    /**
     * Only the first, unfiltered load comes here; an empty city shows the empty text.
     */
    @Override
    public void onPropertyLoaded(ArrayList<Property> propertyList) {
        view.hideProgressBar();
        if (propertyList.isEmpty()) {
            view.noPropertiesFound();
        } else {
            view.loadProperty(propertyList);
        }
    }

    @Override
    public void onPropertyRoomOptionsLoaded(ArrayList<Option> propertyRoomTypes) {
        view.loadPropertyRoomTypeOption(propertyRoomTypes);
    }

    @Override
    public void onPropertyOptionsLoaded(ArrayList<Option> propertyOptionArrayList) {
        view.loadPropertyOption(propertyOptionArrayList);
    }

    @Override
    public void onPropertyAttributeLoaded(ArrayList<Option> propertyAttributes) {
        view.loadPropertyAttribute(propertyAttributes);
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled; other menu items are ignored.
        if (item.getItemId() == android.R.id.home) {
            view.closeActivity();
        }
    }

    /**
     * Date and filter results replace the shown items only; an empty result shows an empty list.
     */
    @Override
    public void onFilteredPropertyLoaded(ArrayList<Property> filteredPropertyList) {
        view.hideProgressBar();
        view.loadFilteredProperties(filteredPropertyList);
    }

    @Override
    public void onError(String errorMessage) {
        view.hideProgressBar();
        view.showError(errorMessage);
    }

    @Override
    public void onDateSelectedForFilter(String userId, String city, String checkInDate, String checkOutDate) {
        view.showProgressBar();
        model.requestPropertyWithCityAndDate(userId, city, checkInDate, checkOutDate);
    }

    /**
     * The values come in the order PropertyListFragment reads them from the filter screen's
     * result.
     */
    @Override
    public void onApplyFilterPressed(String userId, String city, String minPrice, String maxPrice,
                                     String propertyTypes, String roomTypes, String attributes,
                                     String arriveDate, String departDate, String guestCount,
                                     String instantPay) {
        view.showProgressBar();
        model.applyFilterForProduct(userId, city, minPrice, maxPrice, propertyTypes, roomTypes,
                attributes, arriveDate, departDate, guestCount, instantPay);
    }

    @Override
    public void onWishListLoaded(List<WishListItem> itemList, String productDetailId) {
        view.hideProgressBar();
        view.loadIntoBottomSheetList(itemList, productDetailId);
    }

    /**
     * Adding a favourite first loads the user's wish lists, so the user can pick one.
     */
    @Override
    public void onPropertyFavoritePressed(String userId, String propertyId) {
        view.showProgressBar();
        model.requestFavoriteItemList(userId, propertyId);
    }

    @Override
    public void propertyUnFavorite(String propertyId) {
        view.hideProgressBar();
        view.updateUnFavoriteProperty(propertyId);
    }

    @Override
    public void onPropertyUnFavoritePressed(String userId, String propertyId) {
        view.showProgressBar();
        model.requestUnFavoriteProperty(userId, propertyId);
    }

    @Override
    public void onUnFavoriteFailed(String propertyId, String message) {
        view.hideProgressBar();
        view.updateUnFavoriteFailed(propertyId, message);
    }
}
