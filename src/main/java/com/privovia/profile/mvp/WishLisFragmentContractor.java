/*
 * Declares the wish-list interfaces: the presenter asks the model for a user's items when the
 * fragment is created, and the loaded list or an error is passed to the view.
 */
package com.privovia.profile.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.WishListItem;

import java.util.List;

public class WishLisFragmentContractor {

    public interface View extends BaseView {
        void loadIntoList(List<WishListItem> profileList);
    }

    public interface Presenter {
        void onWishListFragmentCreated(String userId);

        void onWishListLoaded(List<WishListItem> _items);

        void onError(String errorMessage);
    }

    public interface Model {
        void requestUserWishList(String userId);
    }

}
