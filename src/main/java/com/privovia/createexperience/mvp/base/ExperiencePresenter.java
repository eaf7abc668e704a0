/*
 * Mediates the experience-editing screen: it creates an ExperienceModel wired back to itself,
 * forwards data requests to it, and passes loaded categories and previous data straight through to
 * the View. User input also comes through here: a click on one of the section buttons becomes a
 * position from 1 to 17 that the View receives through findInCompletedSteps, and the done menu
 * action triggers the View's continue handling. Most methods are one-line forwards, so the View
 * and Model each deal only with this presenter.
 */
package com.privovia.createexperience.mvp.base;

import android.view.MenuItem;
import android.view.View;

import com.privovia.R;
import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Experience presenter.
 */
public class ExperiencePresenter implements ExperienceContractor.Presenter {
    /**
     * The View.
     */
    private ExperienceContractor.View view;

    /**
     * The Model.
     */
    private ExperienceContractor.Model model;

    /**
     * Instantiates a new Experience presenter.
     *
     * @param mView the m view
     */
    public ExperiencePresenter(ExperienceContractor.View mView) {
        this.view = mView;
        // The model is given this presenter, so its server callbacks come back to
        // setCategoryValues, setPreviousData and onShowErrorMessage.
        model = new ExperienceModel(this);
    }

    @Override
    public void onCreate() {
        view.onCreateValidation();
    }

    @Override
    public void getCategoryValues(String userId) {
        model.getCategoryValues(userId);
    }

    @Override
    public void getPreviousData(String expId, String userId) {
        model.getPreviousData(expId, userId);
    }

    @Override
    public void onShowErrorMessage(String errorMessage) {
    }

    @Override
    public void setCategoryValues(ArrayList<CreateExperience.CategoriesFields> categoriesList) {
        view.setCategoryValues(categoriesList);
    }

    @Override
    public void setPreviousData(List<CreateExperience> experienceIdList, List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList) {
        // Arguments pass through unchanged and in the same order, so the parameter order must stay
        // aligned across Model, Presenter and View.
        view.setPreviousData(experienceIdList, stepCompletedList, categoriesFieldsList, languageFieldsList,
                currencyFieldsList, basicList, languageList, organisationList, experienceTitles, timingList, tagLineList, photosList,
                whatYouWillDoList, whereYouWillBeList, whereWeWillMeetList, whatYouWillProvideList, noteTOGuestList,
                aboutYouList, guestRequirementList, groupSizeList, priceList, cancellationPolicyList);
    }

    @Override
    public void setupToolBar() {
        view.setupToolBar();
    }

    @Override
    public void findInCompletedSteps(int position) {
        view.findInCompletedSteps(position);
    }

    @Override
    public void onClick(View v) {
        // Starts at 0, but every id without a case returns early, so only 1 to 17 ever reach
        // findInCompletedSteps.
        int position = 0;
        // Each section button maps to a position whose order matches the section lists in
        // setPreviousData, from basic as 1 to cancellation policy as 17; for example btn_photos
        // gives 7.
        switch (v.getId()) {
            case R.id.btn_basic:
                position = 1;
                break;
            case R.id.btn_language:
                position = 2;
                break;
            case R.id.btn_organisation:
                position = 3;
                break;
            case R.id.btn_title:
                position = 4;
                break;
            case R.id.btn_timing:
                position = 5;
                break;
            case R.id.btn_tagline:
                position = 6;
                break;
            case R.id.btn_photos:
                position = 7;
                break;
            case R.id.btn_wywd:
                position = 8;
                break;
            case R.id.btn_Wywb:
                position = 9;
                break;
            case R.id.btn_Wwwm:
                position = 10;
                break;
            case R.id.btn_Wywpl:
                position = 11;
                break;
            case R.id.btn_Notes:
                position = 12;
                break;
            case R.id.btn_About_u:
                position = 13;
                break;
            case R.id.btn_requirement:
                position = 14;
                break;
            case R.id.btn_group:
                position = 15;
                break;
            case R.id.btn_price:
                position = 16;
                break;
            case R.id.btn_policy:
                position = 17;
                break;
            default:
                // Clicks on any other view are dropped rather than sent on with position 0.
                return;
        }
        // Goes through this presenter's own method, which forwards the position to
        // view.findInCompletedSteps.
        findInCompletedSteps(position);

    }

    @Override
    public void onOptionItemSelected(MenuItem item) {
        // Only action_done is handled; any other menu item falls through the switch and does
        // nothing.
        switch (item.getItemId()) {
            case R.id.action_done:
                view.ButtonContinuePressed();
                break;
        }
    }

    @Override
    public void enableClickPermission() {
        view.enableClickPermission();
    }
}
