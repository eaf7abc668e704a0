/*
 * Screen for the listing's cancellation policy, refund percentage, cancellation description,
 * security deposit and meta fields. On view creation it loads the policy names from resources into
 * a spinner and gives the presenter the saved step data, the step1 data and the stored currency
 * code. Choosing a policy fixes or frees the refund percentage field. submitFragment requires a
 * real policy choice, then passes all field text to the presenter, and on success HomeActivity is
 * opened with a "from" extra of "listing".
 */
package com.privovia.rentyourspace.step8;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.database.DatabaseHelper;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.home.activity.HomeActivity;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.ArrayList;

public class Step8Fragment extends BaseFragment implements Step8Contractor.View ,AdapterView.OnItemSelectedListener{

    /**
     * newInstance stores its step7 argument under this key, and onViewCreated reads it back as a
     * Step8.
     */
    private static final String DATA = "step7";
    private static final String PROPERTY_ID = "property_id";
    private static final String PROPERTY_BASE_DATA = "property_base_data";
    /**
     * Extra value passed with "from" when HomeActivity is opened after a successful post.
     */
    public static final String LISTINGINTENT = "listing";
    private Step8Presenter presenter;
    private CustomProgressBar progressBar;

    EditText keywordsEditText, metaTitleEditText, metaDescriptionEditText, securityDepositEditText, descEdt;
    TextView currencySymbolTextView;
    Spinner cancellationSpinner;
    private ArrayAdapter<String> adapterCancellation;
    /**
     * Loaded from R.array.cancellation_policy; spinner positions index straight into this array.
     */
    private String[] cancellationPolicy = null;
    private String propertyId;
    EditText returnAmountEdt;

    private RentYourSpaceImpl.Step1 step1;
    private RentYourSpaceImpl.Step8 step8;

    public Step8Fragment() {
    }

    public static Step8Fragment newInstance(String propertyId, RentYourSpace step7, RentYourSpace step1) {
        Step8Fragment fragment = new Step8Fragment();
        Bundle args = new Bundle();
        args.putString(PROPERTY_ID, propertyId);
        args.putSerializable(DATA, step7);
        args.putSerializable(PROPERTY_BASE_DATA, step1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step8, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancellationPolicy = view.getResources().getStringArray(R.array.cancellation_policy);
        metaDescriptionEditText = (EditText) view.findViewById(R.id.meta_desc_edt);
        metaTitleEditText = (EditText) view.findViewById(R.id.meta_title_edit_tv);
        keywordsEditText = (EditText) view.findViewById(R.id.keyword_edittext);
        securityDepositEditText = (EditText) view.findViewById(R.id.security_price_edt);
        cancellationSpinner = (Spinner) view.findViewById(R.id.spinner_security);
        currencySymbolTextView = (TextView) view.findViewById(R.id.currency_symbol_tv);
        returnAmountEdt = (EditText) view.findViewById(R.id.return_percentage_amount_edt);
        descEdt = (EditText) view.findViewById(R.id.desc_edt);
        progressBar=new CustomProgressBar(getActivity());
        propertyId = getArguments().getString(PROPERTY_ID);
        step1 = (RentYourSpaceImpl.Step1) getArguments().getSerializable(PROPERTY_BASE_DATA);
        step8 = (RentYourSpaceImpl.Step8) getArguments().getSerializable(DATA);
         // The adapter is built over the same array, so spinner position i shows
         // cancellationPolicy[i].
         adapterCancellation = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, cancellationPolicy);
        adapterCancellation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cancellationSpinner.setAdapter(adapterCancellation);
        presenter = new Step8Presenter(this);
        String currentCurrencyCode = AppPreference.getString(getActivity(), "currency_code");
        presenter.onCreateView(step8, step1, currentCurrencyCode);
        cancellationSpinner.setOnItemSelectedListener(this);
    }

