/*
 * Links WalletFragment to WalletFragmentModel. A load shows the progress indicator and starts the
 * request. Either outcome dismisses the indicator before the view gets the list or the error. The
 * model is created here with this presenter as its callback.
 */
package com.privovia.coupon.mvp;

import com.privovia.datamodel.UserWallet;

import java.util.List;

public class WalletFragmentPresenter implements WalletFragmentContractor.Presenter {
    WalletFragmentContractor.View mView;
    WalletFragmentContractor.Model mModel;

    public WalletFragmentPresenter(WalletFragmentContractor.View mView) {
        this.mView = mView;
        this.mModel = new WalletFragmentModel(this);

    }

    @Override
    public void onViewCreated(String userId) {
        mView.showProgressBar();
        mModel.loadWalletDetails(userId);

    }

    @Override
    public void OnLoadWalletDetails(List<UserWallet> walletList) {
        mView.hideProgressBar();
        mView.loadWalletDetails(walletList);
    }

    @Override
    public void onError(String errorMessage) {
        mView.hideProgressBar();
        mView.showError(errorMessage);
    }
}
