/*
 * Edits the tagline step of experience creation by acting as the View side of TagLinePresenter.
 * Lifecycle and submit events are forwarded to the presenter, which calls back into the contractor
 * methods here. The saved tagline list arrives through the arguments and is handed to the
 * presenter once the field exists, and SetPreviousData writes the first entry's text into the
 * field. On submit, ValidateInput either flags an empty field or asks the presenter to post the
 * value. A successful response is forwarded to the host activity.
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
import com.privovia.createexperience.mvp.tagline.TagLineContractor;
import com.privovia.createexperience.mvp.tagline.TagLinePresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.List;

public class TagLineFragment extends Fragment implements TagLineContractor.View{
    private static final String EXP_ID = "EXP_ID";
    private static final String USER_ID = "USER_ID";
    private static final String TAGLINE = "TAGLINE";
    private String UserId,ExpId;
    /**
     * Created in onCreate with this fragment as its view, so it exists before onViewCreated and
     * submitFragment use it.
     */
    TagLinePresenter presenter;
    List<CreateExperience.TagLine> tagLineList;
    EditText tagLine;


    public TagLineFragment() {
        // Required empty public constructor
    }

    public static TagLineFragment newInstance(String UserId, String ExpId, List<CreateExperience.TagLine> tagLineList) {
        TagLineFragment fragment = new TagLineFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        args.putString(EXP_ID, ExpId);
        args.putSerializable(TAGLINE, (Serializable) tagLineList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            // Unchecked cast back from the Bundle; the list may be null if the arguments lack it,
            // which SetPreviousData tolerates.
            tagLineList = (List<CreateExperience.TagLine>) getArguments().getSerializable(TAGLINE);
        }
        presenter = new TagLinePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag_line, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagLine = view.findViewById(R.id.edt_tag_line);
        // Runs after tagLine is bound, because the presenter's callbacks write into that field.
        presenter.onViewCreated(tagLineList);

    }

    public void submitFragment(){
        // The trimmed text is passed to the presenter, but ValidateInput reads the field again
        // rather than using its argument.
        presenter.onValidateInput(tagLine.getText().toString().trim());
    }

    @Override
    public void SetPreviousData(List<CreateExperience.TagLine> tagLineList) {
        // Only the first tagline is shown; a null or empty list leaves the field as it is.
        if (tagLineList!= null && !tagLineList.isEmpty()) {
            tagLine.setText(tagLineList.get(0).getTagLine());
        }
    }

    @Override
    public void ValidateInput(String Value) {
        // Clears any earlier error so that a corrected value no longer shows the old message.
        tagLine.setError(null);
        View focusView = null;
        boolean cancel = false;
        String PassionValue = tagLine.getText().toString().trim();
        // Trimming means a whitespace-only tagline counts as empty and gets the required-field
        // error with focus.
        if (TextUtils.isEmpty(PassionValue)) {
            tagLine.setError(getString(R.string.error_field_required));
            focusView = tagLine;
            cancel = true;
        } else {
            presenter.onSubmitTagLineValues(UserId,ExpId,PassionValue);
        }
        if (cancel) {
            focusView.requestFocus();
        }
    }

    @Override
    public void SuccessResponse(List<CreateExperience> list, List<CreateExperience> list1, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitleList, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> NoteToGuest, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList) {
        // Forwards every refreshed list to the host in the order the presenter gave them; a null
        // or different activity skips the update.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity)getActivity()).setPreviousData(list,list1,categoriesFieldsList,languageFieldsList,currencyFieldsList,
                    basicList,languageList,organisationList,experienceTitleList,timingList,tagLineList,photosList,
                    whatYouWillDoList,whereYouWillBeList,whereWeWillMeetList,whatYouWillProvideList,NoteToGuest,aboutYouList,
                    guestRequirementList,groupSizeList,priceList,cancellationPolicyList);
        }

    }

    @Override
    public void FailedResponse(String Messge) {
        // The presenter's failure message is shown as-is in a long snackbar.
        UIUtil.showLongSnackBar(getActivity(), Messge);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
}
