/*
 * Contract for the cancellation-policy step. View holds what the presenter drives on the fragment:
 * restoring saved values, empty-field errors, the currency symbol and moving on. Model does the
 * server post and the database currency lookup. Presenter is called by the fragment first through
 * onCreateView, then postCancellationPolicy, and by the model through
 * onCancellationPolicyPostSuccess, onError and currencySymbolFetched.
 */
package com.privovia.rentyourspace.step8;

import com.privovia.base.BaseView;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;

import java.util.ArrayList;

public interface Step8Contractor {

    interface View extends BaseView {
        void setPreviousValue(RentYourSpaceImpl.Step8 step8);

        void moveNextFragment(ArrayList<RentYourSpace> rentYourSpaces);

        void showEmptySecurityDeposit();

        void showEmptyReturnAmount();

        void showEmptyMetaTitle();

        void setCurrencySymbol(String symbol);

        /**
         * The fragment's implementation reads the currency code from preferences itself and looks
         * up its symbol.
         */
        void setAppCurrency();

        void showDescriptionEmpty();
    }

    interface Model {

        void postCancellationPolicy(String userId, String propertyId, String selectedPolicy, String returnAmount, String description, String securityDeposit, String metaTitle, String metaDescription, String metaKeyword);

        void getCurrencySymbolFromDB(String currencyCode);
    }

    interface Presenter {

        void onCreateView(RentYourSpaceImpl.Step8 step8, RentYourSpaceImpl.Step1 step1, String currentCurrencyCode);

        void onError(String error);

        void requestCurrencySymbol(String currencyCode);

        void currencySymbolFetched(String dbCurrencyCodeResult);

        void postCancellationPolicy(String userId, String propertyId, String selectedPolicy, String returnAmount, String description, String securityDeposit, String metaTitle, String metaDescription, String metaKeyword);

        void onCancellationPolicyPostSuccess(ArrayList<RentYourSpace> rentYourSpaces);
    }

}
