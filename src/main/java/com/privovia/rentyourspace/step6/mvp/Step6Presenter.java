/*
 * Connects Step6Fragment and Step6Model. The constructor builds its own model and passes itself in
 * for callbacks. Each save shows the progress bar, and both the success and error paths hide it
 * before forwarding to the view.
 */
package com.privovia.rentyourspace.step6.mvp;

import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public class Step6Presenter implements Step6Contractor.Presenter {


    Step6Contractor.View mView;
    Step6Model mModel;

    public Step6Presenter(Step6Contractor.View mView) {
        this.mView =mView;
        mModel = new Step6Model(this);
    }

    @Override
    public void onViewCreated(RentYourSpaceImpl.Step6 mPreviousValue) {
        // Null means there are no earlier answers, so the view keeps its defaults.
        if(mPreviousValue!=null){
            mView.setPreviousValue(mPreviousValue);
        }
    }

    @Override
    public void onPropertyInfoSelected(String id, String property_type, String room_type, String attribute) {
        mView.showProgressBar();
        mModel.savePropertyListingInfo(id,property_type,room_type,attribute);
    }


    @Override
    public void onListInfoPost(ArrayList<RentYourSpace> mRentYourSpaceList) {
        mView.hideProgressBar();
        mView.moveNextFragment(mRentYourSpaceList);
    }

    @Override
    public void onError(String msg) {
        mView.hideProgressBar();
        mView.showError(msg);
    }
}
