/*
 * Sits between the account view and AccountModel. Each user action shows the progress bar and
 * starts one model request. The model's callbacks hide the progress bar and push the data or error
 * text back to the view. The presenter holds no other state.
 */
package com.privovia.account.mvp;

import com.privovia.datamodel.Account;

import java.util.List;

public class AccountPresenter implements AccountContractor.Presenter {
    private AccountContractor.View mView;
    AccountModel mModel;


    public AccountPresenter(AccountContractor.View view) {
        mView = view;
        // The model keeps a reference back to this presenter so it can deliver its asynchronous
        // results.
        mModel = new AccountModel(this);
    }

    @Override
    public void onAccountViewCreated(String userId) {
        mView.showProgressBar();
        mModel.requestAccountDetails(userId);
    }

    /**
     * Serves both the initial load and every update response, so the progress bar is hidden in
     * either case.
     */
    @Override
    public void onDetailsLoaded(List<Account> accountList) {
        mView.hideProgressBar();
        mView.onAccountDetailsLoaded(accountList);
    }

    @Override
    public void onError(String errorMessage) {
        mView.hideProgressBar();
        mView.showError(errorMessage);
    }

    @Override
    public void onPayoutPreferenceSubmit(String userId, String accountName, String accountNumber, String bankName, String paypalEmail) {
        mView.showProgressBar();
        mModel.updatePayoutPreference(userId, accountName, accountNumber, bankName, paypalEmail);
    }


    @Override
    public void onPrivacyUpdated(String userId, boolean socialRecommended, boolean contacted) {
        mView.showProgressBar();
        mModel.updatePrivacy(userId, socialRecommended, contacted);
    }

    @Override
    public void onNotificationSettingsUpdates(String userId, String notification, String emailNotification) {
        mView.showProgressBar();
        mModel.updateNotificationSettings(userId, notification, emailNotification);
    }

    @Override
    public void onCountrySavePressed(String userId, int countryId) {
        mView.showProgressBar();
        mModel.updateCountry(userId, countryId);
    }

    /**
     * Does not hide the progress bar itself, since onDetailsLoaded has already done so on the
     * update path.
     */
    @Override
    public void onSubmissionSuccess() {
        mView.onSuccess();
    }
}
