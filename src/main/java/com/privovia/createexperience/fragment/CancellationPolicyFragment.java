/*
 * Edits the cancellation-policy step of experience creation. A spinner picks the policy type, and
 * text fields hold the security deposit, cancellation percentage, description and meta fields;
 * submitting posts them to the policy endpoint. The first stored policy from the arguments fills
 * the fields and, when its policy name matches a spinner entry, preselects that entry. Every
 * selection goes through onItemSelected, which sets policyType and fixes or frees the percentage
 * field, while pendingPercent carries the loaded percentage across to the first such call. A
 * successful reply is parsed and its lists are pushed back into the hosting
 * CreateExperienceActivity.
 */
package com.privovia.createexperience.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public class CancellationPolicyFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Bundle keys written by newInstance and read by onCreate, so both sides use the same
     * constants.
     */
    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String LIST = "LIST";

    private String UserId;
    private String ExpId;
    /**
     * Text of the spinner entry last selected, sent as cancel_policy; it stays null until
     * onItemSelected first runs.
     */
    private String policyType;
    /**
     * Percentage loaded from the stored policy, held only until the next onItemSelected call,
     * which reads it once and clears it.
     */
    private String pendingPercent;

    EditText Amount, Percent, Description, mTitle, mKeyword, mDesc;
    TextView Symbol;
    List<CreateExperience.CancellationPolicy> list;

    public CancellationPolicyFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the ids and stored list into the arguments Bundle so onCreate can read them back when
     * the framework recreates the fragment; the list must be Serializable at runtime or the cast
     * throws ClassCastException.
     */
    public static CancellationPolicyFragment newInstance(String UserId, String ExpId, List<CreateExperience.CancellationPolicy> list) {
        CancellationPolicyFragment fragment = new CancellationPolicyFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        args.putString(EXP_ID, ExpId);
        args.putSerializable(LIST, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, UserId, ExpId and list stay null.
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            list = (List<CreateExperience.CancellationPolicy>) getArguments().getSerializable(LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancellation_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Spinner spinner = view.findViewById(R.id.spinner_policy_type);

        Symbol = view.findViewById(R.id.tv_policy_currency_symbol);
        Amount = view.findViewById(R.id.edt_exp_deposit);
        Percent = view.findViewById(R.id.edt_exp_percent);
        Description = view.findViewById(R.id.edt_exp_desc);
        mTitle = view.findViewById(R.id.edt_meta_title);
        mKeyword = view.findViewById(R.id.edt_meta_keyword);
        mDesc = view.findViewById(R.id.edt_meta_desc);



        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.cancellation_policy, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        // onItemSelected rewrites Percent and sets policyType on every selection, including the
        // one made below. A policy preset replaces the percentage loaded from the list; for any
        // other stored policy the first selection keeps the loaded percentage.
        spinner.setOnItemSelectedListener(this);

        // Only the first stored policy is used, and list must be non-null here; an empty list
        // leaves every field blank and the spinner on its default entry.
        if (!list.isEmpty()) {
            Symbol.setText(list.get(0).getCurrencyCode());
            Amount.setText(list.get(0).getSecurityDeposit());
            Percent.setText(list.get(0).getCancelPercentage());
            Description.setText(list.get(0).getCancelPolicyDescription());
            mTitle.setText(list.get(0).getMetaTitle());
            mKeyword.setText(list.get(0).getMetaKeyword());
            mDesc.setText(list.get(0).getMetaDescription());

            // Compares the stored policy name with each spinner entry and parks the loaded
            // percentage in pendingPercent before selecting the match, so onItemSelected can
            // restore it. With no match pendingPercent stays null, and the callback for the
            // default entry sets its preset or 0, e.g. a stored 30 becomes 0 unless that entry is
            // Strict or Moderate.
            String[] stringArray = getResources().getStringArray(R.array.cancellation_policy);
            for (int i = 0; i < stringArray.length; i++) {
                if (Objects.equals(list.get(0).getCancelPolicy(), stringArray[i])) {
                    pendingPercent = Percent.getText().toString();
                    spinner.setSelection(i);
                }
            }
        }
    }

    /**
     * Called by the host when this step is submitted; the request is only sent if validation
     * passes.
     */
    public void submitFragment() {
        ValidateInput();
    }

    /**
     * Checks deposit, percentage and description in that order and flags only the first empty one,
     * so a submit shows at most one error. The three meta fields are optional and are sent even
     * when empty. Values are trimmed before both the check and the request, so a field of spaces
     * counts as empty.
     */
    public void ValidateInput() {

        // Reset errors.
        Amount.setError(null);

        // Read the current field values.
        String amount = Amount.getText().toString().trim();
        String percent = Percent.getText().toString().trim();
        String desc = Description.getText().toString().trim();
        String title = mTitle.getText().toString().trim();
        String keyword = mKeyword.getText().toString().trim();
        String des = mDesc.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(amount)) {
            Amount.setError(getString(R.string.error_field_required));
            focusView = Amount;
            cancel = true;
        } else if (TextUtils.isEmpty(percent)) {
            Percent.setError(getString(R.string.error_field_required));
            focusView = Percent;
            cancel = true;
        } else if (TextUtils.isEmpty(desc)) {
            Description.setError(getString(R.string.error_field_required));
            focusView = Description;
            cancel = true;
        }

        // focusView is set in every branch that sets cancel, so it is non-null when used here.
        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // Send the values to the server.
            SubmitValues(UserId, ExpId, policyType, amount, percent, desc, title, keyword, des);
        }
    }

    /**
     * The String parameters shadow the fields of the same names, so inside this method Amount,
     * Percent and Description are the trimmed texts, not the EditText views.
     */
    public void SubmitValues(String UserId, String ExpId, String policyType, String Amount,
                             String Percent, String Description, String Title, String Keyword,
                             String Desc) {
        IWebServiceCallbacks jsonResponse = new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object object) throws JSONException {
                // The cast assumes CreateExperienceParser produced a CreateExperienceDataList; all
                // twenty-two lists from it are passed to setPreviousData.
                CreateExperienceDataList list = (CreateExperienceDataList) object;
                // With any other host activity the reply is not used.
                if (getActivity() instanceof CreateExperienceActivity) {
                    ((CreateExperienceActivity) getActivity()).setPreviousData(
                            list.getExperienceIdList(), list.getStepCompletedList(), list.getCategoriesFieldsList(),
                            list.getLanguageFieldsList(), list.getCurrencyFieldsList(), list.getBasicList(),
                            list.getLanguageList(), list.getOrganisationList(), list.getExperienceTitles(),
                            list.getTimingList(), list.getTagLineList(), list.getPhotosList(),
                            list.getWhatYouWillDoList(), list.getWhereYouWillBeList(), list.getWhereWeWillMeetList(),
                            list.getWhatYouWillProvideList(), list.getNoteTOGuestList(), list.getAboutYouList(),
                            list.getRequirementList(), list.getGroupSizeList(), list.getPriceList(),
                            list.getCancellationPolicyList());
                }
            }

            @Override
            public void onFailed(String message) throws JSONException {
                // The failure message is shown as a long snackbar, and the form keeps its values
                // for another submit.
                UIUtil.showLongSnackBar(getActivity(), message);
            }
        };
        // Form keys sent to ADD_POLICY; a null value such as an unset policyType is stored in the
        // HashMap unchanged.
        HashMap<String, String> values = new HashMap<>();
        values.put("user_id", UserId);
        values.put("exp_id", ExpId);
        values.put("cancel_policy", policyType);
        values.put("sec_deposit", Amount);
        values.put("cancel_percentage", Percent);
        values.put("cancel_policy_des", Description);
        values.put("meta_title", Title);
        values.put("meta_keyword", Keyword);
        values.put("meta_description", Desc);

        // CreateExperienceParser turns the server reply into the object handed to onSuccess.
        WebRequestHelper.makeRequest(2, WebConstants.ADD_POLICY, values, new CreateExperienceParser(),
                jsonResponse);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)
        policyType = parent.getItemAtPosition(position).toString();
        Log.d("onItemSelected", String.valueOf(policyType));
        // Taking and clearing pendingPercent before the branches means only the first callback
        // after the preselection restores the stored value. For example, a stored 30 on a
        // non-preset entry shows 30 at first, then 0 once the user picks another entry and comes
        // back.
        String prefill = pendingPercent;
        pendingPercent = null;

        // These literals must match entries of R.array.cancellation_policy. Strict fixes 100,
        // Moderate fixes 50, and any other choice resets to 0 (or keeps the stored value on the
        // first selection) and lets the host type a value.
        if (policyType.equals("Strict")) {
            Percent.setText("100");
            // Disabling the field keeps the preset value from being edited; the else branch
            // enables it again.
            Percent.setEnabled(false);
        }else if (policyType.equals("Moderate")){
            Percent.setText("50");
            Percent.setEnabled(false);
        }else {
            Percent.setText(prefill != null ? prefill : "0");
            Percent.setEnabled(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
