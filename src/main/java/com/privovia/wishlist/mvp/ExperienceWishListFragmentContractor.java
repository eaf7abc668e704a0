/*
 * Declares the three roles for removing an experience from a wish list: the view shows the
 * outcome, the model sends the request, and the presenter relays between them.
 */
package com.privovia.wishlist.mvp;

public interface ExperienceWishListFragmentContractor {
    interface View {
        void removeExperienceFromWishList(String experienceId);

        void experienceRemoveFailed(String experienceId,String errorMessage);
    }

    interface Model {
        void removeExperience(String userId,String propertyId);
    }

    interface Presenter {
        void onExperienceRemovePressed(String userId,String propertyId);

        void onExperienceRemoved(String userId);

        void onExperienceRemoveFailed(String experienceId,String errorMessage);

    }
}
