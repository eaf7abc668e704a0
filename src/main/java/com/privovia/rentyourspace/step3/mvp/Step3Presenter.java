/*
 * Validates the third step's form before any network work and relays model results back to the
 * view. It creates its own Step3Model wired to itself, so the model's callbacks land in
 * onSuccessPropertyDescription or onError. Both of those hide the progress bar that
 * postPropertyDescription showed.
 */
package com.privovia.rentyourspace.step3.mvp;

import android.text.TextUtils;

import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public class Step3Presenter implements Step3Contractor.Presenter {
    private Step3Contractor.View mView;
    private Step3Contractor.Model mModel;

    public Step3Presenter(Step3Contractor.View view){
       mView = view;
       mModel = new Step3Model(this);
    }

    @Override
    public void postPropertyDescription(String requestToBook,String instantPay,String userId,String propertyId, String propertyTitle, String propertyDesc, String otherThingsToNote, String houseRules, String guestAccess, String interactGuest, String neighborOverview,String space) {
        // Title is checked before description, so when both are empty only showTitleEmpty is
        // called. TextUtils.isEmpty treats null and "" alike. The other fields are not checked and
        // may be empty.
        if(TextUtils.isEmpty(propertyTitle)){
            mView.showTitleEmpty();
        }else if(TextUtils.isEmpty(propertyDesc)){
            mView.showDescriptionEmpty();
        }else{
            // Progress is shown only on the path that reaches the model, so the validation
            // branches never need to hide it.
            mView.showProgressBar();
            mModel.postPropertyDescriptions(requestToBook,instantPay,userId,propertyId,propertyTitle,propertyDesc,otherThingsToNote,houseRules,guestAccess,interactGuest,neighborOverview,space);
        }
    }

    @Override
    public void onSuccessPropertyDescription(ArrayList<RentYourSpace> rentYourSpace) {
        mView.hideProgressBar();
        mView.onSuccessMoveNextFragment(rentYourSpace);
    }

    @Override
    public void onError(String message) {
        mView.hideProgressBar();
        mView.showError(message);
    }

    @Override
    public void onViewCreated(RentYourSpaceImpl.Step3 step3) {
        // The saved step data is handed to the view unchanged.
        mView.updateValues(step3);
    }
}
