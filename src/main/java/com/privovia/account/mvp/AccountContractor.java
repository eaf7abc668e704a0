/*
 * Defines the account screen's three roles. The view calls presenter actions, the presenter calls
 * the matching model request, and the model reports back through onDetailsLoaded, onError and
 * onSubmissionSuccess. The presenter then updates the view.
 */
package com.privovia.account.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Account;

import java.util.List;

public interface AccountContractor {

    interface Presenter {
        void onAccountViewCreated(String userId);


        /**
         * The model calls this after the initial load and after each successful update, always
         * with the full account list.
         */
        void onDetailsLoaded(List<Account> accountList);


        void onError(String errorMessage);

        void onPayoutPreferenceSubmit(String userId, String accountName, String accountNumber, String bankName, String paypalEmail);


        /**
         * AccountModel sends contacted under the search_by_profile key.
         */
        void onPrivacyUpdated(String userId, boolean socialRecommended, boolean contacted);

        /**
         * Both values are sent to the server as the strings given, without conversion.
         */
        void onNotificationSettingsUpdates(String userId, String notificationValue, String boolValue);

        void onCountrySavePressed(String userId, int countryId);

        /**
         * On an update, AccountModel calls this right after onDetailsLoaded.
         */
        void onSubmissionSuccess();


    }

    interface Model {
        void requestAccountDetails(String userId);

        void updatePayoutPreference(String userId, String accountName, String accountNumber, String bankName, String paypalEmail);

        void updatePrivacy(String userId, boolean socialRecommended, boolean contacted);

        void updateNotificationSettings(String userId, String notification, String emailNotification);

        void updateCountry(String userId, int countryId);

    }


    interface View extends BaseView {
        void onAccountDetailsLoaded(List<Account> accountList);


        /**
         * Triggered only by update requests, never by the initial load.
         */
        void onSuccess();

    }
}
