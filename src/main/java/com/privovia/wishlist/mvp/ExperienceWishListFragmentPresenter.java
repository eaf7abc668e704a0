/*
 * Relays a remove tap from the view to the model, then routes the model's later success or failure
 * back to the view with the same experience id.
 */
package com.privovia.wishlist.mvp;

public class ExperienceWishListFragmentPresenter implements ExperienceWishListFragmentContractor.Presenter {

    private ExperienceWishListFragmentContractor.Model mModel;
    private ExperienceWishListFragmentContractor.View mView;

    public ExperienceWishListFragmentPresenter(ExperienceWishListFragmentContractor.View view) {
        this.mView = view;
        // The model is built here around this presenter, so the pair is created together and every
        // callback from the model lands on this instance.
        mModel = new ExperienceWishListFragmentModel(this);
    }

    @Override
    public void onExperienceRemovePressed(String userId,String propertyId) {
        mModel.removeExperience(userId,propertyId);
    }

    @Override
    public void onExperienceRemoved(String propertyId) {
        mView.removeExperienceFromWishList(propertyId);
    }

    @Override
    public void onExperienceRemoveFailed(String experienceId,String error) {
        mView.experienceRemoveFailed(experienceId,error);
    }

}
