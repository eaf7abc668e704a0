/*
 * Collects the "what you will do" text for an experience in one text field, fills it from earlier
 * data and hands it to WywdPresenter. newInstance stores the user id, experience id and earlier
 * entries in the arguments; onCreate reads them back and builds the presenter with this fragment
 * as its view. onViewCreated binds the field and then passes the earlier entries to the presenter.
 * submitFragment sends the trimmed text to the presenter's validation, and SuccessResponse passes
 * the full returned data set to the host activity.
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
import com.privovia.createexperience.mvp.wywd.WywdContractor;
import com.privovia.createexperience.mvp.wywd.WywdPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.List;

public class WhatYouWillDoFragment extends Fragment implements WywdContractor.View{

    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    /**
     * The Bundle key for the earlier entries; it only has to match between newInstance and
     * onCreate.
     */
    private static final String WYWD = "TAGLINE";

    private String UserId, ExpId;
    /**
     * Earlier entries from the arguments; null when none were passed.
     */
    List<CreateExperience.WhatYouWillDo> whatYouWillDoList;

    WywdPresenter presenter;
    EditText wywd;

    public static WhatYouWillDoFragment newInstance(String UserId, String ExpId,
                                                    List<CreateExperience.WhatYouWillDo> tagline) {
        WhatYouWillDoFragment fragment = new WhatYouWillDoFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        args.putString(EXP_ID, ExpId);
        // The list must be a Serializable implementation such as ArrayList or this cast throws;
        // null passes through.
        args.putSerializable(WYWD, (Serializable) tagline);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids and list stay null, and a later submit would send null ids.
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            // Unchecked cast back to the type stored under the WYWD key.
            whatYouWillDoList = (List<CreateExperience.WhatYouWillDo>) getArguments().getSerializable(WYWD);
        }

        presenter = new WywdPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_what_you_will_do, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the presenter is told, because SetPreviousData and ValidateInput write to
        // this field.
        wywd = view.findViewById(R.id.edt_wywd);

        presenter.onViewCreated(whatYouWillDoList);
    }

    public void submitFragment() {
        // Trimmed before it reaches the presenter.
        presenter.onValidateInput(wywd.getText().toString().trim());
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void SetPreviousData(List<CreateExperience.WhatYouWillDo> tagLines) {
        // A null list leaves the field as it is; otherwise only the first entry is read.
        if (tagLines != null) {
            CreateExperience.WhatYouWillDo pdd = tagLines.get(0);
            // The first entry's text replaces whatever the field holds.
            wywd.setText(pdd.getWhatYouWillDoArray());
        }
    }

    @Override
    public void ValidateInput(String message) {
        // Clears any error left from an earlier attempt before checking again.
        wywd.setError(null);

        // Store the current value of the field.
        String value = wywd.getText().toString().trim();
        View focusView = null;
        boolean cancel = false;

        // Check for a non-empty value.
        if (TextUtils.isEmpty(value)) {
            // An empty value shows the required-field error and stops the submit.
            wywd.setError(getString(R.string.error_field_required));
            focusView = wywd;
            cancel = true;
        } else {
            // A non-empty value is sent with the user and experience ids taken from the arguments.
            presenter.onSubmitValues(UserId, ExpId, value);
        }

        if (cancel) {
            // There was an error; don't submit and focus the field with an error.
            focusView.requestFocus();
        }
    }


    @Override
    public void SuccessResponse(List<CreateExperience> createExperiences, List<CreateExperience> requiredFields, List<CreateExperience.CategoriesFields> categoriesFields, List<CreateExperience.LanguageFields> languageFields, List<CreateExperience.CurrencyFields> currencyFields, List<CreateExperience.Basic> basic, List<CreateExperience.Language> language, List<CreateExperience.Organisation> organisation, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timing, List<CreateExperience.TagLine> tagLines, List<CreateExperience.Photos> photos, List<CreateExperience.WhatYouWillDo> wywd, List<CreateExperience.WhereYouWillBe> wywbe, List<CreateExperience.WhereWeWillMeet> wwwmt, List<CreateExperience.WhatYouWillProvide> wywp, List<CreateExperience.NoteTOGuest> noteTOGuests, List<CreateExperience.AboutYou> aboutYou, List<CreateExperience.GuestRequirement> guestRequirements, List<CreateExperience.GroupSize> groupSizes, List<CreateExperience.Price> prices, List<CreateExperience.CancellationPolicy> cancellationPolicies) {
        // Forwarded only when hosted by CreateExperienceActivity, which receives every list
        // unchanged.
        if (getActivity() instanceof CreateExperienceActivity)
            ((CreateExperienceActivity) getActivity()).
                    setPreviousData(createExperiences, requiredFields, categoriesFields,
                            languageFields, currencyFields, basic, language, organisation,
                            experienceTitles, timing, tagLines, photos, wywd, wywbe, wwwmt, wywp,
                            noteTOGuests, aboutYou, guestRequirements, groupSizes, prices, cancellationPolicies);
    }

    @Override
    public void FailedResponse(String message) {
        // Shown unchanged in a long snackbar on the host activity.
        UIUtil.showLongSnackBar(getActivity(), message);
    }
}
