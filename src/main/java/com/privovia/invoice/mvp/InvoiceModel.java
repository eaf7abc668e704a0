/*
 * Sends the invoice request for the presenter. requestInvoice puts the user id and booking number
 * into the parameters under user_id and booking_no, then hands them to WebRequestHelper along with
 * an InvoiceParser. The callback forwards the parsed Invoice to the presenter's onLoaded, or the
 * error message to onError.
 */
package com.privovia.invoice.mvp;

import com.privovia.datamodel.Invoice;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.InvoiceParser;

import java.util.HashMap;

import org.json.JSONException;

public class InvoiceModel implements InvoiceContractor.Model {

    private InvoicePresenter mInboxPresenter;

    private static final String USER_ID = "user_id";
    private static final String BOOKING_ID = "booking_no";

    public InvoiceModel(InvoicePresenter presenter) {
        this.mInboxPresenter = presenter;
    }

    @Override
    public void requestInvoice(String userId, String bookingId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(BOOKING_ID, bookingId);

        WebRequestHelper.makeRequest(2, WebConstants.INVOICE, params, new InvoiceParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // The cast relies on InvoiceParser producing an Invoice; any other
                        // response type would throw ClassCastException here.
                        mInboxPresenter.onLoaded((Invoice) response);

                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mInboxPresenter.onError(errorMessage);
                    }
                });
    }
}
