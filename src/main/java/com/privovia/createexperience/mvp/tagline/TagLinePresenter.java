/*
 * Connects a tag line view to its model and adds no logic of its own. The constructor creates a
 * TagLineModel bound to this presenter. View-facing calls such as onViewCreated and
 * onValidateInput go straight to the view, while onSubmitTagLineValues goes to the model. The
 * model later calls back onFailedResponse or onSuccessResponse, and both are relayed to the view
 * unchanged.
 */
package com.privovia.createexperience.mvp.tagline;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class TagLinePresenter implements TagLineContractor.Presenter
{
    private TagLineContractor.View view;
    private TagLineContractor.Model model;

    /**
     * The model is built before the view field is set. This order is harmless because the model
     * only stores the reference, and a reply can only follow a submit made on an already
     * constructed presenter.
     */
    public TagLinePresenter(TagLineContractor.View view)
    {
        this.model = new TagLineModel(this);
        this.view = view;
    }

    @Override
    public void onViewCreated(List<CreateExperience.TagLine> tagLineList)
    {
        // No filtering is done, so an empty or null list reaches the view as is.
        view.SetPreviousData(tagLineList);
    }

    @Override
    public void onValidateInput(String msg)
    {
        // The message comes from the caller; the presenter performs no validation itself.
        view.ValidateInput(msg);
    }

    @Override
    public void onSubmitTagLineValues(String userId, String expId, String tagLine)
    {
        // Arguments pass through untouched, so any trimming or emptiness check must happen before
        // this call.
        model.SubmitTagLineValues(userId, expId, tagLine);
    }

    @Override
    public void onFailedResponse(String msg)
    {
        view.FailedResponse(msg);
    }

    @Override
    public void onSuccessResponse(
            List<CreateExperience> experienceIdList,
            List<CreateExperience> stepCompletedList,
            List<CreateExperience.CategoriesFields> categoriesFieldsList,
            List<CreateExperience.LanguageFields> languageFieldsList,
            List<CreateExperience.CurrencyFields> currencyFieldsList,
            List<CreateExperience.Basic> basicList,
            List<CreateExperience.Language> languageList,
            List<CreateExperience.Organisation> organisationList,
            List<CreateExperience.ExperienceTitle> experienceTitles,
            List<CreateExperience.Timing> timingList,
            List<CreateExperience.TagLine> tagLineList,
            List<CreateExperience.Photos> photosList,
            List<CreateExperience.WhatYouWillDo> whatYouWillDoList,
            List<CreateExperience.WhereYouWillBe> whereYouWillBeList,
            List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList,
            List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList,
            List<CreateExperience.NoteTOGuest> noteTOGuestList,
            List<CreateExperience.AboutYou> aboutYouList,
            List<CreateExperience.GuestRequirement> guestRequirementList,
            List<CreateExperience.GroupSize> groupSizeList,
            List<CreateExperience.Price> priceList,
            List<CreateExperience.CancellationPolicy> cancellationPolicyList)
    {
        // Argument order must match the View signature exactly. experienceIdList and
        // stepCompletedList share the type List<CreateExperience>, so swapping those two would
        // still compile.
        view.SuccessResponse(
                experienceIdList,
                stepCompletedList,
                categoriesFieldsList,
                languageFieldsList,
                currencyFieldsList,
                basicList,
                languageList,
                organisationList,
                experienceTitles,
                timingList,
                tagLineList,
                photosList,
                whatYouWillDoList,
                whereYouWillBeList,
                whereWeWillMeetList,
                whatYouWillProvideList,
                noteTOGuestList,
                aboutYouList,
                guestRequirementList,
                groupSizeList,
                priceList,
                cancellationPolicyList
        );
    }
}
