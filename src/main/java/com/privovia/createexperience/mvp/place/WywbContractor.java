/*
 * Declares the three roles of the screen that edits an experience's where-you-will-be text: a
 * Model that sends the text, a View that shows results, and a Presenter between them. Requests go
 * from the Presenter to the Model. Results come back from the Model through the Presenter's on-
 * methods and on to the View's matching methods. The same 22-list response signature appears on
 * both Presenter and View, so the parsed server reply can be passed through unchanged.
 */
package com.privovia.createexperience.mvp.place;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface WywbContractor {
    interface Model {
        /**
         * Takes the user and experience ids plus the free text. The implementation sends all three
         * to the server and reports back through the Presenter's callbacks rather than by a return
         * value.
         */
        void SubmitValues(String userId, String expId,String wywb);
    }

    interface View {
        /**
         * Receives the where-you-will-be entries that the Presenter's onViewCreated is given, with
         * no change on the way.
         */
        void SetPreviousData(List<CreateExperience.WhereYouWillBe> dataResList);
        /**
         * Gets the raw text that was handed to the Presenter's onValidateInput; the Presenter does
         * no checking, so any validation of that text belongs to the View.
         */
        void ValidateInput(String msg);
        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Receives every section of the experience as its own list, in one fixed order of 22
         * parameters. The first two are both List<CreateExperience>, so swapping them would still
         * compile and silently mix the two. Keep this order identical across the Model, Presenter
         * and View.
         */
        void SuccessResponse(List<CreateExperience> experienceList
                , List<CreateExperience> stepCompletedList,
                             List<CreateExperience.CategoriesFields> categoryFieldsList,
                             List<CreateExperience.LanguageFields> languageFieldsList,
                             List<CreateExperience.CurrencyFields> currencyFieldsList,
                             List<CreateExperience.Basic> basicsList,
                             List<CreateExperience.Language> languageList,
                             List<CreateExperience.Organisation> organisationList,
                             List<CreateExperience.ExperienceTitle> experienceTitleList,
                             List<CreateExperience.Timing> timingList,
                             List<CreateExperience.TagLine> tagLineList,
                             List<CreateExperience.Photos> photoList,
                             List<CreateExperience.WhatYouWillDo> youDoList,
                             List<CreateExperience.WhereYouWillBe> youBeList,
                             List<CreateExperience.WhereWeWillMeet> weMeetList,
                             List<CreateExperience.WhatYouWillProvide> youProvideList,
                             List<CreateExperience.NoteTOGuest> noteTOGuestList,
                             List<CreateExperience.AboutYou> aboutYouList,
                             List<CreateExperience.GuestRequirement> requirementList,
                             List<CreateExperience.GroupSize> groupSizeList,
                             List<CreateExperience.Price> priceList,
                             List<CreateExperience.CancellationPolicy> policyList);

        /**
         * Receives the server's error text exactly as the Model got it.
         */
        void FailedResponse(String msg);
    }
    /**
     * Implemented by WywbPresenter, where each call is forwarded one-to-one to the Model or the
     * View.
     */
    interface Presenter {
        /**
         * Passes the given entries straight to View.SetPreviousData.
         */
        void onViewCreated(List<CreateExperience.WhereYouWillBe> dataResList);
        void onValidateInput(String wywb);
        /**
         * Entry point for saving. It only delegates, so the ids and the text reach the request map
         * exactly as given.
         */
        void onSubmitValues(String userId,String expId,String wywb);
        /**
         * Called by the Model after a successful save, with the parser's lists in the same order
         * that View.SuccessResponse expects.
         */
        void onSuccessResponse(List<CreateExperience> experienceList
                , List<CreateExperience> stepCompletedList,
                               List<CreateExperience.CategoriesFields> categoryFieldsList,
                               List<CreateExperience.LanguageFields> languageFieldsList,
                               List<CreateExperience.CurrencyFields> currencyFieldsList,
                               List<CreateExperience.Basic> basicsList,
                               List<CreateExperience.Language> languageList,
                               List<CreateExperience.Organisation> organisationList,
                               List<CreateExperience.ExperienceTitle> experienceTitleList,
                               List<CreateExperience.Timing> timingList,
                               List<CreateExperience.TagLine> tagLineList,
                               List<CreateExperience.Photos> photoList,
                               List<CreateExperience.WhatYouWillDo> youDoList,
                               List<CreateExperience.WhereYouWillBe> youBeList,
                               List<CreateExperience.WhereWeWillMeet> weMeetList,
                               List<CreateExperience.WhatYouWillProvide> youProvideList,
                               List<CreateExperience.NoteTOGuest> noteTOGuestList,
                               List<CreateExperience.AboutYou> aboutYouList,
                               List<CreateExperience.GuestRequirement> requirementList,
                               List<CreateExperience.GroupSize> groupSizeList,
                               List<CreateExperience.Price> priceList,
                               List<CreateExperience.CancellationPolicy> policyList);
        /**
         * Called by the Model with the server's error text when the request fails.
         */
        void onFailedResponse(String msg);
    }
}
