/*
 * Defines the three roles of the coupon screen. The model fetches by user id, the presenter
 * receives the result or the error, and the view, a BaseView, is handed the parsed coupon list.
 */
package com.privovia.coupon.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.CouponDetail;

import java.util.List;

public interface CouponFragmentContractor {


    interface Model {
        void loadCouponDetails(String userId);
    }

    interface View extends BaseView {
        void loadCouponDetails(List<CouponDetail> couponDetails);
    }

    interface Presenter {
        void onViewCreated(String userId);
        void OnLoadCouponDetails(List<CouponDetail> couponDetails);
        void onError(String errorMessage);
    }
}
