/*
 * Defines the three roles used to submit a note to guests for one experience: a View, a Presenter
 * relaying between the two sides, and a Model that performs the submission. Unlike the language
 * contract, the presenter's onViewCreated takes previously saved notes, which the presenter passes
 * to the view's SetPreviousData so the screen can be prefilled. Submission flows from
 * onSubmitValues to the model's SubmitValues. Results return through onSuccessResponse or
 * onFailedResponse to the view's SuccessResponse or FailedResponse, carrying the same twenty-two
 * lists in one fixed order.
 */
package com.privovia.createexperience.mvp.notes;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface NoteContractor {
    /**
     * Implemented by the screen; receives prefill data, outcomes and progress requests.
     */
    interface View {
        /**
         * Gets the list exactly as it was handed to the presenter's onViewCreated, with nothing
         * filtered or copied on the way.
         */
        void SetPreviousData(List<CreateExperience.NoteTOGuest> noteToGuestList);
        /**
         * The presenter forwards the id unchanged, so checking happens in the implementation.
         */
        void ValidateInput(String device_id);

        /**
         * Lists are matched by position only; the first two share the type CreateExperience, so
         * swapping them still compiles.
         */
        void SuccessResponse(List<CreateExperience> experienceIdList,
                             List<CreateExperience> stepCompletedList,
                             List<CreateExperience.CategoriesFields> categoriesFieldsList,
                             List<CreateExperience.LanguageFields> languageFieldsList,
                             List<CreateExperience.CurrencyFields> currencyFieldsList,
                             List<CreateExperience.Basic> basicList,
                             List<CreateExperience.Language> languageList,
                             List<CreateExperience.Organisation> organisationList,
                             List<CreateExperience.ExperienceTitle> experienceTitleList,
                             List<CreateExperience.Timing> timingList,
                             List<CreateExperience.TagLine> tagLineList,
                             List<CreateExperience.Photos> photosList,
                             List<CreateExperience.WhatYouWillDo> whatYouWillDoList,
                             List<CreateExperience.WhereYouWillBe> whereYouWillBeList,
                             List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList,
                             List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList,
                             List<CreateExperience.NoteTOGuest> noteToGuestList,
                             List<CreateExperience.AboutYou> aboutYouList,
                             List<CreateExperience.GuestRequirement> guestRequirementList,
                             List<CreateExperience.GroupSize> groupSizeList,
                             List<CreateExperience.Price> priceList,
                             List<CreateExperience.CancellationPolicy> cancellationPolicyList);

        /**
         * Receives the error text unchanged from the network callback.
         */
        void FailedResponse(String error);

        /**
         * The presenter in this package does not call these, so pairing show and hide is up to the
         * view.
         */
        void showProgressDialog();

        void hideProgressDialog();
    }

    interface Presenter {

        /**
         * Carries earlier notes in so the view can be filled before the user edits.
         */
        void onViewCreated(List<CreateExperience.NoteTOGuest> noteToGuestList);

        void onValidateInput(String device_id);

        /**
         * The third parameter, despite its name, holds the note text, which the model sends under
         * note_to_guest.
         */
        void onSubmitValues(String user_id, String exp_id, String categories);

        /**
         * Must list the same types in the same order as the view's SuccessResponse, which it
         * forwards to.
         */
        void onSuccessResponse(List<CreateExperience> experienceIdList,
                               List<CreateExperience> stepCompletedList,
                               List<CreateExperience.CategoriesFields> categoriesFieldsList,
                               List<CreateExperience.LanguageFields> languageFieldsList,
                               List<CreateExperience.CurrencyFields> currencyFieldsList,
                               List<CreateExperience.Basic> basicList,
                               List<CreateExperience.Language> languageList,
                               List<CreateExperience.Organisation> organisationList,
                               List<CreateExperience.ExperienceTitle> experienceTitleList,
                               List<CreateExperience.Timing> timingList,
                               List<CreateExperience.TagLine> tagLineList,
                               List<CreateExperience.Photos> photosList,
                               List<CreateExperience.WhatYouWillDo> whatYouWillDoList,
                               List<CreateExperience.WhereYouWillBe> whereYouWillBeList,
                               List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList,
                               List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList,
                               List<CreateExperience.NoteTOGuest> noteToGuestList,
                               List<CreateExperience.AboutYou> aboutYouList,
                               List<CreateExperience.GuestRequirement> guestRequirementList,
                               List<CreateExperience.GroupSize> groupSizeList,
                               List<CreateExperience.Price> priceList,
                               List<CreateExperience.CancellationPolicy> cancellationPolicyList);

        void onFailedResponse(String error);
    }

    interface Model {
        /**
         * Returns nothing; the outcome arrives only through the presenter's callbacks.
         */
        void SubmitValues(String user_id, String exp_id, String categories);
    }
}
