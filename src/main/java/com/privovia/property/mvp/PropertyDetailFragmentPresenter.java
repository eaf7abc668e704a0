/*
 * Runs the property detail screen. It starts loading the property when the view is created, routes
 * a fixed set of view ids to View section methods, and hides the booking button when the viewer is
 * the host. For favourites it shows the progress bar, then either asks the model to un-favourite
 * or loads the wish list. Every model callback hides the bar before passing the result on.
 */
package com.privovia.property.mvp;

import android.view.View;

import com.privovia.R;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.WishListItem;

import java.util.List;

public class PropertyDetailFragmentPresenter implements PropertyDetailFragmentContractor.Presenter {
    private PropertyDetailFragmentContractor.View view;
    /**
     * Typed as the concrete model class; the model receives this presenter through its constructor
     * and calls back into it.
     */
    private PropertyDetailModel model;

    public PropertyDetailFragmentPresenter(PropertyDetailFragmentContractor.View view) {
        this.view = view;
        this.model = new PropertyDetailModel(this);
    }

    @Override
    public void onViewCreated(String userId, String currencyCode, String propertyId) {
        view.showProgressBar();
        model.requestProductDetailById(userId, currencyCode, propertyId);
    }

    @Override
    public void onPropertyLoaded(PropertyDetail propertyDetail) {
        view.hideProgressBar();
        view.loadPropertyDetail(propertyDetail);
    }

    @Override
    public void onError(String message) {
        // Unlike the other callbacks, the error is shown before the bar is hidden.
        view.showError(message);
        view.hideProgressBar();
    }

    /**
     * The parameter shadows the view field, so this.view is used; unlisted ids do nothing, and the
     * favourite case is last, so its missing break has no effect.
     */
    @Override
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.view_all_btn:
                this.view.showAmenities();
                break;
            case R.id.more_abt_the_hoster:
                this.view.launchHostProfile();
                break;
            case R.id.view_all_review_tv:
                this.view.launchReviewList();
                break;
            case R.id.house_rule_tv:
                this.view.showHouseRules();
                break;
            case R.id.availability_tv:
                this.view.showCalendarWithPropertyAvailability();
                break;
            case R.id.interaction_guest_tv:
                this.view.showInteractionWithGuest();
                break;
            case R.id.space_tv:
                this.view.showSpace();
                break;
            case R.id.guest_access_tv:
                this.view.showGuestAcess();
                break;
            case R.id.neighborhood_tv:
                this.view.showNeighborHood();
                break;
            case R.id.other_things_to_note_tv:
                this.view.showOtherThingsToNote();
                break;
            case R.id.price_details_tv:
                this.view.showPriceValues();
                break;
            case R.id.request_to_book_btn:
                // The number tells the confirmation screen which flow to open: 1 for request to
                // book, 2 for instant pay.
                this.view.movePropertyConfirmationFragment(1);
                break;
            case R.id.instant_pay_btn:
                this.view.movePropertyConfirmationFragment(2);
                break;
            case R.id.favorite_iv:
                this.view.onFavoriteItemClicked();
        }
    }

    @Override
    public void isSameUser(String hostUserId, String userId) {
        //the host can't request their own property, so hide the property request button
        if (hostUserId.equals(userId)) {
            // hostUserId must not be null, or equals throws NullPointerException; a null userId
            // just means no match.
            view.hidePropertyRequestButton();
        }
    }

    @Override
    public void onWishListLoaded(List<WishListItem> itemList, String productDetailId) {
        view.hideProgressBar();
        view.loadIntoList(itemList, productDetailId);
    }

    /**
     * The bar is shown for either branch. onWishListLoaded, propertyUnFavorite, onUnFavoriteFailed
     * and onError hide it.
     */
    @Override
    public void onFavoriteItemPressed(String userId, String propertyId, boolean isSelected) {
        view.showProgressBar();

        if (isSelected) {
            //unFavorite the property
            model.requestUnFavoriteProperty(userId, propertyId);
        } else {
            //add to Wish list
            model.requestFavoriteItems(userId, propertyId);
        }
    }

    @Override
    public void propertyUnFavorite(String propertyId) {
        // propertyId is the one sent in the request, not read from the response.
        view.hideProgressBar();
        view.unFavoriteProperty(propertyId);
    }

    @Override
    public void onUnFavoriteFailed(String propertyId, String message) {
        view.hideProgressBar();
        view.showUnFavoriteFailed(message);
    }
}
