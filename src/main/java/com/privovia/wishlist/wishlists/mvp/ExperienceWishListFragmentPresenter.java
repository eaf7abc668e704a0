/*
 * Mediates between the experience wishlist view and a model it creates with itself as callback
 * target: a load shows the progress bar and asks the model, and either outcome hides the bar
 * before passing on the list or the error.
 */
package com.privovia.wishlist.wishlists.mvp;

import com.privovia.datamodel.WishListItem;

import java.util.List;

public class ExperienceWishListFragmentPresenter implements ExperienceWishListFragmentContractor.Presenter {

    private ExperienceWishListFragmentContractor.View view;
    private ExperienceWishListFragmentModel model;

    public ExperienceWishListFragmentPresenter(ExperienceWishListFragmentContractor.View view) {
        this.view = view;
        model = new ExperienceWishListFragmentModel(this);
    }

    @Override
    public void onViewCreated(String userId) {
        view.showProgressBar();
        model.requestModel(userId);
    }

    @Override
    public void onWishListLoaded(List<WishListItem> wishListItems) {
        // Hidden on success and on error alike, so no reply leaves the bar showing.
        view.hideProgressBar();
        view.loadTabViews(wishListItems);
    }

    @Override
    public void onError(String error) {
        view.hideProgressBar();
        view.showError(error);
    }
}
