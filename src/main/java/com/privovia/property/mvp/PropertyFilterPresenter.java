/*
 * Maps filter screen events to View calls without holding any state or making requests. Creation
 * resets the filters, the toolbar home item closes the screen, and six view ids route to checkbox,
 * apply, date and guest handlers.
 */
package com.privovia.property.mvp;

import android.view.MenuItem;
import android.view.View;

import com.privovia.R;

public class PropertyFilterPresenter implements PropertyFilterContractor.Presenter {
    private PropertyFilterContractor.View mView;

    public PropertyFilterPresenter(PropertyFilterContractor.View view) {
        this.mView = view;
    }

    @Override
    public void onViewCreated() {
        // Filters are cleared each time the view is created, so earlier choices are not carried
        // over.
        mView.resetFilters();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the toolbar's up button; other menu items are ignored here.
        if (id == android.R.id.home) {
            mView.finishActivity();
        }
    }

    @Override
    public void onViewClicked(View view) {

        // Ids not listed fall through the switch and do nothing.
        int id = view.getId();
        switch (id) {
            case R.id.instant_pay_checkbox:
                mView.onInstantPayClicked();
                break;
            case R.id.apply_filter_button:
                mView.onApplyFilterPressed();
                break;
            case R.id.arrive_layout:
                mView.onArriveDateSelected();
                break;
            case R.id.depart_layout:
                mView.onDepartDateSelected();
                break;
            case R.id.guest_increment_iv:
                mView.onGuestIncrementPressed();
                break;
            case R.id.guest_decrement_iv:
                mView.onGuestDecrementPressed();
                break;
        }
    }
}
