/*
 * Defines the three roles used to submit the known languages for one experience: a View that shows
 * outcomes and progress, a Presenter that relays between the two sides, and a Model that performs
 * the submission. Control runs from onSubmitLanguageValues on the presenter to
 * SubmitLanguageValues on the model. It returns through onSuccessResponse or onFailedResponse to
 * the view's SuccessResponse or FailedResponse. The success path carries twenty-two lists in one
 * fixed order at every hop, so the parameter lists of both success methods must be changed
 * together.
 */
package com.privovia.createexperience.mvp.language;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface LanguageFragmentContractor {
    /**
     * Implemented by the screen; the presenter holds it and calls it with every outcome.
     */
    interface View {

        /**
         * The presenter's onValidateInput passes the id here unchanged, so any checking is done by
         * the view implementation.
         */
        void ValidateInput(String device_id);

        /**
         * Receives every list unpacked from the parsed reply, matched by position only; the first
         * two lists share the element type CreateExperience, so swapping them still compiles but
         * hands each list to the wrong place.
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
         * Gets the error text exactly as the network callback delivered it.
         */
        void FailedResponse(String error);

        /**
         * The presenter shown in this package calls neither progress method, so showing and hiding
         * around a request is left to the view's own code.
         */
        void showProgressDialog();

        void hideProgressDialog();
    }

    /**
     * Called by the view for user actions and by the model for results.
     */
    interface Presenter {


        /**
         * Takes no data, unlike the notes contract, and the language presenter's implementation
         * does nothing.
         */
        void onViewCreated();

        void onValidateInput(String device_id);

        /**
         * The categories string carries the selected languages and is sent under the
         * languages_known key.
         */
        void onSubmitLanguageValues(String user_id, String exp_id, String categories);

        /**
         * Same twenty-two lists in the same order as the view's SuccessResponse, which it forwards
         * to.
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
         * Returns nothing; the outcome reaches the caller only through the presenter's success or
         * failure callback.
         */
        void SubmitLanguageValues(String user_id, String exp_id, String categories);
    }
}
