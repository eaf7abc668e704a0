/*
 * Declares the MVP contract of the home activity. View is the set of screen actions the presenter
 * drives, Model fetches the details for a currency code, and Presenter takes UI events and model
 * results. HomeActivityPresenter and HomeActivityModel implement the last two.
 */
package com.privovia.home.mvp;

import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Currency;

import java.util.List;

public interface HomeActivityContractor {
    /**
     * Through BaseView it also offers the showProgressBar, hideProgressBar and showError calls
     * that the presenter uses around the currency request.
     */
    interface View extends BaseView {


        void showProfile();

        void setHome();

        void setInbox();

        void showListing();

        void showTrips();

        void showWishList();

        void showCoupon();

        void showAccount();

        void showCurrency();

        void closeDrawer();

        void logout();

        void showExperience();

        void homePressed();

        void openDrawer();

        void finishActivity();

        void onCitySearchComplete(Intent data);

        /**
         * Gets the code that was requested together with the list returned for it.
         */
        void saveCurrencyListAndSelectedCurrency(String currencyCode, List<Currency> currencies);

        void forceLanguageChange(int languageIndex);

        void onLanguageSelected();

        void showYourExperienceListing();

        void showExperienceHistory();

        void showGoogleCitySearch();
    }

    interface Model {
        /**
         * Works asynchronously; the answer arrives through Presenter.onCurrencyUpdated or
         * Presenter.onError.
         */
        void requestCurrencyDetails(String currencyCode);
    }

    interface Presenter {
        /**
         * HomeActivityPresenter picks the action by group alone; position is not read there.
         */
        void onItemClick(int group, int position);

        void onOptionsSelected(MenuItem item);

        void onDrawerLayoutPressed(DrawerLayout drawerLayout);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onBackPressed(int backStackEntryCount);

        void onCurrencySelection(String currencyCode);

        void onCurrencyUpdated(String currencyCode, List<Currency> currencies);

        void onError(String message);
        void onUserLanguageSelect(int index);
    }
}
