/*
 * Defines the contract for the about-the-host step of creating an experience. A model sends one
 * text value with the user and experience ids, a view pre-fills, validates and shows results, and
 * a presenter links them. Calls flow from view to presenter to model for submission, and from
 * model to presenter to view for the server reply. Success is delivered as 22 lists and failure as
 * a message.
 */
package com.privovia.createexperience.mvp.about;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface AboutContractor {
    interface Model {
        /**
         * Three strings only; AboutModel puts them under user_id, exp_id and about_host.
         */
        void SubmitValues(final String user_id, final String experience_id, final String aboutHost);
    }

    interface View {
        void showProgressDialog();
        void hideProgressDialog();
        /**
         * Receives earlier saved about-you entries so the text field can be filled before editing.
         */
        void SetPreviousData(List<CreateExperience.AboutYou> aboutYouList);
        /**
         * The text to check is passed in, so the presenter hands back exactly the value the view
         * supplied.
         */
        void ValidateInput(String aboutHost);
        /**
         * Same 22-list order as the other success callbacks in this flow. The first two share the
         * type List<CreateExperience>, so the compiler will not catch them being swapped.
         */
        void SuccessResponse(List<CreateExperience> experienceIdList, List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoriesFields,
                             List<CreateExperience.LanguageFields> languageFields, List<CreateExperience.CurrencyFields> currencyFields, List<CreateExperience.Basic> basicList,
                             List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timingList,
                             List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList,
                             List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList,
                             List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList);
        void FailedResponse(String message);
    }

    interface Presenter {
        void onViewCreated(List<CreateExperience.AboutYou> aboutYouList);
        /**
         * Receives the text to validate and returns it to the view unchanged.
         */
        void onValidateInput(String aboutHost);
        void onSubmitValues(final String user_id, final String experience_id, final String aboutHost);
        /**
         * Order must match View.SuccessResponse exactly, since the presenter forwards
         * positionally.
         */
        void onSuccessResponse(List<CreateExperience> experienceIdList,List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoriesFields,
                                 List<CreateExperience.LanguageFields> languageFields, List<CreateExperience.CurrencyFields> currencyFields, List<CreateExperience.Basic> basicList,
                                 List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timingList,
                                 List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList,
                                 List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList,
                                 List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList);
        void onFailedResponse(String message);
    }
}
