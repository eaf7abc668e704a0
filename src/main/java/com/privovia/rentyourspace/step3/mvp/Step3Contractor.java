/*
 * Presenter.postPropertyDescription and Model.postPropertyDescriptions take the same twelve
 * strings in the same order, so a field added to the form has to be added to both, and to each
 * implementation, in matching position. onSuccessPropertyDescription and onError are the model
 * side's calls back into the presenter, and the View methods are the presenter's calls back to the
 * screen.
 */
package com.privovia.rentyourspace.step3.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

/**
 * Contract tying the step 3 description screen, its presenter and the model together.
 */
public interface Step3Contractor {

    interface View extends BaseView {

        /**
         * Receives the listing's steps as a list, which the screen passes on to move to the next
         * step.
         */
        void onSuccessMoveNextFragment(ArrayList<RentYourSpace> rentYourSpaceList);

        void showTitleEmpty();

        void showDescriptionEmpty();

        /**
         * Fills the form from step 3 data of the same type that Presenter.onViewCreated receives.
         */
        void updateValues(RentYourSpaceImpl.Step3 step3Data);
    }

    interface Presenter {

        /**
         * The two booking flags travel as strings, not booleans.
         */
        void postPropertyDescription(String requestToBook, String instantPay, String userId, String propertyId, String propertyTitle, String propertyDesc, String otherThingsToNote, String houseRules, String guestAccess, String interactGuest, String neighborOverview, String space);

        void onSuccessPropertyDescription(ArrayList<RentYourSpace> rentYourSpace);

        void onError(String message);

        void onViewCreated(RentYourSpaceImpl.Step3 step3);
    }

    interface Model {

        void postPropertyDescriptions(String requestToBook, String instantPay, String userId, String propertyId, String propertyTitle, String propertyDesc, String otherThingsToNote, String houseRules, String guestAccess, String interactGuest, String neighborOverview, String space);
    }
}
