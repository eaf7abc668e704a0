/*
 * Runs the price step of a listing form: a price field, a currency spinner and a label that shows
 * the chosen currency's symbol, with input passed on to Step1Presenter. On creation it reads the
 * step data and the property id from its arguments. The presenter then picks one of two paths: a
 * fresh list with a "Select" placeholder (populateCurrencies), or a refill of saved values
 * (setExistingValues, then setSelectedCurrencyCodeInSpinner). The chosen code is kept in the
 * static selectedCurrencyCode, which the spinner listener and both fill paths write and
 * submitFragment reads. A successful submit is handed to the host activity if it implements
 * StepResultListener.
 */
package com.privovia.rentyourspace.step1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.Currency;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.rentyourspace.StepResultListener;
import com.privovia.rentyourspace.step1.adapter.CurrencyCodeAdapter;
import com.privovia.rentyourspace.step1.mvp.Step1Contractor;
import com.privovia.rentyourspace.step1.mvp.Step1Presenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.ArrayList;

public class Step1Fragment extends BaseFragment implements Step1Contractor.View {
    CustomProgressBar progressBar;
    EditText priceEditView;
    TextView currencySymbolTextView;
    Spinner currencySpinner;

    CurrencyCodeAdapter adapter;
    ArrayList<Currency> currencyList = new ArrayList<>();
    /**
     * Static, so the value is shared by every instance and outlives this fragment; it stays null
     * until a fill path or the spinner listener sets it.
     */
    public static String selectedCurrencyCode;
    Step1Presenter presenter;
    private static final String DATA = "step1";
    /**
     * Holds the step data taken from the arguments; it decides the start-up path in
     * presenter.onViewCreated.
     */
    RentYourSpaceImpl.Step1 step2Data = null;
    private static final String PROPERTY_ID = "property_id";
    String propertyId;

    /**
     * The object stored under DATA must be a RentYourSpaceImpl.Step1, because onViewCreated casts
     * it to that type.
     */
    public static Step1Fragment newInstance(String propertyID, RentYourSpace d) {
        Step1Fragment f = new Step1Fragment();
        Bundle args = new Bundle();
        args.putString(PROPERTY_ID, propertyID);
        args.putSerializable(DATA, d);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        priceEditView = view.findViewById(R.id.price_edt);
        currencySymbolTextView = view.findViewById(R.id.currency_symbol_tv);
        currencySpinner = view.findViewById(R.id.spinner_currency);
        progressBar = new CustomProgressBar(getActivity());
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance.
        step2Data = (RentYourSpaceImpl.Step1) getArguments().getSerializable(DATA);
        propertyId = getArguments().getString(PROPERTY_ID);
        presenter = new Step1Presenter(this);
        // The model reads the database on this thread and the presenter calls straight back into
        // the view, so the views above must already be bound.
        presenter.onViewCreated(step2Data);

        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                // Index i points into currencyList as it is at selection time, so it includes the
                // placeholder at 0 when populateCurrencies built the list.
                selectedCurrencyCode = currencyList.get(i).getCurrencyCode();
                updateSelectedCurrency(currencyList.get(i).getCurrencySymbol());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The user id comes from the stored "userid" preference; checking the code and the price is
     * left to the presenter.
     */
    public void submitFragment() {
        String userId = AppPreference.getString(getActivity(), "userid");
        String price = priceEditView.getText().toString();
        presenter.onSubmitPriceInfo(userId, propertyId, selectedCurrencyCode, price);
    }

    @Override
    public void populateCurrencies(ArrayList<Currency> list) {
        // currencyList is rebuilt with the placeholder at index 0, so the adapter gets one more
        // row than list, e.g. three fetched currencies give four rows.
        addSelectInSpinner(list);
        adapter = new CurrencyCodeAdapter(getActivity(), currencyList);
        currencySpinner.setAdapter(adapter);
        // Reads from list, not currencyList, so the first fetched currency sets the code and the
        // symbol; list must hold at least one entry or get(0) throws.
        selectedCurrencyCode = list.get(0).getCurrencyCode();
        updateSelectedCurrency(list.get(0).getCurrencySymbol());
    }

    // Prepends a "Select" placeholder entry, then copies the fetched currencies
    void addSelectInSpinner(ArrayList<Currency> list) {
        // Each fetched entry is copied field by field into a new Currency, so the spinner list
        // holds its own objects.
        currencyList = new ArrayList<>();
        Currency c = new Currency();
        c.setCurrencyCode("Select");
        c.setCurrencySymbol("Select");
        c.setCurrencyValue("Select");
        currencyList.add(c);
        for (int i = 0; i < list.size(); i++) {
            Currency obj = new Currency();
            obj.setCurrencyCode(list.get(i).getCurrencyCode());
            obj.setCurrencySymbol(list.get(i).getCurrencySymbol());
            obj.setCurrencyValue(list.get(i).getCurrencyValue());
            currencyList.add(obj);
        }
    }

    private void updateSelectedCurrency(String currSymbol) {
        // currSymbol must be non-null; the placeholder maps to a "-" label, so "Select" is never
        // shown as a symbol.
        if (!currSymbol.equals("Select")) {
            currencySymbolTextView.setText(currSymbol);
        } else {
            currencySymbolTextView.setText("-");
        }
    }

    @Override
    public void moveNextFragment(ArrayList<RentYourSpace> data) {
        // If the host does not implement StepResultListener, the result is dropped without any
        // message.
        if (getActivity() instanceof StepResultListener) {
            ((StepResultListener) getActivity()).onStepsResultListener(data);
        }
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
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void showPriceEmpty() {
        priceEditView.setError(getString(R.string.error_property_price));
    }

    @Override
    public void setExistingValues(RentYourSpaceImpl.Step1 step2) {
        priceEditView.setText(step2.getPrice());
        selectedCurrencyCode = step2.getCurrencyCode();
        presenter.requestDBForCurrencySymbolByCode(selectedCurrencyCode);
        presenter.reloadCurrencyDetails();
    }

    @Override
    public void setSelectedCurrencyCodeInSpinner(ArrayList<Currency> list) {
        // Unlike populateCurrencies, the list is used as given, with no placeholder row.
        currencyList = list;
        adapter = new CurrencyCodeAdapter(getActivity(), currencyList);
        currencySpinner.setAdapter(adapter);
        int position=0;
        // The loop does not stop at a match, so with duplicate codes the last matching row is
        // selected; with no match the spinner keeps its default position.
        for (Currency codeItem : currencyList) {
            if (codeItem.getCurrencyCode().equals(selectedCurrencyCode)) {
                currencySpinner.setSelection(position);
            }
            position++;
        }
    }

    @Override
    public void showCurrencyEmpty() {
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.please_select_currency));
    }

    @Override
    public void updateCurrencySymbolFromDB(String currencySymbol) {
        updateSelectedCurrency(currencySymbol);
    }
}
