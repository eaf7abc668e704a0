/*
 * Declares the view, model and presenter roles for removing a property from a wish list; the
 * presenter's result callbacks carry the property id back to the view.
 */
package com.privovia.wishlist.mvp;

public interface PropertyWishListFragmentContractor {
    interface View {
        void removePropertyFromWishList(String propertyId);

        void propertyRemoveFailed(String propertyId,String errorMessage);
    }

    interface Model {
        void removeProperty(String userId,String propertyId);
    }

    interface Presenter {
        void onPropertyRemovePressed(String userId,String propertyId);

        void onPropertyRemoved(String userId);

        void onPropertyRemoveFailed(String propertyId,String errorMessage);

    }
}
