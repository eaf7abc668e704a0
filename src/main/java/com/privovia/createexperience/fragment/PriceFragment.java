/*
 * Edits the price step of experience creation. The currency spinner is filled from the currency
 * list passed in through the arguments. The amount and the selected currency are prefilled from
 * the first saved price. submitFragment checks the amount and posts it with the currency code. The
 * currency code is stored by onItemSelected and read at submit time, so the spinner callback must
 * run before a submit can send a non-null currency. A successful post pushes every parsed response
 * list back to the host CreateExperienceActivity, and a failure shows the message in a snackbar.
 */
package com.privovia.createexperience.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public class PriceFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String LIST = "LIST";
    private static final String CURRENCY = "CURRENCY";
    /**
     * CurrencyCode is written only by onItemSelected and read by ValidateInput, so it holds
     * whatever the spinner last reported.
     */
    private String UserId, ExpId, CurrencyCode;
    /**
     * Saved prices for this experience; only the first element is read, to prefill the amount and
     * the currency.
     */
    List<CreateExperience.Price> list;
    List<CreateExperience.CurrencyFields> currencyList;
    EditText edtPrice;
    TextView symbol;

    public PriceFragment() {
        // Required empty public constructor
    }

    /**
     * Both lists are cast to Serializable to go into the Bundle, so the list implementation passed
     * in must be Serializable or the cast throws ClassCastException.
     */
    public static PriceFragment newInstance(String UserId, String ExpId, List<CreateExperience.Price> list, List<CreateExperience.CurrencyFields> currencyList) {
        PriceFragment fragment = new PriceFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        args.putString(EXP_ID, ExpId);
        args.putSerializable(LIST, (Serializable) list);
        args.putSerializable(CURRENCY, (Serializable) currencyList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            // Unchecked casts back from the Bundle; without arguments these fields stay null and
            // onViewCreated then fails on currencyList.size().
            list = (List<CreateExperience.Price>) getArguments().getSerializable(LIST);
            currencyList = (List<CreateExperience.CurrencyFields>) getArguments().getSerializable(CURRENCY);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_price, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edtPrice = view.findViewById(R.id.edt_exp_price);
        symbol = view.findViewById(R.id.tv_currency_symbol);
        Spinner spinner = view.findViewById(R.id.spinner_currency);
        // This local list shadows the price field, so inside this method this.list means saved
        // prices and list means spinner labels, which are currency types in currencyList order.
        List list = new ArrayList();
        for (int d = 0; d < currencyList.size(); d++) {
            list.add(currencyList.get(d).getCurrencyType());
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);
        // Prefill only when a saved price exists; otherwise the field stays empty and the spinner
        // keeps its default position.
        if (!this.list.isEmpty()) {
            edtPrice.setText(String.valueOf(this.list.get(0).getPrice()));
            for (int d = 0; d < list.size(); d++) {
                // The saved currency code is matched against each spinner label; for labels [USD,
                // EUR] and a saved code EUR, the selection moves to index 1.
                if (Objects.equals(this.list.get(0).getCurrencyCode(), list.get(d))) {
                    // The loop does not break, so with duplicate labels the last match is
                    // selected.
                    spinner.setSelection(d, true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The label at the chosen position is the currency type, which is also what gets posted as
        // the currency parameter.
        CurrencyCode = adapterView.getItemAtPosition(i).toString();
        for (CreateExperience.CurrencyFields item : currencyList) {
            // Looks up the symbol for the chosen type so the label beside the amount matches; if
            // no entry matches, the previous symbol stays.
            if (Objects.equals(CurrencyCode, item.getCurrencyType())) {
                symbol.setText(item.getCurrencySymbol());
            }

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void submitFragment() {
        ValidateInput();
    }

    /**
     * Any earlier error is cleared first so that a corrected value no longer shows the old
     * message.
     */
    public void ValidateInput() {
        edtPrice.setError(null);
        View focusView = null;
        boolean cancel = false;
        // Trimming means a whitespace-only amount counts as empty and is rejected with the
        // required-field error.
        String Price = edtPrice.getText().toString().trim();
        if (TextUtils.isEmpty(Price)) {
            edtPrice.setError(getString(R.string.error_field_required));
            focusView = edtPrice;
            cancel = true;
        } else {
            SubmitValues(UserId, ExpId, Price, CurrencyCode);
        }
        if (cancel) {
            focusView.requestFocus();
        }
    }

    public void SubmitValues(String UserId, String ExpId, String Price, String CurrencyCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserId);
        params.put("exp_id", ExpId);
        params.put("price", Price);
        params.put("currency", CurrencyCode);
        // Sends user_id, exp_id, price and currency; CreateExperienceParser turns the response
        // into a CreateExperienceDataList before onSuccess sees it.
        WebRequestHelper.makeRequest(2, WebConstants.ADD_PRICE, params, new CreateExperienceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                CreateExperienceDataList list = (CreateExperienceDataList) data;

                // If the fragment is detached, getActivity() is null and the instanceof test is
                // false, so the response is dropped without error.
                if (getActivity() instanceof CreateExperienceActivity) {
                    ((CreateExperienceActivity) getActivity()).setPreviousData(list.getExperienceIdList(), list.getStepCompletedList(), list.getCategoriesFieldsList(), list.getLanguageFieldsList(), list.getCurrencyFieldsList(),
                            list.getBasicList(), list.getLanguageList(), list.getOrganisationList(), list.getExperienceTitles(), list.getTimingList(), list.getTagLineList(), list.getPhotosList(),
                            list.getWhatYouWillDoList(), list.getWhereYouWillBeList(), list.getWhereWeWillMeetList(), list.getWhatYouWillProvideList(), list.getNoteTOGuestList(), list.getAboutYouList(),
                            list.getRequirementList(), list.getGroupSizeList(), list.getPriceList(), list.getCancellationPolicyList());
                }
            }

            @Override
            public void onFailed(String message) throws JSONException {
                UIUtil.showLongSnackBar(getActivity(), message);
            }
        });

    }
}
