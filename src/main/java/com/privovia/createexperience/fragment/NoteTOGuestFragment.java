/*
 * Collects the single note to guests for one step of building an experience, and sends it to the
 * server through NotePresenter. newInstance packs the user id, the experience id and any earlier
 * notes into the argument Bundle, and onCreate unpacks them and builds the presenter with this
 * fragment as its view. onResume hands the stored notes to the presenter, and submitFragment
 * passes the trimmed field text to it. The overridden NoteContractor.View methods are how the
 * presenter answers: filling the field, validating, forwarding a success to
 * CreateExperienceActivity, or showing a failure.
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
import com.privovia.createexperience.mvp.notes.NoteContractor;
import com.privovia.createexperience.mvp.notes.NotePresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.List;

public class NoteTOGuestFragment extends Fragment implements NoteContractor.View {

    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String LIST = "LIST";
    EditText editText;
    NotePresenter presenter;
    private String UserId;
    private String ExpId;
    List<CreateExperience.NoteTOGuest> list;

    public NoteTOGuestFragment() {
    }

    public static NoteTOGuestFragment newInstance(String mUserId, String mExpId,List<CreateExperience.NoteTOGuest> list) {
        NoteTOGuestFragment fragment = new NoteTOGuestFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, mUserId);
        args.putString(EXP_ID, mExpId);
        // The cast needs the list to be a Serializable implementation such as ArrayList, or it
        // throws ClassCastException; a null list passes the cast and is stored as null.
        args.putSerializable(LIST,(Serializable)list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            // This is an unchecked cast back to the type written by newInstance; it yields null if
            // null was passed there.
            list = (List<CreateExperience.NoteTOGuest>)getArguments().getSerializable(LIST);
        }
        // The presenter is built here, after the ids are read, because onResume and submitFragment
        // both use it.
        presenter = new NotePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_note_toguest, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.edt_notes);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, and it always passes the list from the
        // arguments. The field is already bound by then, because onViewCreated comes before
        // onResume.
        presenter.onViewCreated(list);
    }

    /**
     * The host calls this to submit the step; it reads editText, so it needs the view to have been
     * created.
     */
    public void submitFragment() {
        presenter.onValidateInput(editText.getText().toString().trim());
    }

    @Override
    public void SetPreviousData(List<CreateExperience.NoteTOGuest> data) {
        // Only the first entry's note is used; a null list leaves the field as it is.
        if (data != null)
            editText.setText(data.get(0).getNoteToGuest());
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void ValidateInput(String Title) {

        // Reset errors.
        editText.setError(null);

        // Store the current note text.
        String note = editText.getText().toString().trim();

        View focusView = null;

        boolean cancel = false;

        // Check for a non-empty note.
        if (TextUtils.isEmpty(note)) {
            // The check runs on the trimmed text, so a note of only spaces, such as "   ", becomes
            // "" and is rejected like an empty one.
            editText.setError(getString(R.string.error_field_required));
            focusView = editText;
            cancel = true;
        }else {
            // Only a non-empty note reaches the presenter, together with the ids taken from the
            // arguments in onCreate.
            presenter.onSubmitValues(UserId,ExpId,note);
        }

        if (cancel) {
            // There was an error; focus the field with the error.
            focusView.requestFocus();
        }

    }

    @Override
    public void SuccessResponse(List<CreateExperience> list, List<CreateExperience> list1, List<CreateExperience.CategoriesFields> list2, List<CreateExperience.LanguageFields> list3, List<CreateExperience.CurrencyFields> list4, List<CreateExperience.Basic> list5, List<CreateExperience.Language> list6, List<CreateExperience.Organisation> list7, List<CreateExperience.ExperienceTitle> list8, List<CreateExperience.Timing> list9, List<CreateExperience.TagLine> list10, List<CreateExperience.Photos> list11, List<CreateExperience.WhatYouWillDo> list12, List<CreateExperience.WhereYouWillBe> list13, List<CreateExperience.WhereWeWillMeet> list14, List<CreateExperience.WhatYouWillProvide> list15, List<CreateExperience.NoteTOGuest> list16, List<CreateExperience.AboutYou> list17, List<CreateExperience.GuestRequirement> list18, List<CreateExperience.GroupSize> list19, List<CreateExperience.Price> list20, List<CreateExperience.CancellationPolicy> list21) {
        // All 22 lists go to the activity unchanged and in the same order. If the host is not a
        // CreateExperienceActivity, or the fragment is detached and getActivity() is null, the
        // response is dropped.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(list,list1,list2,list3,list4,list5,list6,list7,list8,list9,list10,list11,list12,list13,list14,list15,list16,list17,list18,list19,list20,list21);
        }
    }

    @Override
    public void FailedResponse(String message) {
        // The server's failure message is shown as a long snackbar on the hosting activity.
        UIUtil.showLongSnackBar(getActivity(),message);
    }
}
