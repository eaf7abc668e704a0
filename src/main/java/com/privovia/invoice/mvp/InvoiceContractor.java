/*
 * Declares the three roles of the invoice screen: the model requests an invoice, the presenter
 * relays the result or the error, and the view renders it.
 */
package com.privovia.invoice.mvp;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Invoice;

public interface InvoiceContractor {

    interface Model {

        void requestInvoice(String userId, String bookingNo);

    }

    interface View extends BaseView {

        void loadInvoice(Invoice inbox);

    }

    interface Presenter {

        void viewCreated(String userId, String bookingNo);

        void onLoaded(Invoice inbox);

        void onError(String message);
    }

}
