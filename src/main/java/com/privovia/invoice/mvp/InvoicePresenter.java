/*
 * Sits between the fragment and the model. The constructor creates its own model, passing itself
 * in for callbacks. viewCreated shows progress before starting the request; onLoaded hides
 * progress and then renders; onError shows the message and then hides progress.
 */
package com.privovia.invoice.mvp;

import com.privovia.datamodel.Invoice;

public class InvoicePresenter implements InvoiceContractor.Presenter {

    private InvoiceContractor.View mView;
    private InvoiceModel mModel;

    public InvoicePresenter(InvoiceContractor.View view) {
        mView = view;
        mModel = new InvoiceModel(this);
    }

    @Override
    public void viewCreated(String userId, String bookingId) {
        mView.showProgressBar();
        mModel.requestInvoice(userId, bookingId);
    }

    @Override
    public void onLoaded(Invoice inbox) {
        mView.hideProgressBar();
        mView.loadInvoice(inbox);

    }

    @Override
    public void onError(String errorMessage) {
        mView.showError(errorMessage);
        mView.hideProgressBar();
    }


}
