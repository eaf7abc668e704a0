/*
 * Shows a property's rental price and security deposit in a full-width dialog, each value prefixed
 * with a currency code. newInstance stores the three values in the arguments, and onCreateView
 * reads them back into the two text views.
 */
package com.privovia.property.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.privovia.R;

public class PropertyPriceFragment extends DialogFragment {

    TextView propertyPriceTextView;

    TextView propertySecurityPriceTextView;

    private static final String PROPERTY_RENTAL_PRICE = "propertyRentalPrice";
    private static final String PROPERTY_SECURITY_DEPOSIT = "propertyDeposit";
    private static final String PROPERTY_CURRENCY_CODE = "propertyCurrencyCode";


    public PropertyPriceFragment() {
    }

    /**
     * The price is stored as a double and the deposit as a string; onCreateView reads each back
     * with the matching typed getter.
     */
    public static DialogFragment newInstance(double propertyPrice, String propertyDeposit, String propertyCurrencyCode) {
        DialogFragment propertyPriceFragment = new PropertyPriceFragment();
        Bundle args = new Bundle();
        args.putDouble(PROPERTY_RENTAL_PRICE, propertyPrice);
        args.putString(PROPERTY_SECURITY_DEPOSIT, propertyDeposit);
        args.putString(PROPERTY_CURRENCY_CODE, propertyCurrencyCode);
        propertyPriceFragment.setArguments(args);
        return propertyPriceFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is embedded rather than shown as a dialog, so
        // the window is only resized when a dialog exists. It then spans the full width and its
        // height follows the content.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.property_price_dialog_fragment, container, false);
        propertyPriceTextView = (TextView) rootView.findViewById(R.id.property_price_tv);
        propertySecurityPriceTextView = (TextView) rootView.findViewById(R.id.property_security_deposit_tv);
        // The double is turned into text by Double.toString, so a currency code "EUR" with price
        // 120 gives "EUR 120.0". The deposit string is appended exactly as it was passed.
        String propertyPrice = getArguments().getString(PROPERTY_CURRENCY_CODE) + " " +
                getArguments().getDouble(PROPERTY_RENTAL_PRICE);
        String propertyDeposit = getArguments().getString(PROPERTY_CURRENCY_CODE) + " " +
                getArguments().getString(PROPERTY_SECURITY_DEPOSIT);
        propertyPriceTextView.setText(propertyPrice);
        propertySecurityPriceTextView.setText(propertyDeposit);
        return rootView;
    }
}
