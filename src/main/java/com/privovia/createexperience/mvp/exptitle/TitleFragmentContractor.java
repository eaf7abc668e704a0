/*
 * Defines the roles for the title step of experience creation. The View shows saved titles, checks
 * the entered text and shows results; the Model sends the title to the server; the Presenter joins
 * the two. TitleFragmentPresenter passes each Presenter call on to a matching View or Model method
 * with the same arguments. A reply comes back from the Model through the Presenter to the View as
 * twenty-two lists in one fixed order, the same shape the basic step uses.
 */
package com.privovia.createexperience.mvp.exptitle;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

/**
 * Keeps the title step's View, Model and Presenter types together so each side is written against
 * an interface.
 */
public interface TitleFragmentContractor {

    /**
     * Implemented by the screen; the presenter calls these methods to fill, check and update it.
     */
    interface View {

        /**
         * Fills the screen from titles saved earlier; reached through Presenter.onViewCreated.
         */
        void SetPreviousData(List<CreateExperience.ExperienceTitle> experienceTitleArrayList);

        /**
         * Receives the text to check, unlike the basic step's ValidateInput, which reads the
         * fields itself.
         */
        void ValidateInput(String title);

        /**
         * Lists arrive in the order the model reads them from CreateExperienceDataList; the first
         * two share a type, so a mix-up there would still compile.
         */
        void SuccessResponse(List<CreateExperience> experienceListItem,
                             List<CreateExperience> getStepCompleteItem,
                             List<CreateExperience.CategoriesFields> getCategoriesFieldsItem,
                             List<CreateExperience.LanguageFields> getLanguageFieldsItem,
                             List<CreateExperience.CurrencyFields> getCurrencyFieldsItem,
                             List<CreateExperience.Basic> getBasicItem,
                             List<CreateExperience.Language> getLanguageItem,
                             List<CreateExperience.Organisation> getOrganisationItem,
                             List<CreateExperience.ExperienceTitle> experienceTitlesItem,
                             List<CreateExperience.Timing> getTimingItem,
                             List<CreateExperience.TagLine> getTagLineItem,
                             List<CreateExperience.Photos> getPhotosItem,
                             List<CreateExperience.WhatYouWillDo> getWhatYouWillDoItem,
                             List<CreateExperience.WhereYouWillBe> getWhereYouWillBeItem,
                             List<CreateExperience.WhereWeWillMeet> getWhereWeWillMeetItem,
                             List<CreateExperience.WhatYouWillProvide> getWhatYouWillProvideItem,
                             List<CreateExperience.NoteTOGuest> getNoteTOGuestItem,
                             List<CreateExperience.AboutYou> getAboutYouItem,
                             List<CreateExperience.GuestRequirement> getGuestRequirementItem,
                             List<CreateExperience.GroupSize> getGroupSizeItem,
                             List<CreateExperience.Price> getPriceItem,
                             List<CreateExperience.CancellationPolicy> getCancellationPolicyItem);

        /**
         * Gets the failure text from the web callback unchanged.
         */
        void FailedResponse(String message);

        /**
         * The presenter does not call the progress toggles, so the screen shows and hides the
         * dialog itself.
         */
        void showProgressDialog();

        void hideProgressDialog();
    }

    /**
     * The single operation sends the title; the outcome arrives later through the presenter's
     * callbacks, not as a return value.
     */
    interface Model {
        void SubmitTitleValues(String userId, String expId, String title);
    }

    /**
     * Entry points for the screen; only the submit reaches the model, and the rest go straight to
     * the View.
     */
    interface Presenter {
        /**
         * Takes the saved title list rather than a view, and hands it to View.SetPreviousData.
         */
        void onViewCreated(List<CreateExperience.ExperienceTitle> experienceTitleArrayList);

        /**
         * Forwards the text to View.ValidateInput for checking.
         */
        void onValidateInput(String text);

        /**
         * The title is sent under experience_title, together with the user id and the experience
         * id.
         */
        void onSubmitTitleValues(String userId, String expId, String title);

        /**
         * Called by the model on success; it must keep the order of View.SuccessResponse because
         * the lists are matched by position.
         */
        void onSuccessResponse(List<CreateExperience> experienceListItem,
                               List<CreateExperience> getStepCompleteItem,
                               List<CreateExperience.CategoriesFields> getCategoriesFieldsItem,
                               List<CreateExperience.LanguageFields> getLanguageFieldsItem,
                               List<CreateExperience.CurrencyFields> getCurrencyFieldsItem,
                               List<CreateExperience.Basic> getBasicItem,
                               List<CreateExperience.Language> getLanguageItem,
                               List<CreateExperience.Organisation> getOrganisationItem,
                               List<CreateExperience.ExperienceTitle> experienceTitlesItem,
                               List<CreateExperience.Timing> getTimingItem,
                               List<CreateExperience.TagLine> getTagLineItem,
                               List<CreateExperience.Photos> getPhotosItem,
                               List<CreateExperience.WhatYouWillDo> getWhatYouWillDoItem,
                               List<CreateExperience.WhereYouWillBe> getWhereYouWillBeItem,
                               List<CreateExperience.WhereWeWillMeet> getWhereWeWillMeetItem,
                               List<CreateExperience.WhatYouWillProvide> getWhatYouWillProvideItem,
                               List<CreateExperience.NoteTOGuest> getNoteTOGuestItem,
                               List<CreateExperience.AboutYou> getAboutYouItem,
                               List<CreateExperience.GuestRequirement> getGuestRequirementItem,
                               List<CreateExperience.GroupSize> getGroupSizeItem,
                               List<CreateExperience.Price> getPriceItem,
                               List<CreateExperience.CancellationPolicy> getCancellationPolicyItem);

        /**
         * Called by the model when the request fails.
         */
        void onFailedResponse(String message);
    }
}