    /**
     * The selected label is compared exactly with "Select Policy"; any other choice sends all nine
     * values as raw text, and the presenter decides which empty ones block the post.
     */
    public void submitFragment() {
        System.out.println("returnAmount:"+returnAmountEdt.getText().toString());
        String userId = AppPreference.getString(getActivity(), "userid");
        if(cancellationPolicy[cancellationSpinner.getSelectedItemPosition()].equals("Select Policy")){
            UIUtil.showShortSnackBar(getActivity(),"Please Select cancellation policy");
        }else{
            presenter.postCancellationPolicy(userId, propertyId, cancellationPolicy[cancellationSpinner.getSelectedItemPosition()],returnAmountEdt.getText().toString(),descEdt.getText().toString(), securityDepositEditText.getText().toString(), metaTitleEditText.getText().toString(), metaDescriptionEditText.getText().toString(), keywordsEditText.getText().toString());
        }
    }

    @Override
    public void setPreviousValue(RentYourSpaceImpl.Step8 step8) {
        // Fields are filled only when the saved step is marked completed.
        if (!step8.isCompleted()) {
            return;
        }
        keywordsEditText.setText(step8.getMetaKeyword());
        metaTitleEditText.setText(step8.getMetaTitle());
        metaDescriptionEditText.setText(step8.getMetaDescription());
        securityDepositEditText.setText(step8.getSecurityDeposit());
        // A saved policy that matches no entry yields -1, which leaves the spinner where it is.
        int position = getPolicyPosition(step8.getCancellationPolicy());
        if (position != -1) {
            cancellationSpinner.setSelection(position);
        }
        returnAmountEdt.setText(step8.getCancelPercentage());
        descEdt.setText(step8.getCancelDescription());
    }

    @Override
    public void moveNextFragment(ArrayList<RentYourSpace> rentYourSpaces) {
        // Opens HomeActivity with the listing marker; the snackbar is shown on the current
        // activity.
        Intent intent = HomeActivity.newInstance(getActivity());
        intent.putExtra("from", LISTINGINTENT);
        startActivity(intent);
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.success_msg));
    }

    @Override
    public void showEmptySecurityDeposit() {
        securityDepositEditText.setError(getString(R.string.security_deposit_empty));
    }

    @Override
    public void showEmptyReturnAmount() {
        returnAmountEdt.setError(getString(R.string.return_amount_empty));
    }

    @Override
    public void showEmptyMetaTitle() {
        showErrorMessage(getString(R.string.meta_title_not_empty));
    }

    @Override
    public void setCurrencySymbol(String symbol) {
        currencySymbolTextView.setText(symbol);
    }

    @Override
    public void setAppCurrency() {
        // Unlike setCurrencySymbol, this looks the symbol up in the database itself on the calling
        // thread.
        String currentCurrencyCode = AppPreference.getString(getActivity(), "currency_code");
        DatabaseHelper helper = new DatabaseHelper(getActivity());
        String currencySymbol = helper.getSymbolByCurrencyCode(currentCurrencyCode);
        currencySymbolTextView.setText(currencySymbol);
    }

    @Override
    public void showDescriptionEmpty() {
        descEdt.setError(getString(R.string.description_empty));
    }

    @Override
    public void showProgressBar() {
        progressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        progressBar.dismissProgress();
    }

    @Override
    public void showError(String error) {
        showErrorMessage(error);
    }
    /**
     * Case-insensitive linear search starting at index 1, so the first entry is never returned;
     * for example, a saved "strict" matches an entry "Strict".
     */
    private int getPolicyPosition(String selectedPolicy) {
        int currentPosition = -1;
        for (int i = 1; i < cancellationPolicy.length; i++) {
            if (cancellationPolicy[i].equalsIgnoreCase(selectedPolicy)) {
                currentPosition = i;
                break;
            }

        }
        return currentPosition;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String policyType = parent.getItemAtPosition(position).toString();
        if (policyType.equals("Strict")){
            System.out.println("policyType:"+policyType);
            returnAmountEdt.setText("99");
            returnAmountEdt.setEnabled(false);
        }else if(policyType.equals("Moderate")){
            System.out.println("policyType:"+policyType);
            returnAmountEdt.setText("50");
            returnAmountEdt.setEnabled(false);
        }else if(policyType.equals("Flexible")){
            System.out.println("policyType:"+policyType);
            returnAmountEdt.setEnabled(true);
            if (step8.getCancelPercentage() !=null){
                returnAmountEdt.setText(step8.getCancelPercentage());
            }else{
                returnAmountEdt.setText("0");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
