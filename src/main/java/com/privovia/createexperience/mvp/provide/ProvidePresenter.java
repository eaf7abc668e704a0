/*
 * Mediates between the provide screen and its model by forwarding each call unchanged. Load and
 * delete requests go to the Model. Its replies come back through onViewCreated, onSuccessResponse
 * or onFailedResponse and are handed to the View. Only the two references are held, so no state is
 * kept per request.
 */
package com.privovia.createexperience.mvp.provide;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class ProvidePresenter implements ProvideContractor.Presenter{
    private ProvideContractor.View view;
    private ProvideContractor.Model model;

    public ProvidePresenter(ProvideContractor.View view) {
        this.view = view;
        // The model is built with this presenter, pairing the two one-to-one.
        model  = new ProvideModel(this);
    }

    @Override
    public void onViewCreated(List<CreateExperience.WhatYouWillProvide> dataResList) {
        // Reached from the View's side and also from both Model success paths that carry only the
        // provide list. It passes the list on without checks, including when it is null or empty.
        view.SetPreviousData(dataResList);

    }

    @Override
    public void onGetPreviousData(int type, String userId, String expId) {
        // The selector passes through unchanged, so the caller picks 1 for the full-section reply
        // or any other value for the item list only.
        model.GetPreviousData(type,userId,expId);
    }

    @Override
    public void onDeleteClicked(String userId, String expId, String id) {
        // Nothing is removed locally; the View changes only when the Model reports the server's
        // refreshed list.
        model.DeleteClicked(userId,expId,id);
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
        // Forwards the 22 lists in arrival order. Swapping neighbours of the same type would
        // compile but show data in the wrong sections.
        view.SuccessResponse(experienceList,stepCompletedList,categoryFieldsList,languageFieldsList,currencyFieldsList,
                basicsList,languageList,organisationList,experienceTitleList,timingList,tagLineList,photoList,
                youDoList,youBeList,weMeetList,youProvideList,noteTOGuestList,aboutYouList,requirementList,groupSizeList,
                priceList,policyList);

    }

    @Override
    public void onFailedResponse(String msg) {
        // Error text from a load or a delete is passed on as received.
        view.FailedResponse(msg);
    }
}
