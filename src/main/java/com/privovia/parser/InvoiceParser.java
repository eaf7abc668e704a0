/*
 * Reads an invoice reply into a single Invoice. Once the response code matches
 * WebConstants.SUCCESS, every value is taken from the nested "invoice_details" object rather than
 * the top level. Each value is stored as the string read, so amounts, dates, counts and flags get
 * no arithmetic, parsing or checks here. Any other response code sends only the server message to
 * onFailed.
 */
package com.privovia.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.datamodel.Invoice;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceParser extends JSONBaseParser
{
    /**
     * Key of the nested object that holds every invoice field below; none of those fields is read
     * from the top-level reply.
     */
    private static final String INVOICE_DETAILS = "invoice_details";

    /**
     * JSON key lookups are case-sensitive, so mixed-case names such as "NoofGuest", "TotalAmt" and
     * "wallet_Amount" must be kept exactly as written.
     */
    private static final String NUM_OF_DATES = "numofdates";
    private static final String NO_OF_GUEST = "NoofGuest";
    private static final String PRODUCT_UNIT_PRICE = "product_unit_price";
    private static final String PRODUCT_TITLE = "product_title";
    private static final String PAYMENT_OPTION = "payment_option";
    private static final String APPROVAL = "approval";
    private static final String BOOKING_NO = "booking_no";
    private static final String BOOKING_STATUS = "booking_status";
    private static final String CANCELLED_STATUS = "cancelled_status";
    /**
     * Two separate currency code keys are read: "currencycode" fills the currency code field and
     * "currency_code" fills the user currency code field. Swapping these constants would swap the
     * two values in the Invoice.
     */
    private static final String CURRENCY_CODE = "currencycode";
    private static final String CURRENCY_SYMBOL = "currency_symbol";
    private static final String USER_CURRENCYCODE = "currency_code";
    /**
     * "securityDepositeTemp" and "TotalAmt_temp" are keys distinct from "securityDeposite" and
     * "TotalAmt", and each pair fills two separate Invoice fields.
     */
    private static final String SECURITY_DEPOSITE_TEMP = "securityDepositeTemp";
    private static final String ADDRESS = "address";
    private static final String STREET = "street";
    private static final String AREA = "area";
    private static final String LOCATION = "location";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String COUNTRY = "country";
    private static final String PRODUCT_ID = "product_id";
    private static final String CHECK_IN_DATE = "checkindate";
    private static final String CHECK_OUT_DATE = "checkoutdate";
    private static final String TOTALAMT_TEMP = "TotalAmt_temp";
    private static final String SECURITY_DEPOSITE = "securityDeposite";
    private static final String TOTAL_WITH_OUT_SERVICE = "TotalwithoutService";
    private static final String SERVICE_FEE = "servicefee";
    private static final String TOTAL_AMT = "TotalAmt";
    private static final String IS_WALLET_USED = "is_wallet_used";
    private static final String WALLET_AMOUNT = "wallet_Amount";
    private static final String PAID_TOTAL = "paidTotal";
    private static final String IS_COUPON_USED = "is_coupon_used";
    private static final String COUPON_DISCOUNT = "couponDiscount";

    @Override
    public void parseResponse(String response, IWebServiceCallbacks listener)
            throws JSONException
    {
        JSONObject jsonObject = convertToJSONObject(response);

        if (WebConstants.SUCCESS == getResponseCode(jsonObject))
        {
            // Every field below is read from this nested object; after the code check, no value is
            // taken from jsonObject itself.
            JSONObject invObject = getJSONObject(jsonObject, INVOICE_DETAILS);

            Invoice invoice = new Invoice();

            invoice.setNumofdates(getString(invObject, NUM_OF_DATES));
            invoice.setNoofGuest(getString(invObject, NO_OF_GUEST));
            invoice.setProductUnitPrice(getString(invObject, PRODUCT_UNIT_PRICE));
            invoice.setProductTitle(getString(invObject, PRODUCT_TITLE));
            invoice.setPaymentOption(getString(invObject, PAYMENT_OPTION));
            invoice.setApproval(getString(invObject, APPROVAL));
            invoice.setBookingNo(getString(invObject, BOOKING_NO));
            invoice.setBookingStatus(getString(invObject, BOOKING_STATUS));
            invoice.setCancelledStatus(getString(invObject, CANCELLED_STATUS));
            invoice.setCurrencycode(getString(invObject, CURRENCY_CODE));
            invoice.setCurrencySymbol(getString(invObject, CURRENCY_SYMBOL));
            invoice.setUserCurrencycode(getString(invObject, USER_CURRENCYCODE));
            invoice.setSecurityDepositeTemp(getString(invObject, SECURITY_DEPOSITE_TEMP));
            invoice.setAddress(getString(invObject, ADDRESS));
            invoice.setStreet(getString(invObject, STREET));
            invoice.setArea(getString(invObject, AREA));
            invoice.setLocation(getString(invObject, LOCATION));
            invoice.setCity(getString(invObject, CITY));
            invoice.setState(getString(invObject, STATE));
            invoice.setCountry(getString(invObject, COUNTRY));

            invoice.setProductId(getString(invObject, PRODUCT_ID));
            invoice.setCheckindate(getString(invObject, CHECK_IN_DATE));
            invoice.setCheckoutdate(getString(invObject, CHECK_OUT_DATE));

            // Totals, service fee and deposit stay strings, and nothing here adds or compares
            // them, so the Invoice holds them exactly as given in the reply.
            invoice.setTotalAmtTemp(getString(invObject, TOTALAMT_TEMP));
            invoice.setSecurityDeposite(getString(invObject, SECURITY_DEPOSITE));
            invoice.setTotalwithoutService(getString(invObject, TOTAL_WITH_OUT_SERVICE));
            invoice.setServicefee(getString(invObject, SERVICE_FEE));
            invoice.setTotalAmt(getString(invObject, TOTAL_AMT));

            // Wallet and coupon use are stored as strings, not booleans, and their amounts are
            // stored whether or not the matching flag is set.
            invoice.setIsWalletUsed(getString(invObject, IS_WALLET_USED));
            invoice.setWalletAmount(getString(invObject, WALLET_AMOUNT));
            invoice.setPaidTotal(getString(invObject, PAID_TOTAL));

            invoice.setIsCouponUsed(getString(invObject, IS_COUPON_USED));
            invoice.setCouponDiscount(getString(invObject, COUPON_DISCOUNT));

            // One Invoice is passed to onSuccess. A JSONException thrown during any read above
            // leaves parseResponse before either callback runs.
            listener.onSuccess(invoice);
        }
        else
        {
            listener.onFailed(getResponseMessage(jsonObject));
        }
    }
}
