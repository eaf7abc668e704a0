/*
 * Mediates between the where-you-will-be screen and its model, holding nothing beyond the two
 * references. Each method forwards its arguments unchanged. View-bound calls go to the View, and
 * the submit call goes to the Model, whose callbacks re-enter this presenter's onSuccessResponse
 * or onFailedResponse.
 */
package com.privovia.createexperience.mvp.place;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class WywbPresenter implements WywbContractor.Presenter{
    /**
     * Supplied by the caller; every result is delivered to it.
     */
    private WywbContractor.View view;
    private WywbContractor.Model model;

    public WywbPresenter(WywbContractor.View view) {
        this.view = view;
        // The model is built here and given this presenter, so each presenter owns one model that
        // reports back only to it.
        model  = new WywbModel(this);
    }

    @Override
    public void onViewCreated(List<CreateExperience.WhereYouWillBe> dataResList) {
        // No filtering is done, so an empty or null list reaches the View as given.
        view.SetPreviousData(dataResList);
    }

    @Override
    public void onValidateInput(String wywb){
        // Does no checking itself; the input text is handed to the View's ValidateInput as its msg
        // argument.
        view.ValidateInput(wywb);
    }

    @Override
    public void onSubmitValues(String userId, String expId,String wywb) {
        // Nothing is returned here; the outcome comes back later through onSuccessResponse or
        // onFailedResponse.
        model.SubmitValues(userId,expId,wywb);
    }


    @Override
    public void onSuccessResponse(List<CreateExperience> experienceList
            , List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoryFieldsList
            , List<CreateExperience.LanguageFields> languageFieldsList
            , List<CreateExperience.CurrencyFields> currencyFieldsList
            , List<CreateExperience.Basic> basicsList
            , List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList
            , List<CreateExperience.ExperienceTitle> experienceTitleList, List<CreateExperience.Timing> timingList
            , List<CreateExperience.TagLine> tagLineList
            , List<CreateExperience.Photos> photoList
            , List<CreateExperience.WhatYouWillDo> youDoList
            , List<CreateExperience.WhereYouWillBe> youBeList, List<CreateExperience.WhereWeWillMeet> weMeetList
            , List<CreateExperience.WhatYouWillProvide> youProvideList
            , List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList
            , List<CreateExperience.GuestRequirement> requirementList
            , List<CreateExperience.GroupSize> groupSizeList
            , List<CreateExperience.Price> priceList
            , List<CreateExperience.CancellationPolicy> policyList) {
        // Forwards the 22 lists in the order they arrived. Reordering here could still compile
        // where neighbouring types match, yet the data would show in the wrong sections.
        view.SuccessResponse(experienceList,stepCompletedList,categoryFieldsList,languageFieldsList,currencyFieldsList,
                basicsList,languageList,organisationList,experienceTitleList,timingList,tagLineList,photoList,
                youDoList,youBeList,weMeetList,youProvideList,noteTOGuestList,aboutYouList,requirementList,groupSizeList,
                priceList,policyList);

    }

    @Override
    public void onFailedResponse(String msg) {
        // The error text is passed through unchanged.
        view.FailedResponse(msg);
    }
}
