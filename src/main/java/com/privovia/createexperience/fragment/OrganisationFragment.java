/*
 * Collects an organisation's title and description for one step of building an experience, and
 * submits them through OrganisationFragmentPresenter. newInstance stores the user id, the
 * experience id and any earlier organisation entries as arguments, and onCreate reads them back
 * and creates the presenter with this fragment as its view. Once both text fields are bound in
 * onViewCreated, the earlier entries go to the presenter so it can call SetPreviousData.
 * submitFragment sends both trimmed values to the presenter, and ValidateInput checks them in
 * order before asking the presenter to submit. Success and failure responses go to the host
 * activity or to a snackbar.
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
import com.privovia.createexperience.mvp.organisation.OrganisationFragmentContractor;
import com.privovia.createexperience.mvp.organisation.OrganisationFragmentPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.List;

public class OrganisationFragment extends Fragment implements OrganisationFragmentContractor.View{

    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String ORGANISATION = "ORGANISATION";
    EditText Title;
    EditText Desc;
    OrganisationFragmentPresenter presenter;
    private String UserId;
    private String ExpId;
    List<CreateExperience.Organisation> organisationList;

    public OrganisationFragment() {
    }

    public static OrganisationFragment newInstance(String mUserId, String mExpId,List<CreateExperience.Organisation> list) {
        OrganisationFragment fragment = new OrganisationFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, mUserId);
        args.putString(EXP_ID, mExpId);
        // The list must be Serializable, such as an ArrayList, for this cast; null is stored as
        // null.
        args.putSerializable(ORGANISATION, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            // This is an unchecked cast back to the organisation list type written by newInstance.
            organisationList = (List<CreateExperience.Organisation>) getArguments().getSerializable(ORGANISATION);
        }
        presenter = new OrganisationFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_organisation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Title = (EditText)view.findViewById(R.id.edt_org_exp_title);
        Desc = (EditText)view.findViewById(R.id.edt_org_exp_desc);
        // The earlier entries go to the presenter only after both EditTexts are found, so any
        // SetPreviousData callback can fill them. This happens each time the view is created, not
        // on every resume.
        presenter.onViewCreated(organisationList);
    }

    public void submitFragment() {
        // Both values are trimmed before going to the presenter; the host calls this once the view
        // exists.
        presenter.onValidateInput(Title.getText().toString().trim(),Desc.getText().toString().trim());
    }

    @Override
    public void SetPreviousData(List<CreateExperience.Organisation> data) {
        // A null list leaves both fields unchanged.
        if (data != null)
            for (CreateExperience.Organisation organisation : data) {
                // Each entry whose title and description are both non-empty overwrites the fields,
                // so the last such entry wins. For example, with ("A","x"), ("","y"), ("B","z")
                // the fields end as B and z.
                if (!organisation.getOrgTitle().isEmpty() && !organisation.getOrgDesc().isEmpty()) {
                    Title.setText(organisation.getOrgTitle());
                    Desc.setText(organisation.getOrgDesc());
                }
            }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void ValidateInput(String Title ,String Description) {

        // Reset errors.
        this.Title.setError(null);

        // Store the current field values.
        String mTitle = this.Title.getText().toString().trim();
        // Both values are read from the fields again here, rather than taken from the method's
        // parameters.
        String mDesc = Desc.getText().toString().trim();

        View focusView = null;

        boolean cancel = false;

        // Title checking
        if (TextUtils.isEmpty(mTitle)) {
            this.Title.setError(getString(R.string.error_field_required));
            focusView = this.Title;
            cancel = true;
        }
        // Description checking
        else if (TextUtils.isEmpty(mDesc)) {
            Desc.setError(getString(R.string.error_field_required));
            focusView = Desc;
            cancel = true;
        }
        else {
            // The presenter receives the ids from the arguments and the trimmed values only when
            // both fields are non-empty.
            presenter.onSubmitOrganisationValues(UserId,ExpId,mTitle,mDesc);
        }

        if (cancel) {
            // There was an error; focus the field with the error.
            focusView.requestFocus();
        }

    }

    @Override
    public void SuccessResponse(List<CreateExperience> list, List<CreateExperience> list1, List<CreateExperience.CategoriesFields> list2, List<CreateExperience.LanguageFields> list3, List<CreateExperience.CurrencyFields> list4, List<CreateExperience.Basic> list5, List<CreateExperience.Language> list6, List<CreateExperience.Organisation> list7, List<CreateExperience.ExperienceTitle> list8, List<CreateExperience.Timing> list9, List<CreateExperience.TagLine> list10, List<CreateExperience.Photos> list11, List<CreateExperience.WhatYouWillDo> list12, List<CreateExperience.WhereYouWillBe> list13, List<CreateExperience.WhereWeWillMeet> list14, List<CreateExperience.WhatYouWillProvide> list15, List<CreateExperience.NoteTOGuest> list16, List<CreateExperience.AboutYou> list17, List<CreateExperience.GuestRequirement> list18, List<CreateExperience.GroupSize> list19, List<CreateExperience.Price> list20, List<CreateExperience.CancellationPolicy> list21) {
        // All 22 lists are passed through in the same order, and only when the host is a
        // CreateExperienceActivity; if the fragment is detached, getActivity() is null and nothing
        // happens.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(list,list1,list2,list3,list4,list5,list6,list7,list8,list9,list10,list11,list12,list13,list14,list15,list16,list17,list18,list19,list20,list21);
        }
    }

    @Override
    public void FailedResponse(String message) {
        // A failure message is shown as a long snackbar on the hosting activity.
        UIUtil.showLongSnackBar(getActivity(),message);
    }
}
