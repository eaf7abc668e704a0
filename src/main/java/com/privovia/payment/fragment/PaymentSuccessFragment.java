/*
 * Shows a payment confirmation dialog with the paid amount, prefixed by the app's stored currency,
 * and the payment method text. newInstance packs the values into the fragment arguments, and
 * onCreateDialog reads them back to fill the layout. The Done button reports to the listener
 * before dismissing. The listener must be set before Done is pressed, because onClick does nothing
 * while it is null.
 */
package com.privovia.payment.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.helper.CurrencyHelper;
import com.privovia.util.AppPreference;

public class PaymentSuccessFragment extends DialogFragment implements View.OnClickListener {


    TextView mPaymentAmount;
    TextView mPaymentType;
    Button mDoneButton;
    private static String AMOUNT = "amount";
    private static String PAYMENT_CURRENCY_CODE = "payment_currency";
    private static String PAYMENT_BY = "payment_by";


    PaymentSuccessFragmentListener mListener;

    /**
     * The values go into a Bundle through setArguments so they are restored when the framework
     * recreates the fragment. The amount must be a decimal string because onCreateDialog parses
     * it.
     */
    public static PaymentSuccessFragment newInstance(String amount, String currencyCode, String paymentBy)
    {
        Log.d("Currency", String.valueOf(amount));
        PaymentSuccessFragment paymentFragment = new PaymentSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AMOUNT, amount);
        bundle.putString(PAYMENT_CURRENCY_CODE, currencyCode);
        bundle.putString(PAYMENT_BY, paymentBy);
        paymentFragment.setArguments(bundle);

        return paymentFragment;
    }

    public void setPaymentSuccessFragmentListener(PaymentSuccessFragmentListener listener)
    {
        this.mListener = listener;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater=getActivity().getLayoutInflater();
        // A null root is passed because the AlertDialog becomes the parent once the view is set on
        // the builder.
        View layout = inflater.inflate(R.layout.fragment_payment_success, null);

        mPaymentAmount = layout.findViewById(R.id.payment_amount_tv);
        mPaymentType = layout.findViewById(R.id.payment_type_tv);
        mDoneButton = layout.findViewById(R.id.done_but);
        mDoneButton.setOnClickListener(this);
        Bundle bundle = getArguments();

        // Throws if the amount argument is null or not numeric; for example, "120.50" parses but
        // "120,50" does not.
        double amount = Double.parseDouble(bundle.getString(AMOUNT));
        String languageName= AppPreference.getAppCurrency(getActivity());

        mPaymentAmount.setText(languageName +" "+ CurrencyHelper.roundOf(amount));
        mPaymentType.setText(bundle.getString(PAYMENT_BY));

        builder.setView(layout);
        return builder.create();
    }

    @Override
    public void onClick(View v) {

        if(mListener!=null) {
            mListener.onDonePressed();
            dismiss();
        }
    }

    public interface PaymentSuccessFragmentListener
    {
        void onDonePressed();
    }
}
