/*
 * Shows the list of provided items for an experience and lets the user add, edit or delete them,
 * with loading and saving done by ProvidePresenter. newInstance stores the ids and earlier data in
 * the arguments; onCreate reads them back, makes the progress dialog and builds the presenter with
 * this fragment as its view. onViewCreated binds the button, list and empty-state layout, then
 * hands the earlier data to the presenter. onResume and submitFragment both call
 * onGetPreviousData, with a first argument of 0 and 1. Add and edit open AddItemActivity; delete
 * goes through the presenter.
 */
package com.privovia.createexperience.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.activity.AddItemActivity;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.adapter.ItemAdapter;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.datamodel.ProvidedItem;
import com.privovia.createexperience.mvp.provide.ProvideContractor;
import com.privovia.createexperience.mvp.provide.ProvidePresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.List;

public class WhatYouWillProvideFragment extends Fragment implements ProvideContractor.View, ItemAdapter.ListingItemClickListener, View.OnClickListener {

    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    /**
     * Bundle key for the earlier provided-item data.
     */
    private static final String LIST = "LIST";

    private String UserId;
    private String ExpId;
    Button addItem;
    RecyclerView recyclerView;
    /**
     * Layout shown in place of the list when there are no entries.
     */
    LinearLayout noDate;

    ProvidePresenter presenter;
    private ProgressDialog dialog;
    /**
     * Earlier data from the arguments; null when none were passed.
     */
    List<CreateExperience.WhatYouWillProvide> list;

    public static WhatYouWillProvideFragment newInstance(String UserId, String ExpId,
                                                         List<CreateExperience.WhatYouWillProvide> list) {
        WhatYouWillProvideFragment fragment = new WhatYouWillProvideFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        args.putString(EXP_ID, ExpId);
        // The list must be a Serializable implementation such as ArrayList or this cast throws.
        args.putSerializable(LIST, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is made here, so showProgressDialog and hideProgressDialog need onCreate to
        // have run first.
        dialog = new ProgressDialog(getActivity());
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            // Unchecked cast back to the type stored under LIST.
            list = (List<CreateExperience.WhatYouWillProvide>) getArguments().getSerializable(LIST);
        }

        presenter = new ProvidePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_what_you_will, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addItem = view.findViewById(R.id.btn_add_item);
        recyclerView = view.findViewById(R.id.rv_item_list);
        noDate = view.findViewById(R.id.ll_no_item_list);

        // This fragment handles the button click itself in onClick.
        addItem.setOnClickListener(this);
        presenter.onViewCreated(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after AddItemActivity closes, so the
        // data is requested again each time.
        presenter.onGetPreviousData(0, UserId, ExpId);
    }

    public void submitFragment() {
        // Same call as in onResume, but with 1 as the first argument.
        presenter.onGetPreviousData(1, UserId, ExpId);
    }


    @Override
    public void showProgressDialog() {
        dialog.setMessage("Please wait.");
        // Not cancelable, so the user can't close it until hideProgressDialog runs.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    @Override
    public void SetPreviousData(List<CreateExperience.WhatYouWillProvide> previousData) {
        // Only the first entry's item list is shown; an empty list swaps the list view for the
        // empty-state layout.
        if (!previousData.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
            // A new adapter, layout manager and animator are built on each call, replacing the old
            // ones; this fragment is the adapter's click listener.
            ItemAdapter adapter = new ItemAdapter(previousData.get(0).getItemList(),
                    WhatYouWillProvideFragment.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SuccessResponse(List<CreateExperience> createExperiences, List<CreateExperience> requiredFields, List<CreateExperience.CategoriesFields> categoriesFields, List<CreateExperience.LanguageFields> languageFields, List<CreateExperience.CurrencyFields> currencyFields, List<CreateExperience.Basic> basic, List<CreateExperience.Language> language, List<CreateExperience.Organisation> organisation, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timing, List<CreateExperience.TagLine> tagLines, List<CreateExperience.Photos> photos, List<CreateExperience.WhatYouWillDo> wywd, List<CreateExperience.WhereYouWillBe> wywbe, List<CreateExperience.WhereWeWillMeet> wwwmt, List<CreateExperience.WhatYouWillProvide> wywp, List<CreateExperience.NoteTOGuest> noteTOGuests, List<CreateExperience.AboutYou> aboutYou, List<CreateExperience.GuestRequirement> guestRequirements, List<CreateExperience.GroupSize> groupSizes, List<CreateExperience.Price> prices, List<CreateExperience.CancellationPolicy> cancellationPolicies) {
        // Forwarded only when hosted by CreateExperienceActivity; under any other host the data is
        // dropped.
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


    @Override
    public void onDeleteClicked(ProvidedItem item) {
        // Only the item's id is sent, along with the user and experience ids.
        presenter.onDeleteClicked(UserId, ExpId, item.getId());
    }

    @Override
    public void onEditClicked(ProvidedItem item) {
        // Opens AddItemActivity for the chosen item's id; the list is requested again in onResume
        // when it closes.
        startActivity(new Intent(AddItemActivity.updateItem(getContext(), UserId, ExpId, item.getId())));
        // Slides the new screen in from the right while the current one fades out.
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_add_item:
                // Opens AddItemActivity with the ids but no item id, so a new item is added.
                startActivity(new Intent(AddItemActivity.addItem(getContext(), UserId, ExpId)));
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
                break;
        }
    }
}
