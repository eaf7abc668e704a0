/*
 * Contract for the what-you-will-do step: the view reports input and submit, the presenter
 * forwards the submit to the model, and the model's result comes back through the presenter to the
 * view.
 */
package com.privovia.createexperience.mvp.wywd;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface WywdContractor {

    public interface Model {
        /**
         * One call sends the user id, experience id and entered text together. There is no load
         * call here; earlier entries reach the presenter through onViewCreated.
         */
        void SubmitValues(String user_id,String exp_id, String what_we_do);

    }


    public interface View {

        void showProgressDialog();

        void hideProgressDialog();

        void SetPreviousData(List<CreateExperience.WhatYouWillDo> whatYouWillDoList);

        /**
         * Validation lives in the view; the presenter only relays the string to it.
         */
        void ValidateInput(String s);

        /**
         * Takes the whole experience as 22 lists in a fixed order, one per section. The first two
         * share a type, so a swap still compiles and has to be caught by eye.
         */
        void SuccessResponse(List<CreateExperience> createExperiences, List<CreateExperience> createExperiences1, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitleList, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList);

        void FailedResponse(String error_msg);
    }


    public interface Presenter {


        void onViewCreated(List<CreateExperience.WhatYouWillDo> whatYouWillDoList);

        void onValidateInput (String s);

        void onSubmitValues(String string,String exp_id, String what_we_do);

        /**
         * Mirrors View.SuccessResponse parameter for parameter. A change to one needs the same
         * change to the other and to the model's call.
         */
        void onSuccessResponse(List<CreateExperience> createExperiences, List<CreateExperience> createExperiences1, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitleList, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList);

        /**
         * The error text is relayed unchanged to View.FailedResponse.
         */
        void onFailedResponse(String error_msg);
    }


}
