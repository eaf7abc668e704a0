/*
 * Declares the model, view and presenter roles of the property wishlist screen; progress and error
 * callbacks on the view come from BaseView.
 */
package com.privovia.wishlist.wishlists.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.WishListItem;

import java.util.List;

public interface PropertyWishListFragmentContractor {
    interface Model {
        void requestModel(String userid);
    }

    interface View extends BaseView {
        void loadTabViews(List<WishListItem> wishListItems);
    }

    interface Presenter {
        /**
         * Starts a fetch for the given user; the other two methods receive its outcome.
         */
        void onViewCreated(String userid);
        void onWishListLoaded(List<WishListItem> wishListItems);
        void onError(String error);
    }
}
