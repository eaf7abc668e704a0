/*
 * Collects the basic settings of an experience, namely whether it runs by days or by hours, how
 * many, and which category, and passes them to BasicFragmentPresenter. onCreate reads the user id,
 * experience id, category list and any saved basic entries from the arguments, onCreateView hands
 * the inflated view to the presenter, and spinnerAdapters fills the type spinner from a resource
 * array and the category spinner from the category titles. Both spinners report to onItemSelected,
 * which calls the presenter, while setCategoryId and TextChangeListeners keep expCategoryId and
 * ExpType current. Saved entries restore and lock the type and count, ValidateInput checks the
 * count before submitting, and responses go to CreateExperienceActivity or a snackbar.
 */
package com.privovia.createexperience.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.mvp.basic.BasicFragmentContractor;
import com.privovia.createexperience.mvp.basic.BasicFragmentPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BasicFragment extends Fragment implements BasicFragmentContractor.View, AdapterView.OnItemSelectedListener, TextWatcher {

    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String LIST = "LIST";
    private static final String CATEGORY = "CATEGORY";
    private String UserId;
    private String ExpId;
    Spinner spinnerType, spinnerValue;
    ArrayAdapter<String> adapterValue;
    TextView ExpTitle;
    EditText TotalDayHrs;
    BasicFragmentPresenter presenter;
    List<CreateExperience.Basic> basicList;
    /**
     * Categories from the arguments; spinnerAdapters and both category lookups iterate it, so it
     * must be non-null by the time they run.
     */
    List<CreateExperience.CategoriesFields> CategoriesList;
    /**
     * 1 for days and 2 for hours, derived from the type spinner position in TextChangeListeners;
     * stays 0 until a type is selected.
     */
    long ExpType;
    /**
     * Id of the chosen category; null until a selection or a saved entry sets it, and sent on
     * submit as it stands.
     */
    String expCategoryId;

    public BasicFragment() {
    }


    /**
     * param3 and param4 must each be null or a Serializable List, or the casts throw
     * ClassCastException.
     */
    public static BasicFragment newInstance(String param1, String param2, List<CreateExperience.CategoriesFields> param3, List<CreateExperience.Basic> param4) {
        BasicFragment fragment = new BasicFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, param1);
        args.putString(EXP_ID, param2);
        args.putSerializable(CATEGORY, (Serializable) param3);
        args.putSerializable(LIST, (Serializable) param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            CategoriesList = (List<CreateExperience.CategoriesFields>) getArguments().getSerializable(CATEGORY);
            basicList = (List<CreateExperience.Basic>) getArguments().getSerializable(LIST);
        }
        presenter = new BasicFragmentPresenter(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic, container, false);
        // The view reaches the presenter before it is returned; Android calls onViewCreated only
        // after this method returns.
        presenter.onViewCreated(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExpTitle = view.findViewById(R.id.tv_basic_exp_type_title);
        TotalDayHrs = view.findViewById(R.id.edt_basic_total_day_hrs);
        // Uses spinnerValue and adapterValue, so spinnerAdapters must already have run for this
        // view.
        presenter.LoadPreviousCategoryData(basicList);
    }

    @Override
    public void spinnerAdapters(View view) {

        spinnerType = view.findViewById(R.id.spinner_basic_exp_type);
        // The order of this resource array fixes the meaning of positions: TextChangeListeners and
        // LoadPreviousTypeData treat position 0 as days and position 1 as hours.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.experience_type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(adapter);
        spinnerType.setOnItemSelectedListener(this);

        Log.d("CategoriesList", String.valueOf(CategoriesList));
        List<String> value = new ArrayList<>();

        // Titles keep the order of CategoriesList; setCategoryId maps a selected title back to its
        // category.
        for (int i = 0; i < CategoriesList.size(); i++) {
            value.add(CategoriesList.get(i).getCategoryTitle());
        }

        spinnerValue = view.findViewById(R.id.spinner_basic_exp_category_category);
        adapterValue = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, value);
        adapterValue.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerValue.setAdapter(adapterValue);
        // Both spinners share this listener; onItemSelected tells them apart by view id.
        spinnerValue.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Android also reports a spinner's initial selection once it is laid out, so these
        // branches can run without any user action.
        switch (parent.getId()) {

            case R.id.spinner_basic_exp_category_category:
                presenter.getCategoryId(parent, position);
                break;
            case R.id.spinner_basic_exp_type:
                presenter.onTextChangeListeners(parent);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void setCategoryId(AdapterView<?> parent, int position) {
        // Matches by title, not position, and keeps scanning, so with duplicate titles the last
        // match wins and with no match expCategoryId keeps its old value. Example: selecting a row
        // titled Food sets expCategoryId to the id of the category titled Food.
        for (CreateExperience.CategoriesFields fields : CategoriesList) {
            if (fields.getCategoryTitle().equals(parent.getItemAtPosition(position).toString())) {
                expCategoryId = fields.getCategoryId();
                Log.d("CategoryId", String.valueOf(expCategoryId));

            }

        }
    }

    @Override
    public void TextChangeListeners(AdapterView<?> parent) {
        // For an ArrayAdapter the item id equals the position, so position 0 gives ExpType 1
        // (days) and position 1 gives ExpType 2 (hours).
        ExpType = parent.getSelectedItemId() + 1;
        Log.d("ExpType", String.valueOf(ExpType));
        if (parent.getSelectedItemId() == 0) {
            // A day count has no 24 limit, so the hours watcher is detached.
            TotalDayHrs.removeTextChangedListener(this);
            ExpTitle.setText(R.string.no_of_days);
        } else {
            // Clearing before attaching the watcher keeps a day count from carrying over as hours.
            TotalDayHrs.setText("");
            TotalDayHrs.addTextChangedListener(this);
            ExpTitle.setText(R.string.total_hrs);
        }
        // Runs after the reset above, so a saved type and count are written back and locked over
        // it.
        presenter.LoadPreviousTypeData(basicList);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Attached only in hours mode. Example: typing 25 clears the field and shows the toast; the
     * clear fires this method again with empty text, which the first check stops.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!TotalDayHrs.getText().toString().equals("")) {
            if (Integer.parseInt(TotalDayHrs.getText().toString()) > 24 && ExpType != 0) {
                TotalDayHrs.setText("");
                Toast.makeText(getActivity(), "Total Hrs should be below 24", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * No progress UI here; both progress calls do nothing.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    public void submitFragment() {
        presenter.onValidateInput();
    }

    @Override
    public void ValidateInput() {
        // Clears an earlier error first so a now-valid entry is not left flagged.
        TotalDayHrs.setError(null);

        String DayHrs = TotalDayHrs.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(DayHrs)) {
            TotalDayHrs.setError(getString(R.string.error_field_required));
            focusView = TotalDayHrs;
            cancel = true;
        } else if ((ExpType == 1 && DayHrs.equals("1")) || DayHrs.equals("0")) {
            TotalDayHrs.setError(getString(R.string.atleast));
        } else {
            // At most one of the four calls fires, since ExpId is either null or not, and a new
            // experience sends an empty id. The count goes in the fourth argument for days and the
            // fifth for hours, with an empty string in the other; if ExpType is still 0, nothing
            // is submitted.
            if ((ExpType == 1 && ExpId == null)) {
                presenter.onSubmitBasicValues(UserId, "", ExpType, TotalDayHrs.getText().toString().trim(), "", expCategoryId);
            } else if ((ExpType == 2 && ExpId == null)) {
                presenter.onSubmitBasicValues(UserId, "", ExpType, "", TotalDayHrs.getText().toString().trim(), expCategoryId);
            }

            if ((ExpType == 1 && ExpId != null)) {
                presenter.onSubmitBasicValues(UserId, ExpId, ExpType, TotalDayHrs.getText().toString().trim(), "", expCategoryId);
            } else if ((ExpType == 2 && ExpId != null)) {
                presenter.onSubmitBasicValues(UserId, ExpId, ExpType, "", TotalDayHrs.getText().toString().trim(), expCategoryId);
            }


        }

        if (cancel) {
            // Move the focus to the field that shows the error.
            focusView.requestFocus();
        }
    }

    @Override
    public void LoadPreviousTypeData(List<CreateExperience.Basic> basicList) {
        // Null means nothing saved and both controls stay editable. Type "1" or "2" selects the
        // matching spinner row, writes the saved day or hour count and disables both controls;
        // other types are skipped, and with several entries the last match wins.
        if (basicList != null) {
            for (CreateExperience.Basic data : basicList) {
                if (Objects.equals(data.getType(), "1")) {
                    spinnerType.setSelection(0);
                    spinnerType.setEnabled(false);
                    TotalDayHrs.setText(String.valueOf(data.getDateCount()));
                    TotalDayHrs.setEnabled(false);
                } else if (Objects.equals(data.getType(), "2")) {
                    spinnerType.setSelection(1);
                    spinnerType.setEnabled(false);
                    TotalDayHrs.setText(String.valueOf(data.getTotalHours()));
                    TotalDayHrs.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void LoadPreviousCategoryData(List<CreateExperience.Basic> basicList) {
        // For each saved entry, finds the category with the same id, using Objects.equals so null
        // ids compare without throwing, and selects that category's title in the spinner along
        // with its id.
        if (basicList != null) {
            for (CreateExperience.Basic data : basicList) {
                for (CreateExperience.CategoriesFields fields : CategoriesList) {
                    if (Objects.equals(data.getCategory(), fields.getCategoryId())) {
                        expCategoryId = fields.getCategoryId();
                        int position = adapterValue.getPosition(fields.getCategoryTitle());
                        Log.d("Position", String.valueOf(position));
                        spinnerValue.setSelection(position);

                    }
                }
            }
        }
    }

    @Override
    public void SuccessResponse(List<CreateExperience> userData, List<CreateExperience> experienceData, List<CreateExperience.CategoriesFields> list, List<CreateExperience.LanguageFields> list1, List<CreateExperience.CurrencyFields> list2, List<CreateExperience.Basic> list3, List<CreateExperience.Language> list4, List<CreateExperience.Organisation> list5, List<CreateExperience.ExperienceTitle> list6, List<CreateExperience.Timing> list7, List<CreateExperience.TagLine> list8, List<CreateExperience.Photos> list9, List<CreateExperience.WhatYouWillDo> list10, List<CreateExperience.WhereYouWillBe> list11, List<CreateExperience.WhereWeWillMeet> list12, List<CreateExperience.WhatYouWillProvide> list13, List<CreateExperience.NoteTOGuest> list14, List<CreateExperience.AboutYou> list15, List<CreateExperience.GuestRequirement> list16, List<CreateExperience.GroupSize> list17, List<CreateExperience.Price> list18, List<CreateExperience.CancellationPolicy> list19) {
        // Passes all returned lists to the host only when it is CreateExperienceActivity;
        // otherwise they are dropped.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(userData, experienceData, list, list1, list2, list3, list4, list5,list6,list7 , list8, list9,  list10,  list11,  list12,  list13,  list14,  list15,  list16,  list17,  list18,  list19);

        }
    }

    @Override
    public void FailedResponse(String msg) {
        UIUtil.showLongSnackBar(getActivity(), msg);
    }

}
