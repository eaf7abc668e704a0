/*
 * Defines the property filter screen's contract: the Presenter turns menu and click events into
 * View calls, and the View applies, resets and updates the filter inputs itself.
 */
package com.privovia.property.mvp;

import android.view.MenuItem;

public interface PropertyFilterContractor {

    /**
     * Does not extend BaseView, so this screen has no progress or error methods in its contract.
     */
    interface View {
        void onInstantPayClicked();

        void onDepartDateSelected();

        void onArriveDateSelected();

        void onApplyFilterPressed();

        void finishActivity();

        void resetFilters();

        void onGuestIncrementPressed();

        void onGuestDecrementPressed();

        void updateGuestCount(int count);

    }

    interface Presenter {
        void onViewCreated();

        void onOptionsItemSelected(MenuItem item);

        void onViewClicked(android.view.View view);
    }
}
