/*
 * Edits the language step of experience creation. LanguageAdapter builds a two-column grid of
 * options from languageFields, and the ids of the ticked languages are kept in SelectedItem, with
 * stored selections from the first Language entry as the starting ticks. On submit the ids are
 * joined into one comma-separated string and handed to LanguageFragmentPresenter. The fragment
 * implements that presenter's view callbacks: ValidateInput forwards the string for posting,
 * SuccessResponse pushes the parsed lists to the hosting CreateExperienceActivity, and
 * FailedResponse shows a snackbar.
 */
package com.privovia.createexperience.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.adapter.LanguageAdapter;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.mvp.language.LanguageFragmentContractor;
import com.privovia.createexperience.mvp.language.LanguageFragmentPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageFragment extends Fragment implements LanguageFragmentContractor.View, LanguageAdapter.OptionSelectionChangeListener{

    /**
     * Bundle keys used by both newInstance and onCreate; the strings are generic but must match
     * between the two.
     */
    private static final String USERID = "param1";
    private static final String EXPID = "param2";
    private static final String LANGUAGE_FIELDS = "param3";
    private static final String LANGUAGE = "param4";

    private String UserId;
    private String ExpId;
    List<CreateExperience.LanguageFields> languageFields;
    List<CreateExperience.Language> languages;
    RecyclerView recyclerView;
    /**
     * Ids of ticked languages. It starts empty so ticking works when nothing is stored, and it is
     * replaced by the preset list when stored ids exist.
     */
    private List<String> SelectedItem = new ArrayList<>();

    LanguageFragmentPresenter presenter;

    public LanguageFragment() {
        // Required empty public constructor
    }

    public static LanguageFragment newInstance(String UserId, String ExpId, List<CreateExperience.LanguageFields> languageFields, List<CreateExperience.Language> languages) {
        LanguageFragment fragment = new LanguageFragment();
        Bundle args = new Bundle();
        args.putString(USERID, UserId);
        args.putString(EXPID, ExpId);
        args.putSerializable(LANGUAGE_FIELDS, (Serializable) languageFields);
        args.putSerializable(LANGUAGE, (Serializable) languages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserId = getArguments().getString(USERID);
            ExpId = getArguments().getString(EXPID);
            languageFields = (List<CreateExperience.LanguageFields>) getArguments().getSerializable(LANGUAGE_FIELDS);
            languages = (List<CreateExperience.Language>) getArguments().getSerializable(LANGUAGE);
        }

        // The presenter gets this fragment as its view and is created after the arguments are
        // read.
        presenter = new LanguageFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_language_list);

        // Only the first Language entry decides whether presets exist, so languages must hold at
        // least one element. Since that entry's id string is non-empty, setPresetCheckedItems
        // returns on its first pass and never yields null here.
        if (!languages.get(0).getSelectedId().isEmpty()) {
            SelectedItem = setPresetCheckedItems((ArrayList<CreateExperience.Language>) languages);
        }

        LanguageAdapter adapter = new LanguageAdapter(this, languageFields, SelectedItem);
        // A span count of 2 lays the options out two per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the ids of the first entry whose id string is non-empty, e.g. "3,7,12" gives ["3",
     * "7", "12"]; later entries are ignored, and null comes back when no entry has ids. Wrapping
     * Arrays.asList in a new ArrayList makes the result resizable, which the later adds and
     * removes need.
     */
    public List<String> setPresetCheckedItems(ArrayList<CreateExperience.Language> list) {
        for (CreateExperience.Language language : list) {
            String Ids = language.getSelectedId();
            if (!TextUtils.isEmpty(Ids)) {
                String[] split = Ids.trim().split(",");
                return new ArrayList<>(Arrays.asList(split));
            }
        }
        return null;
    }

    /**
     * Sends the joined ids to the presenter for validation; with nothing ticked an empty string is
     * sent.
     */
    public void submitFragment() {
        presenter.onValidateInput(selectedOptionItems());
    }

    /**
     * Joins SelectedItem with commas and no trailing comma, e.g. ["2", "9"] gives "2,9" and ["5"]
     * gives "5". The order is the order of ticking, with presets first.
     */
    private String selectedOptionItems() {
        StringBuilder stringBuilder = new StringBuilder();
        int size = SelectedItem.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(SelectedItem.get(i));
            if (1 == size || i == size - 1) {
                // Do nothing
            } else {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void ValidateInput(String only) {
        presenter.onSubmitLanguageValues(UserId, ExpId, only);
    }

    @Override
    public void SuccessResponse(List<CreateExperience> experienceTitles, List<CreateExperience> originalExperienceList,
                                List<CreateExperience.CategoriesFields> categoriesFields, List<CreateExperience.LanguageFields> languageFields,
                                List<CreateExperience.CurrencyFields> currencyFields, List<CreateExperience.Basic> basic, List<CreateExperience.Language> language,
                                List<CreateExperience.Organisation> organisation, List<CreateExperience.ExperienceTitle> experienceTitle, List<CreateExperience.Timing> timing,
                                List<CreateExperience.TagLine> tagLine, List<CreateExperience.Photos> photos, List<CreateExperience.WhatYouWillDo> whatYouWillDo,
                                List<CreateExperience.WhereYouWillBe> whereYouWillBe, List<CreateExperience.WhereWeWillMeet> whereWeWillMeet,
                                List<CreateExperience.WhatYouWillProvide> whatYouWillProvide, List<CreateExperience.NoteTOGuest> nodeToGuest,
                                List<CreateExperience.AboutYou> aboutYou, List<CreateExperience.GuestRequirement> guestRequirement,
                                List<CreateExperience.GroupSize> groupSize, List<CreateExperience.Price> price,
                                List<CreateExperience.CancellationPolicy> cancellationPolicy) {

        // Only a CreateExperienceActivity host receives the lists; with any other host the reply
        // is dropped.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(experienceTitles, originalExperienceList,
                    categoriesFields, languageFields, currencyFields, basic, language, organisation, experienceTitle,
                    timing, tagLine, photos, whatYouWillDo, whereYouWillBe, whereWeWillMeet, whatYouWillProvide,
                    nodeToGuest, aboutYou, guestRequirement, groupSize, price, cancellationPolicy);
        }
    }

    @Override
    public void FailedResponse(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onOptionSelectionChangeListener(CreateExperience.LanguageFields item, boolean isSelected) {
        // The id is trimmed so padded and unpadded forms count as one entry. The contains checks
        // keep each id at most once, so ticking or unticking the same item twice leaves the list
        // unchanged.
        String languageId = item.getLanguageId().trim();
        if (isSelected) {
            if (!SelectedItem.contains(languageId)) {
                SelectedItem.add(languageId);
            }
        } else {
            if (SelectedItem.contains(languageId)) {
                SelectedItem.remove(languageId);
            }
        }
    }
}
