/*
 * Turns home activity events into view calls: drawer item picks, toolbar options, drawer toggling,
 * activity results and back presses. A currency change shows progress and asks the model. When the
 * model answers, progress is hidden and either the new code and list are saved or the error is
 * shown. A language choice is passed straight through to the view.
 */
package com.privovia.home.mvp;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.privovia.R;
import com.privovia.datamodel.Currency;

import java.util.List;

public class HomeActivityPresenter implements HomeActivityContractor.Presenter {
    private HomeActivityModel model;
    private HomeActivityContractor.View view;

    public HomeActivityPresenter(HomeActivityContractor.View view) {
        this.view = view;
        // The model keeps a reference back to this presenter so its network callbacks can reach
        // onCurrencyUpdated and onError.
        this.model = new HomeActivityModel(this);
    }

    @Override
    public void onItemClick(int group, int position) {
        // The drawer closes for every group, even values outside 0 to 9, which otherwise do
        // nothing.
        view.closeDrawer();
        // For example, group 8 closes the drawer and then calls showCurrency.
        switch (group) {
            case 0:
                view.showProfile();
                break;

            case 1:
                view.setHome();
                break;

            case 2:
                view.setInbox();
                break;
            case 3:
                view.showListing();
                break;

            case 4:
                view.showTrips();
                break;

            case 5:
                view.showWishList();
                break;

            case 6:
                view.showCoupon();
                break;

            case 7:
                view.showAccount();
                break;

            case 8:
                view.showCurrency();
                break;

            case 9:
                view.logout();
                break;
        }

    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button.
            case android.R.id.home:
                view.homePressed();
                break;
            case R.id.action_search:
                view.showGoogleCitySearch();
                break;
        }
    }

    @Override
    public void onDrawerLayoutPressed(DrawerLayout drawerLayout) {
        // Toggles the drawer on the left edge: open closes it, closed opens it.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            view.closeDrawer();
        } else {
            view.openDrawer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code of the city search screen
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            view.onCitySearchComplete(data);
        }
    }

    @Override
    public void onBackPressed(int backStackEntryCount) {
        // A count of exactly 1 finishes the activity. Any other count, 0 included, returns to
        // home; for example, a count of 2 calls setHome.
        if (backStackEntryCount != 1) {
            view.setHome();
        } else {
            view.finishActivity();
        }
    }

    @Override
    public void onCurrencySelection(String currencyCode) {
        // Progress is shown before the request and hidden again in onCurrencyUpdated or onError,
        // whichever the model calls.
        view.showProgressBar();
        model.requestCurrencyDetails(currencyCode);
    }

    @Override
    public void onCurrencyUpdated(String currencyCode, List<Currency> currencies) {
        view.hideProgressBar();
        view.saveCurrencyListAndSelectedCurrency(currencyCode, currencies);
    }

    @Override
    public void onError(String message) {
        view.hideProgressBar();
        view.showError(message);
    }

    @Override
    public void onUserLanguageSelect(int index) {
        // The index is passed on unchanged.
        view.forceLanguageChange(index);
    }
}
