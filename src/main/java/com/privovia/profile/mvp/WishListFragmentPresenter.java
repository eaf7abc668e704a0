/*
 * Drives the wish list screen: on creation it shows the progress bar and asks the model for the
 * list, and both result callbacks hide the bar before showing the items or the error.
 */
package com.privovia.profile.mvp;

import com.privovia.datamodel.WishListItem;

import java.util.List;

public class WishListFragmentPresenter implements WishLisFragmentContractor.Presenter {

    private WishListFragmentModel mModel;
    private WishLisFragmentContractor.View mView;

    public WishListFragmentPresenter(WishLisFragmentContractor.View view) {
        this.mView = view;
        // The model is given this presenter, so its callbacks land in onWishListLoaded and
        // onError.
        mModel = new WishListFragmentModel(this);
    }

    @Override
    public void onWishListFragmentCreated(String userId) {
        mView.showProgressBar();
        mModel.requestUserWishList(userId);
    }

    @Override
    public void onError(String errorMsg) {
        mView.hideProgressBar();
        mView.showError(errorMsg);
    }

    @Override
    public void onWishListLoaded(List<WishListItem> items) {
        mView.hideProgressBar();
        mView.loadIntoList(items);
    }
}
