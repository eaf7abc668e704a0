/*
 * Declares the wallet screen's roles: a model that loads wallet data by user id, a presenter that
 * receives the parsed UserWallet list or an error, and a view that displays that list.
 */
package com.privovia.coupon.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.UserWallet;

import java.util.List;

public interface WalletFragmentContractor {


    interface Model {
        void loadWalletDetails(String userId);
    }

    interface View extends BaseView {
        void loadWalletDetails(List<UserWallet> walletList);
    }

    interface Presenter {
        void onViewCreated(String userId);
        void OnLoadWalletDetails(List<UserWallet> walletList);
        void onError(String errorMessage);
    }
}
