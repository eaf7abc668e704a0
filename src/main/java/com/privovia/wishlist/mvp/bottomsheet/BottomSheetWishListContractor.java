/*
 * Declares the roles for the wish-list bottom sheet, which adds a property or experience to an
 * existing wish list or creates a new list around one property.
 */
package com.privovia.wishlist.mvp.bottomsheet;

public interface BottomSheetWishListContractor {
    interface View {
        void updateAddedProperty(String propertyId);

        void updateAddPropertyError(String propertyId,String errorMessage);

        void createdWishListWithProperty(String wishListId);

        void failedWishListCreationWithProperty(String wishListId, String errorMessage);

        void showMessage(String message);
    }

    interface Model {
        /**
         * The last argument is a type code; the model treats "1" as a property and "2" as an
         * experience.
         */
        void addPropertyWithWishList(String userId,int wishListId, String propertyId,String serviceId);

        void createWishList(String wishListTitle, String userId, String propertyId);
    }

    interface Presenter {
        void addProperty(String userId,int wishListId, String propertyId,String serviceId);

        void onPropertyAdded(String propertyId);

        void onPropertyAddError(String propertyId, String errorMessage);

        void onCreateWishListPressed(String wishList, String userId,String selectedPropertyId);
        /**
         * Receives the property id the list was created with, which is also what the view's
         * wishListId argument gets.
         */
        void onWishListCreated(String propertyId);
        void onWishListCreationFailed(String propertyId, String errorMessage);
    }
}
