/*
 * Passes add and create requests from the bottom sheet to its model and routes each asynchronous
 * result back to the view. The model is created in the constructor around this presenter, so
 * results always return to this instance.
 */
package com.privovia.wishlist.mvp.bottomsheet;

public class BottomWishListPresenter implements BottomSheetWishListContractor.Presenter {

    private BottomSheetWishListContractor.View mView;
    /**
     * Typed as the concrete model, not the contract interface.
     */
    private BottomWishListModel mModel;

    public BottomWishListPresenter(BottomSheetWishListContractor.View view) {
        this.mView = view;
        this.mModel = new BottomWishListModel(this);
    }

    @Override
    public void addProperty(String userId, int wishListId, String exp_or_prop_Id,String type) {
        // The type code is forwarded unchanged; the model decides from it which endpoint and id
        // key to use.
        mModel.addPropertyWithWishList(userId, wishListId, exp_or_prop_Id,type);
    }

    @Override
    public void onPropertyAdded(String propertyId) {
        mView.updateAddedProperty(propertyId);
    }

    @Override
    public void onPropertyAddError(String propertyId, String errorMessage) {
        mView.updateAddPropertyError(propertyId, errorMessage);
    }

    @Override
    public void onCreateWishListPressed(String wishListTitle, String userId, String selectedPropertyId) {
        mModel.createWishList(wishListTitle, userId, selectedPropertyId);
    }

    @Override
    public void onWishListCreated(String propertyId) {
        // Hands the view the property id the list was created with.
        mView.createdWishListWithProperty(propertyId);
    }

    @Override
    public void onWishListCreationFailed(String propertyId, String errorMessage) {
        mView.failedWishListCreationWithProperty(propertyId, errorMessage);
    }
}
