/*
 * Fills one completed-transaction row with the booking number, date, transaction id, method and
 * amount from a CompletedTransaction. The row has no click handling.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.CompletedTransaction;

public class CompletedTransactionViewHolder extends BaseViewHolder {

    TextView propertyBookingIdTextView;
    TextView propertyDateTextView;
    TextView transactionIdTextView;
    TextView transactionMethodTextView;
    TextView transactionAmountTextView;


    public CompletedTransactionViewHolder(View view) {
        super(view);

        propertyBookingIdTextView = (TextView) view.findViewById(R.id.booking_id_tv);
        propertyDateTextView = (TextView) view.findViewById(R.id.transaction_date_tv);
        transactionIdTextView = (TextView) view.findViewById(R.id.transaction_id_tv);
        transactionMethodTextView = (TextView) view.findViewById(R.id.transaction_method_tv);
        transactionAmountTextView = (TextView) view.findViewById(R.id.transaction_amount_tv);

    }

    @Override
    public void onBind(int position,Object object) {


        CompletedTransaction completedTransaction = (CompletedTransaction) object;

        // Wraps the localized booking-number label and the number in parentheses. For example, a
        // label of "Booking No: " and a number of 1042 give "(Booking No: 1042)". No space is
        // added between label and number, so any spacing has to come from the string resource.
        propertyBookingIdTextView.setText("("+itemView.getContext().getString(R.string.booking_no) + completedTransaction.getBookingno()+")");
        propertyDateTextView.setText(completedTransaction.getDateAdded());
        transactionIdTextView.setText(completedTransaction.getTransactionId());
        transactionMethodTextView.setText(completedTransaction.getTransactionMethod());
        // Symbol and amount are joined as they come, so "$" and "120.00" give "$120.00"; no number
        // formatting is applied.
        String price = completedTransaction.getCurrencySymbol() + completedTransaction.getAmount();
        transactionAmountTextView.setText(price);

    }
}
