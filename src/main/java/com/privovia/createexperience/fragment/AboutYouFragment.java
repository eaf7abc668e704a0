/*
 * Shows one text field for the host's about-you text in a create-experience flow and routes its
 * input through AboutPresenter. The user id, experience id and saved entries packed by newInstance
 * are read in onCreate, where the presenter is also built, and onViewCreated binds the field
 * before handing the saved list to the presenter. SetPreviousData prefills the field from saved
 * entries, submitFragment sends the trimmed text to the presenter, and ValidateInput checks the
 * field and submits it with both ids. SuccessResponse passes the returned lists up to
 * CreateExperienceActivity, and FailedResponse shows the message in a snackbar.
 */
package com.privovia.createexperience.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.mvp.about.AboutContractor;
import com.privovia.createexperience.mvp.about.AboutPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.List;

public class AboutYouFragment extends Fragment implements AboutContractor.View {

    private static final String USER_ID="USER_ID";
    private static final String EXP_ID="EXP_ID";
    private static final String LIST="LIST";
    private String UserId;
    private String ExpId;
    /**
     * Saved about-you entries from the arguments; stays null if no arguments were set.
     */
    List<CreateExperience.AboutYou> list;
    AboutPresenter presenter;
    EditText editText;

    public AboutYouFragment() {
    }

    /**
     * param3 must be null or a List that implements Serializable, such as ArrayList, or the cast
     * throws ClassCastException.
     */
    public static AboutYouFragment newInstance(String param1, String param2, List<CreateExperience.AboutYou> param3) {
        AboutYouFragment fragment = new AboutYouFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, param1);
        args.putString(EXP_ID, param2);
        args.putSerializable(LIST, (Serializable) param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            list = (List<CreateExperience.AboutYou>) getArguments().getSerializable(LIST);
        }
        // Built after the arguments are read, even when there are none, so presenter is set once
        // onCreate returns.
        presenter = new AboutPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_you, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the presenter is called, since SetPreviousData and ValidateInput both work
        // on this field.
        editText=view.findViewById(R.id.edt_abt_u);
        presenter.onViewCreated(list);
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

    public void submitFragment(){
        // Trimmed, so a field holding only spaces reaches the presenter as an empty string.
        presenter.onValidateInput(editText.getText().toString().trim());
    }

    @Override
    public void SetPreviousData(List<CreateExperience.AboutYou> aboutYou) {
        // Only the first entry is used; an empty list leaves the field untouched, and a null list
        // would throw NullPointerException here.
        if (!aboutYou.isEmpty()){
            editText.setText(aboutYou.get(0).getAboutYou());
        }
    }

    @Override
    public void ValidateInput(String abtUser) {
        editText.setError(null);

        // Re-reads the field instead of using abtUser, so the check reflects what is on screen at
        // this moment.
        String abtU = editText.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        // Example: input "   " trims to "" and gets the required-field error with focus; "Guide
        // for ten years" goes to the presenter with UserId and ExpId, either of which is null if
        // the arguments were missing.
        if (TextUtils.isEmpty(abtU)) {
            editText.setError(getString(R.string.error_field_required));
            focusView = editText;
            cancel = true;
        }else{
            presenter.onSubmitValues(UserId,ExpId,abtU);
        }

        if (cancel) {
            // Move the focus to the field that shows the error.
            focusView.requestFocus();
        }
    }

    @Override
    public void SuccessResponse(List<CreateExperience> userData, List<CreateExperience> experienceData, List<CreateExperience.CategoriesFields> list, List<CreateExperience.LanguageFields> list1, List<CreateExperience.CurrencyFields> list2, List<CreateExperience.Basic> list3, List<CreateExperience.Language> list4, List<CreateExperience.Organisation> list5, List<CreateExperience.ExperienceTitle> list6, List<CreateExperience.Timing> list7, List<CreateExperience.TagLine> list8, List<CreateExperience.Photos> list9, List<CreateExperience.WhatYouWillDo> list10, List<CreateExperience.WhereYouWillBe> list11, List<CreateExperience.WhereWeWillMeet> list12, List<CreateExperience.WhatYouWillProvide> list13, List<CreateExperience.NoteTOGuest> list14, List<CreateExperience.AboutYou> list15, List<CreateExperience.GuestRequirement> list16, List<CreateExperience.GroupSize> list17, List<CreateExperience.Price> list18, List<CreateExperience.CancellationPolicy> list19) {
        // getActivity returns null once the fragment is detached, and instanceof is then false, so
        // the lists are dropped in that case or when the host is any other activity.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(userData, experienceData, list, list1, list2, list3, list4, list5,list6,list7, list8, list9,  list10,  list11,  list12,  list13,  list14,  list15,  list16,  list17,  list18,  list19);

        }
    }

    @Override
    public void FailedResponse(String msg) {
        UIUtil.showLongSnackBar(getActivity(), msg);
    }

}
