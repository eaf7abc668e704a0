/*
 * Collects the "what you will do" text for an experience and sends it on through
 * TitleFragmentPresenter's counterpart for the title step is not used here; instead this fragment
 * collects one experience title in a single text field, fills it from earlier data and hands it to
 * TitleFragmentPresenter. newInstance packs the user id, experience id and earlier titles into the
 * arguments, and onCreate unpacks them and builds the presenter with this fragment as its view.
 * onViewCreated binds the field before passing the earlier titles to the presenter. submitFragment
 * starts validation through the presenter, and SuccessResponse forwards the whole returned data
 * set to the host activity.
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
import com.privovia.createexperience.mvp.exptitle.TitleFragmentContractor;
import com.privovia.createexperience.mvp.exptitle.TitleFragmentPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.List;

public class TitleYourExpFragment extends Fragment implements TitleFragmentContractor.View {

    /**
     * Bound in onViewCreated and null before that, so submitFragment and the callbacks that write
     * to it need the view to exist.
     */
    EditText Title;

    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String TITLE = "TITLE";

    private String UserId;
    private String ExpId;
    /**
     * Earlier titles taken from the arguments; null when none were passed.
     */
    List<CreateExperience.ExperienceTitle> titleList;


    TitleFragmentPresenter presenter;


    /**
     * Arguments live in a Bundle so they come back when the system recreates the fragment.
     */
    public static TitleYourExpFragment newInstance(String UserId, String ExpId,
                                                   List<CreateExperience.ExperienceTitle> prevData) {
        TitleYourExpFragment fragment = new TitleYourExpFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        args.putString(EXP_ID, ExpId);
        // prevData must be a Serializable list implementation such as ArrayList or this cast
        // throws; a null list passes through.
        args.putSerializable(TITLE, (Serializable) prevData);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance, and the ids and
        // list then stay null.
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            // Unchecked cast back to the list type that newInstance stored under TITLE.
            titleList = (List<CreateExperience.ExperienceTitle>) getArguments().getSerializable(TITLE);
        }

        presenter = new TitleFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_experience_title, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is bound before the presenter is told, because SetPreviousData and
        // ValidateInput write to it.
        Title = view.findViewById(R.id.edt_title_exp_title);

        presenter.onViewCreated(titleList);

    }

    @Override
    public void SetPreviousData(List<CreateExperience.ExperienceTitle> pd) {

        // A null list leaves the field untouched.
        if (pd != null) {
            for (CreateExperience.ExperienceTitle previousData :
                    pd) {
                // Each entry with a non-empty title overwrites the field, so the last one wins;
                // titles "", "A", "B" leave "B" showing.
                if (!previousData.getExperienceTitle().isEmpty()) {
                    Title.setText(previousData.getExperienceTitle());
                }
            }
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    public void submitFragment() {
        // Only the trimmed text is handed to the presenter, so leading and trailing spaces never
        // reach it.
        presenter.onValidateInput(Title.getText().toString().trim());
    }


    /**
     * The message argument is not read; the field is read again and trimmed, so "   " counts as
     * empty.
     */
    @Override
    public void ValidateInput(String message) {
        // Reset errors.
        Title.setError(null);

        // Store the current value of the field.
        String title = Title.getText().toString().trim();
        View focusView = null;
        boolean cancel = false;

        // Check for a valid title.
        if (TextUtils.isEmpty(title)) {
            // An empty value shows the required-field error on the field and skips the submit.
            Title.setError(getString(R.string.error_field_required));
            focusView = Title;
            cancel = true;
        } else {
            // A non-empty title is sent together with the user and experience ids from the
            // arguments.
            presenter.onSubmitTitleValues(UserId, ExpId, title);
        }

        if (cancel) {
            // There was an error; don't submit and focus the field with an error.
            focusView.requestFocus();
        }
    }


    @Override
    public void SuccessResponse(List<CreateExperience> createExperiences,
                                List<CreateExperience> requiredFields,
                                List<CreateExperience.CategoriesFields> categoriesFields,
                                List<CreateExperience.LanguageFields> languageFields,
                                List<CreateExperience.CurrencyFields> currencyFields,
                                List<CreateExperience.Basic> basic,
                                List<CreateExperience.Language> language,
                                List<CreateExperience.Organisation> organisation,
                                List<CreateExperience.ExperienceTitle> experienceTitles,
                                List<CreateExperience.Timing> timing,
                                List<CreateExperience.TagLine> tagLines,
                                List<CreateExperience.Photos> photos,
                                List<CreateExperience.WhatYouWillDo> wywd,
                                List<CreateExperience.WhereYouWillBe> wywbe,
                                List<CreateExperience.WhereWeWillMeet> wwwmt,
                                List<CreateExperience.WhatYouWillProvide> wywp,
                                List<CreateExperience.NoteTOGuest> noteTOGuests,
                                List<CreateExperience.AboutYou> aboutYou,
                                List<CreateExperience.GuestRequirement> guestRequirements,
                                List<CreateExperience.GroupSize> groupSizes,
                                List<CreateExperience.Price> prices,
                                List<CreateExperience.CancellationPolicy> cancellationPolicies) {

        // Forwarded only when the host is CreateExperienceActivity; under any other host the
        // returned data is dropped.
        if (getActivity() instanceof CreateExperienceActivity)
            ((CreateExperienceActivity) getActivity()).
                    setPreviousData(createExperiences, requiredFields, categoriesFields,
                            languageFields, currencyFields, basic, language, organisation,
                            experienceTitles, timing, tagLines, photos, wywd, wywbe, wwwmt, wywp,
                            noteTOGuests, aboutYou, guestRequirements, groupSizes, prices, cancellationPolicies);
    }

    @Override
    public void FailedResponse(String message) {
        // The message is shown unchanged in a long snackbar on the host activity.
        UIUtil.showLongSnackBar(getActivity(), message);
    }

}
