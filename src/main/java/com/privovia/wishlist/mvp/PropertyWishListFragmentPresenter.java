/*
 * Relays a remove tap from the view to the model and passes the model's success or failure back to
 * the view, keyed by property id.
 */
package com.privovia.wishlist.mvp;

public class PropertyWishListFragmentPresenter implements PropertyWishListFragmentContractor.Presenter {

    private PropertyWishListFragmentContractor.Model mModel;
    private PropertyWishListFragmentContractor.View mView;

    public PropertyWishListFragmentPresenter(PropertyWishListFragmentContractor.View view) {
        this.mView = view;
        // Creating the model here with this presenter ties the two together; the model calls back
        // only into this instance.
        mModel = new PropertyWishListFragmentModel(this);
    }

    @Override
    public void onPropertyRemovePressed(String userId,String propertyId) {
        mModel.removeProperty(userId,propertyId);
    }

    @Override
    public void onPropertyRemoved(String propertyId) {
        mView.removePropertyFromWishList(propertyId);
    }

    @Override
    public void onPropertyRemoveFailed(String propertyId,String error) {
        mView.propertyRemoveFailed(propertyId,error);
    }

}
