/*
 * Shows a payout form with account name, account number, bank name and PayPal email, fills it from
 * an account record and submits it to a listener after validation. bindValue copies the stored
 * values into the fields. The submit click checks the fields in order and calls the
 * PayoutPreferenceInterface only when every check passes. AccountFragment implements that
 * interface and registers itself through setPayoutPreferenceInterface. It then forwards the
 * values, together with the saved user id, to its presenter.
 */
package com.privovia.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Account;
import com.privovia.datamodel.AccountImpl;
import com.privovia.util.Utility;

public class PayoutPreferenceFragment extends BaseFragment {
    private static final String TAG = PayoutPreferenceFragment.class.getSimpleName();
    EditText addAccountNameEditText;
    EditText addAccountNumberEditText;
    EditText addBankNameEditText;
    EditText payaPalEmailEdt;
    TextView updateTextView;

    private PayoutPreferenceInterface preferenceInterface;

    public static Fragment newInstance() {
        Fragment fragment = new PayoutPreferenceFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payout_preference, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addAccountNameEditText = (EditText) view.findViewById(R.id.acc_name_edt);
        addAccountNumberEditText = (EditText) view.findViewById(R.id.acc_number_edt);
        addBankNameEditText = (EditText)view.findViewById(R.id.bank_name_edt);
        payaPalEmailEdt = (EditText) view.findViewById(R.id.paypal_email_edt);
        updateTextView = (TextView) view.findViewById(R.id.submit_payout_tv);
        updateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String accountName = addAccountNameEditText.getText().toString();
                String accountNumber = addAccountNumberEditText.getText().toString();
                String bankName = addBankNameEditText.getText().toString();
                String payPalEmail = payaPalEmailEdt.getText().toString();
                // The checks run in a fixed order and stop at the first failure, so only one field
                // shows an error per click. The order is name, PayPal email present, email format,
                // account number, then bank name.
                if (TextUtils.isEmpty(accountName)) {
                    addAccountNameEditText.setError(getString(R.string.error_account_name));
                } else if (TextUtils.isEmpty(payPalEmail)) {
                    payaPalEmailEdt.setError(getString(R.string.error_Paypal));
                } else if (!Utility.isValidEmail(payPalEmail)) {
                    payaPalEmailEdt.setError(getString(R.string.enter_valid_email));
                } else if (TextUtils.isEmpty(accountNumber)) {
                    addAccountNumberEditText.setError(getString(R.string.error_account_number));
                } else if (TextUtils.isEmpty(bankName)) {
                    addBankNameEditText.setError(getString(R.string.error_bank_name));
                } else {
                    // This is reached only when every field is non-empty and the email passes
                    // Utility.isValidEmail. The listener must have been set by then.
                    preferenceInterface.onPayoutPreferenceSubmit(accountName, accountNumber, bankName, payPalEmail);
                }
            }
        });
    }

    public void setPayoutPreferenceInterface(PayoutPreferenceInterface payoutPreferenceInterface) {
        this.preferenceInterface = payoutPreferenceInterface;
    }

    /**
     * Load the values for this fragment.
     *
     * @param account the Account whose value we want to load.
     */
    public void bindValue(Account account) {
        // The account must be the payout-preference variant, or the cast throws
        // ClassCastException. The edit texts are assigned in onViewCreated, so this must run after
        // the view exists.
        AccountImpl.PayoutPreference payoutPreference = (AccountImpl.PayoutPreference) account;
        addAccountNameEditText.setText(payoutPreference.getAccountName());
        addAccountNumberEditText.setText(payoutPreference.getAccountNo());
        addBankNameEditText.setText(payoutPreference.getBankName());
        payaPalEmailEdt.setText(payoutPreference.getPayPalEmail());
    }

    /**
     * The interface is package-private, so only classes in this package, such as AccountFragment,
     * can implement it.
     */
    interface PayoutPreferenceInterface {
        void onPayoutPreferenceSubmit(String accountName, String accountNumber, String bankName, String payPalEmail);
    }

}
