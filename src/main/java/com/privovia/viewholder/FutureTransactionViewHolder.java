/*
 * Binds one FutureTransaction onto a list row. The constructor looks up the child views once, and
 * onBind fills them with the booking number, date, host, capitalized title and currency-prefixed
 * amounts. A "cancelled by" row appears only when the cancel-by value differs from "Not
 * Cancelled". Tapping the amount shows or hides a price breakdown panel.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.FutureTransaction;
import com.privovia.util.UIUtil;

public class FutureTransactionViewHolder extends BaseViewHolder {

    /**
     * These fields are package-visible and are filled in the constructor. onBind calls the ones it
     * uses without null checks, so every looked-up id must exist in the row layout.
     */
    TextView propertyBookingId, propertyBookingIdTextView, propertyDateTextView, hostNameTextView, propertyNameTextView,
            propertyPriceTextView, propertyServiceFee, propertyHostFee, propertyNetAmount, cancelledByText;
    LinearLayout priceDetailLayout, cancelledByLayout;

    public FutureTransactionViewHolder(View itemView) {
        super(itemView);
        propertyBookingIdTextView = (TextView) itemView.findViewById(R.id.booking_id_tv);
        propertyDateTextView = (TextView) itemView.findViewById(R.id.transaction_date_tv);
        hostNameTextView = (TextView) itemView.findViewById(R.id.host_name_tv);
        propertyNameTextView = (TextView) itemView.findViewById(R.id.property_name_tv);
        propertyPriceTextView = (TextView) itemView.findViewById(R.id.transaction_amount_tv);

        propertyServiceFee = (TextView) itemView.findViewById(R.id.service_fee_tv);
        propertyHostFee = (TextView) itemView.findViewById(R.id.host_fee_tv);
        propertyNetAmount = (TextView) itemView.findViewById(R.id.net_amt_fee_tv);
        priceDetailLayout = (LinearLayout) itemView.findViewById(R.id.price_detail_layout);

        cancelledByLayout = (LinearLayout) itemView.findViewById(R.id.cancelled_by_layout);
        cancelledByText = (TextView) itemView.findViewById(R.id.cancelled_by_text);
    }

    @Override
    public void onBind(int position, Object o) {
        FutureTransaction futureTransaction = (FutureTransaction) o;
        // Puts the localized booking-number label and the number inside parentheses with no
        // separator. For example, label L and number 123 give "(L123)".
        propertyBookingIdTextView.setText(String.format("(%s%s)", itemView.getContext().getString(R.string.booking_no), futureTransaction.getBookingNumber()));
        propertyDateTextView.setText(futureTransaction.getDateAdded());
        hostNameTextView.setText(futureTransaction.getHostName());
        String newString = UIUtil.capitalize(futureTransaction.getPropertyTitle());
        propertyNameTextView.setText(newString);
        // Each amount is the currency symbol followed directly by the value's string form. For
        // example, "$" and 120.5 give "$120.5". No spacing or rounding is applied here.
        propertyPriceTextView.setText(String.format("%s%s", futureTransaction.getCurrencySymbol(), String.valueOf(futureTransaction.getSubTotal())));
        propertyServiceFee.setText(String.format("%s%s", futureTransaction.getCurrencySymbol(), String.valueOf(futureTransaction.getServiceFee())));
        propertyNetAmount.setText(String.format("%s%s", futureTransaction.getCurrencySymbol(), futureTransaction.getPayableAmount()));
        // The view named for the host fee is filled from the security deposit value.
        propertyHostFee.setText(String.format("%s%s", futureTransaction.getCurrencySymbol(), futureTransaction.getSecurityDeposit()));

        // getCancelBy must not be null, since equals is called on it. The match is exact and
        // case-sensitive, so any other text, including an empty string, shows the row. The else
        // branch resets a recycled row that showed it before.
        if (!futureTransaction.getCancelBy().equals("Not Cancelled")) {
            cancelledByLayout.setVisibility(View.VISIBLE);
            cancelledByText.setText(futureTransaction.getCancelBy());
        } else {
            cancelledByLayout.setVisibility(View.GONE);
        }
        // After this call, the amount view's id is the row position instead of its layout id.
        propertyPriceTextView.setId(position);
        // Each bind sets a new listener, which replaces the previous one. isShown is false when
        // the panel or any ancestor is not visible, and in that case a tap makes the panel
        // visible.
        propertyPriceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceDetailLayout.isShown()) {
                    priceDetailLayout.setVisibility(View.GONE);
                } else {
                    priceDetailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
