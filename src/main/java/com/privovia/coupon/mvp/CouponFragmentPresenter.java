/*
 * Sits between CouponFragment and CouponFragmentModel. A load request shows progress and asks the
 * model. The model's success or error hides progress before the list or message goes to the view.
 * The presenter creates its own model in the constructor, passing itself as the callback target.
 */
package com.privovia.coupon.mvp;

import com.privovia.datamodel.CouponDetail;

import java.util.List;

public class CouponFragmentPresenter implements CouponFragmentContractor.Presenter {
    CouponFragmentContractor.View mView;
    CouponFragmentContractor.Model mModel;

    public CouponFragmentPresenter(CouponFragmentContractor.View mView) {
        this.mView = mView;
        this.mModel = new CouponFragmentModel(this);
    }


    @Override
    public void onViewCreated(String userId) {
        mView.showProgressBar();
        mModel.loadCouponDetails(userId);
    }

    @Override
    public void OnLoadCouponDetails(List<CouponDetail> couponDetails) {
        mView.hideProgressBar();
        mView.loadCouponDetails(couponDetails);
    }

    @Override
    public void onError(String errorMessage) {
        mView.hideProgressBar();
        mView.showError(errorMessage);
    }
}
