/*
 * Defines the three roles of the tag line step. The View shows progress, earlier tag lines,
 * validation messages and server results. The Model sends a tag line for a user and experience.
 * The Presenter sits between them. A caller goes to the Presenter, the Presenter asks the Model to
 * submit, and the Model's outcome returns through the Presenter's onFailedResponse or
 * onSuccessResponse to the matching View method. The success methods on both sides take the same
 * 22 lists in the same order, so a change to one signature must be made in the other and in every
 * implementation.
 */
package com.privovia.createexperience.mvp.tagline;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

/**
 * Only a container, so implementations refer to TagLineContractor.View, .Model and .Presenter; the
 * outer interface declares no methods of its own.
 */
public interface TagLineContractor
{
    /**
     * Implemented by the screen, and the presenter reaches the screen only through this type, so
     * every UI reaction must go through one of these methods. SuccessResponse receives the whole
     * experience record split into per-section lists, not just the tag line.
     */
    interface View
    {
        // show progress
        void showProgressDialog();

        // hide progress
        void hideProgressDialog();

        // set previous data
        void SetPreviousData(List<CreateExperience.TagLine> tagLineList);

        // input validation
        void ValidateInput(String msg);

        // failed response
        void FailedResponse(String msg);

        // success response
        void SuccessResponse(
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
                List<CreateExperience.CancellationPolicy> cancellationPolicyList);
    }

    /**
     * Declares a single operation that returns nothing, so its result can only come back through
     * the presenter's response methods.
     */
    interface Model
    {
        // submit tag line value
        void SubmitTagLineValues(String userId, String expId, String tagLine);
    }

    /**
     * The on-prefixed methods mirror the View's methods. TagLinePresenter passes onViewCreated,
     * onValidateInput and both response methods through to the view, and onSubmitTagLineValues is
     * the only one that reaches the model.
     */
    interface Presenter
    {
        // on create
        void onViewCreated(List<CreateExperience.TagLine> tagLineList);

        // on validate input
        void onValidateInput(String msg);

        // on submit
        void onSubmitTagLineValues(String userId, String expId, String tagLine);

        // failed response
        void onFailedResponse(String msg);

        // success response
        void onSuccessResponse(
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
                List<CreateExperience.CancellationPolicy> cancellationPolicyList);
    }
}
