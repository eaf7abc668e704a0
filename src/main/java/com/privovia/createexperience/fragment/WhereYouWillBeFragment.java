/*
 * Holds the "where you will be" step of creating an experience, a single text field describing the
 * location. The user id, experience id and saved entries come in through the fragment arguments.
 * The saved list goes to a WywbPresenter created with this fragment as its view. On submit the
 * text is checked and sent with the ids, success results go to the host activity, and failures are
 * shown as a snackbar.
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
import com.privovia.createexperience.mvp.place.WywbContractor;
import com.privovia.createexperience.mvp.place.WywbPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.List;

public class WhereYouWillBeFragment extends Fragment implements WywbContractor.View {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String USER_ID = "USER_ID";
    private static final String LIST = "LIST";
    private static final String EXP_ID = "EXP_ID";

    private String UserId;
    private String ExpId;
    List<CreateExperience.WhereYouWillBe> list;
    EditText location;
    WywbPresenter presenter;


    public WhereYouWillBeFragment() {
        // Required empty public constructor
    }

    public static WhereYouWillBeFragment newInstance(String userid, String expid, List<CreateExperience.WhereYouWillBe> list) {
        WhereYouWillBeFragment fragment = new WhereYouWillBeFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userid);
        args.putString(EXP_ID, expid);
        // The list is cast to Serializable, so the list passed in must be a serializable
        // implementation.
        args.putSerializable(LIST, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids and list stay null, and the presenter then receives a null
        // list.
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            list = (List<CreateExperience.WhereYouWillBe>) getArguments().getSerializable(LIST);
        }
        // The presenter must exist before onViewCreated and submitFragment call it.
        presenter = new WywbPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_where_you_will_be, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        location = view.findViewById(R.id.edt_wywb);
        // Runs only after the location field is found, because SetPreviousData writes into it.
        presenter.onViewCreated(list);
    }

    public void submitFragment() {
        // Sends the trimmed text of the field to the presenter, which starts the check.
        presenter.onValidateInput(location.getText().toString().trim());
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void SetPreviousData(List<CreateExperience.WhereYouWillBe> list) {
        // A null or empty list leaves the field as it is; otherwise only the first entry's description is
        // shown.
        if(list!=null && !list.isEmpty()) {
            location.setText(list.get(0).getLocationDescription());
        }
    }

    /**
     * Reads and trims the field itself. A value made only of spaces, such as "   ", trims to ""
     * and gets the required-field error and the focus. Any other value is sent to the presenter
     * with the two ids.
     */
    @Override
    public void ValidateInput(String loc) {
        location.setError(null);

        boolean cancel = false;
        View focusView = null;

        String place = location.getText().toString().trim();

        if (TextUtils.isEmpty(place)) {
            location.setError(getString(R.string.error_field_required));
            focusView = location;
            cancel = true;
        }else {
            presenter.onSubmitValues(UserId, ExpId, place);
        }
        if (cancel) {
            focusView.requestFocus();
        }
    }

    @Override
    public void SuccessResponse(List<CreateExperience> createexperience, List<CreateExperience> exp, List<CreateExperience.CategoriesFields> cate, List<CreateExperience.LanguageFields> Lang, List<CreateExperience.CurrencyFields> cur, List<CreateExperience.Basic> basiclist, List<CreateExperience.Language> mineLanguage, List<CreateExperience.Organisation> mineOrg, List<CreateExperience.ExperienceTitle> title, List<CreateExperience.Timing> timing, List<CreateExperience.TagLine> TagLine, List<CreateExperience.Photos> photo, List<CreateExperience.WhatYouWillDo> wwwd, List<CreateExperience.WhereYouWillBe> ywb, List<CreateExperience.WhereWeWillMeet> wwwm, List<CreateExperience.WhatYouWillProvide> wywp, List<CreateExperience.NoteTOGuest> nTG, List<CreateExperience.AboutYou> abtYou, List<CreateExperience.GuestRequirement> guestReq, List<CreateExperience.GroupSize> groupSize, List<CreateExperience.Price> price, List<CreateExperience.CancellationPolicy> cPolicy) {
        // Results reach the host only when it is a CreateExperienceActivity; under any other host
        // they are dropped.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(createexperience, exp, cate, Lang, cur, basiclist, mineLanguage, mineOrg, title, timing, TagLine, photo,  wwwd, ywb, wwwm, wywp, nTG, abtYou, guestReq, groupSize, price, cPolicy);
        }
    }

    @Override
    public void FailedResponse(String msg) {
        // The failure message is shown to the user as a long snackbar.
        UIUtil.showLongSnackBar(getActivity(), msg);
    }
}
