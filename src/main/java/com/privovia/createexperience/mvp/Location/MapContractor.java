/*
 * Defines the contract for the location step of creating an experience. A model sends the address
 * and coordinates to a server, a view shows and validates the form, and a presenter sits between
 * them. The view calls presenter methods, and the presenter forwards submissions to the model. The
 * model reports back through onSuccessResponse or onFailedResponse, which the presenter relays to
 * the view's SuccessResponse or FailedResponse. Each on-prefixed presenter method has a view or
 * model counterpart of the same shape.
 */
package com.privovia.createexperience.mvp.Location;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface MapContractor {
    /**
     * Implemented by MapModel, which turns the nine values into one request; latitude and
     * longitude stay doubles here and become text only when the request map is built.
     */
    interface Model {
        void SubmitValues(final String user_id, final String experience_id, final String city,
                              final String state, final String country, final String zipcode,
                              final String address, final double latitude, final double longitude);
    }

    interface View {
        void showProgressDialog();
        void hideProgressDialog();
        /**
         * Receives earlier saved meeting-place entries so the form can be filled before editing;
         * the list holds WhereWeWillMeet entries.
         */
        void SetPreviousData(List<CreateExperience.WhereWeWillMeet> aboutYouList);
        /**
         * Takes no arguments, so whatever it checks has to come from the view's own state rather
         * than from the presenter.
         */
        void ValidateInput();
        /**
         * Receives the parsed server reply as 22 lists in a fixed order that the model and
         * presenter repeat exactly. The first two share the type List<CreateExperience>, so
         * swapping them would still compile, while swapping any of the others would not.
         */
        void SuccessResponse(List<CreateExperience> experienceIdList, List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoriesFields,
                             List<CreateExperience.LanguageFields> languageFields, List<CreateExperience.CurrencyFields> currencyFields, List<CreateExperience.Basic> basicList,
                             List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timingList,
                             List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList,
                             List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList,
                             List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList);
        void FailedResponse(String message);
        void AutoCompleteClicked();
    }

    interface Presenter {
        /**
         * The presenter hands this list straight back to View.SetPreviousData.
         */
        void onViewCreated(List<CreateExperience.WhereWeWillMeet> aboutYouList);
        void onValidateInput();
        void onSubmitValues(final String user_id, final String experience_id, final String city,
                              final String state, final String country, final String zipcode,
                              final String address, final double latitude, final double longitude);
        /**
         * Same 22-list order as View.SuccessResponse; the presenter passes the lists on
         * positionally, so both signatures must change together.
         */
        void onSuccessResponse(List<CreateExperience> experienceIdList, List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoriesFields,
                                 List<CreateExperience.LanguageFields> languageFields, List<CreateExperience.CurrencyFields> currencyFields, List<CreateExperience.Basic> basicList,
                                 List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timingList,
                                 List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList,
                                 List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList,
                                 List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList);

        void onFailedResponse(String message);
        /**
         * Has no model counterpart; the tap is handled entirely by the view.
         */
        void onAutoCompleteClicked();
    }
}
