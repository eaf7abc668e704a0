/*
 * Relays calls between the about view and AboutModel without altering data or holding any state
 * beyond the two references. View-initiated calls go back to the view for pre-filling and
 * validation, or on to the model for submission. The model's success and failure callbacks are
 * passed to the view's SuccessResponse and FailedResponse.
 */
package com.privovia.createexperience.mvp.about;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class AboutPresenter implements AboutContractor.Presenter {
    private AboutContractor.Model model;
    private AboutContractor.View view;

    /**
     * The model is created before view is set. AboutModel's constructor only stores the reference,
     * so no reply can arrive while view is still null.
     */
    public AboutPresenter(AboutContractor.View view) {
        model = new AboutModel(this);
        this.view = view;
    }

    @Override
    public void onViewCreated(List<CreateExperience.AboutYou> aboutYouList) {
        // Hands the saved about-you entries back to the view for pre-filling.
        view.SetPreviousData(aboutYouList);
    }

    @Override
    public void onValidateInput(String aboutHost) {
        // The text to check comes from the view and returns to it; the presenter does no
        // validation itself.
        view.ValidateInput(aboutHost);
    }

    @Override
    public void onSubmitValues(final String user_id, final String experience_id, final String aboutHost) {
        // Values are passed on as given; any check on aboutHost must happen before this call.
        model.SubmitValues(user_id, experience_id, aboutHost);
    }

    /**
     * Invoked by AboutModel's success callback. It forwards the 22 lists in the order received,
     * which must stay aligned with AboutContractor.View.SuccessResponse.
     */
    @Override
    public void onSuccessResponse(List<CreateExperience> experienceIdList, List<CreateExperience> stepCompletedList,
                                  List<CreateExperience.CategoriesFields> categoriesFields,
                                  List<CreateExperience.LanguageFields> languageFields,
                                  List<CreateExperience.CurrencyFields> currencyFields,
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
                                  List<CreateExperience.CancellationPolicy> cancellationPolicyList) {
        view.SuccessResponse(experienceIdList,stepCompletedList, categoriesFields, languageFields, currencyFields, basicList, languageList, organisationList, experienceTitles, timingList,
                tagLineList, photosList, whatYouWillDoList, whereYouWillBeList,
                whereWeWillMeetList, whatYouWillProvideList, noteTOGuestList,
                aboutYouList, guestRequirementList, groupSizeList, priceList, cancellationPolicyList);
    }

    @Override
    public void onFailedResponse(String message) {
        // Forwards the request's error message as is.
        view.FailedResponse(message);
    }
}
