/*
 * Declares the three roles of the organisation step of experience creation. The view shows and
 * checks the organisation name and description. The presenter relays between view and model, and
 * the model submits the values to the server. Control runs from the view through
 * Presenter.onSubmitOrganisationValues to Model.SubmitOrganisationValues. The outcome comes back
 * later through Presenter.onSuccessResponse or onFailedResponse to View.SuccessResponse or
 * View.FailedResponse. A success carries twenty-two lists describing the whole experience, not
 * only the organisation list, so every implementer must accept all of them in the same positional
 * order.
 */
package com.privovia.createexperience.mvp.organisation;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface OrganisationFragmentContractor {
    interface View {
        /**
         * Receives, unchanged, the list the presenter was given in onViewCreated.
         */
        void SetPreviousData(List<CreateExperience.Organisation> organisationList);

        /**
         * The checking itself happens in the view; the presenter only forwards the two strings
         * here without looking at them.
         */
        void ValidateInput(String organisation, String description);

        /**
         * Parameters are positional and the first two share the type List<CreateExperience>, so
         * swapping them in a caller still compiles; keep the order identical to
         * Presenter.onSuccessResponse and to the model's getter order.
         */
        void SuccessResponse(List<CreateExperience> experienceIdlist,
                             List<CreateExperience> stepCompletedList,
                             List<CreateExperience.CategoriesFields> ca_parentid_list,
                             List<CreateExperience.LanguageFields> languageFieldslist,
                             List<CreateExperience.CurrencyFields> currencyFieldList,
                             List<CreateExperience.Basic> basicList,
                             List<CreateExperience.Language> languageList,
                             List<CreateExperience.Organisation> organisationList,
                             List<CreateExperience.ExperienceTitle> experienceTitlelist,
                             List<CreateExperience.Timing> timing_id_list,
                             List<CreateExperience.TagLine> captionList,
                             List<CreateExperience.Photos> imageList,
                             List<CreateExperience.WhatYouWillDo> whatyoudoID_List,
                             List<CreateExperience.WhereYouWillBe> whereyoubeID_List,
                             List<CreateExperience.WhereWeWillMeet> mettingID_List,
                             List<CreateExperience.WhatYouWillProvide> provideID_List,
                             List<CreateExperience.NoteTOGuest> noteID_List,
                             List<CreateExperience.AboutYou> id_flow_aboutyou,
                             List<CreateExperience.GuestRequirement> strList,
                             List<CreateExperience.GroupSize> min_Guest_Size,
                             List<CreateExperience.Price> currency_value,
                             List<CreateExperience.CancellationPolicy> policy_value);

        /**
         * Gets the failure reason string from the web callback, passed through the presenter
         * unchanged.
         */
        void FailedResponse(String message);

        void showProgressDialog();

        void hideProgressDialog();
    }

    interface Presenter {
        void onViewCreated(List<CreateExperience.Organisation> organisationList);

        void onValidateInput(String organisation, String description);

        /**
         * Takes user_id before exp_id; the model puts each under its own form key, and the
         * compiler cannot catch a swap of these two strings.
         */
        void onSubmitOrganisationValues(String user_id, String exp_id, String organisation,
                                        String description);

        /**
         * Mirrors View.SuccessResponse parameter for parameter; the presenter forwards them in the
         * same order.
         */
        void onSuccessResponse(List<CreateExperience> experienceIdlist,
                               List<CreateExperience> stepCompletedList,
                               List<CreateExperience.CategoriesFields> ca_parentid_list,
                               List<CreateExperience.LanguageFields> languageFieldslist,
                               List<CreateExperience.CurrencyFields> currencyFieldList,
                               List<CreateExperience.Basic> basicList,
                               List<CreateExperience.Language> languageList,
                               List<CreateExperience.Organisation> organisationList,
                               List<CreateExperience.ExperienceTitle> experienceTitlelist,
                               List<CreateExperience.Timing> timing_id_list,
                               List<CreateExperience.TagLine> captionList,
                               List<CreateExperience.Photos> imageList,
                               List<CreateExperience.WhatYouWillDo> whatyoudoID_List,
                               List<CreateExperience.WhereYouWillBe> whereyoubeID_List,
                               List<CreateExperience.WhereWeWillMeet> mettingID_List,
                               List<CreateExperience.WhatYouWillProvide> provideID_List,
                               List<CreateExperience.NoteTOGuest> noteID_List,
                               List<CreateExperience.AboutYou> id_flow_aboutyou,
                               List<CreateExperience.GuestRequirement> strList,
                               List<CreateExperience.GroupSize> min_Guest_Size,
                               List<CreateExperience.Price> currency_value,
                               List<CreateExperience.CancellationPolicy> policy_value);

        void onFailedResponse(String message);
    }

    interface Model {
        /**
         * Returns nothing; the server's answer arrives later through the presenter's
         * onSuccessResponse or onFailedResponse.
         */
        void SubmitOrganisationValues(String user_id, String exp_id, String organisation,
                                      String description);
    }
}
