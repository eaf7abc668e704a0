/*
 * Connects the title step's screen to its model with one forwarding call per method. Saved titles
 * and text to check go straight to the View. A submit goes to the model, whose success or failure
 * callback comes back here and is passed to the View unchanged. Apart from the view and model
 * references it holds no state and does no checking.
 */
package com.privovia.createexperience.mvp.exptitle;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class TitleFragmentPresenter implements TitleFragmentContractor.Presenter {

    /**
     * The screen given to the constructor and the model the constructor builds; neither is
     * reassigned here.
     */
    private TitleFragmentContractor.View view;
    private TitleFragmentContractor.Model model;

    /**
     * The model gets this presenter so its web callbacks can report back.
     */
    public TitleFragmentPresenter(TitleFragmentContractor.View view) {
        this.model = new TitleFragmentModel(this);
        this.view = view;
    }

    /**
     * Despite its name, it takes the saved title list and sends it to SetPreviousData.
     */
    @Override
    public void onViewCreated(List<CreateExperience.ExperienceTitle> experienceTitleArrayList) {
        this.view.SetPreviousData(experienceTitleArrayList);
    }

    /**
     * Checking the text is left to the View.
     */
    @Override
    public void onValidateInput(String text) {
        this.view.ValidateInput(text);
    }

    /**
     * Arguments reach the model in the same order: user id, experience id, title.
     */
    @Override
    public void onSubmitTitleValues(String userId, String expId, String title) {
        this.model.SubmitTitleValues(userId,expId,title);
    }

    /**
     * Keeps the twenty-two lists in the order received when passing them to the View.
     */
    @Override
    public void onSuccessResponse(List<CreateExperience> experienceListItem, List<CreateExperience> getStepCompleteItem, List<CreateExperience.CategoriesFields> getCategoriesFieldsItem, List<CreateExperience.LanguageFields> getLanguageFieldsItem, List<CreateExperience.CurrencyFields> getCurrencyFieldsItem, List<CreateExperience.Basic> getBasicItem, List<CreateExperience.Language> getLanguageItem, List<CreateExperience.Organisation> getOrganisationItem, List<CreateExperience.ExperienceTitle> experienceTitlesItem, List<CreateExperience.Timing> getTimingItem, List<CreateExperience.TagLine> getTagLineItem, List<CreateExperience.Photos> getPhotosItem, List<CreateExperience.WhatYouWillDo> getWhatYouWillDoItem, List<CreateExperience.WhereYouWillBe> getWhereYouWillBeItem, List<CreateExperience.WhereWeWillMeet> getWhereWeWillMeetItem, List<CreateExperience.WhatYouWillProvide> getWhatYouWillProvideItem, List<CreateExperience.NoteTOGuest> getNoteTOGuestItem, List<CreateExperience.AboutYou> getAboutYouItem, List<CreateExperience.GuestRequirement> getGuestRequirementItem, List<CreateExperience.GroupSize> getGroupSizeItem, List<CreateExperience.Price> getPriceItem, List<CreateExperience.CancellationPolicy> getCancellationPolicyItem) {
        this.view.SuccessResponse(experienceListItem,
                getStepCompleteItem,
                getCategoriesFieldsItem,
                getLanguageFieldsItem,
                getCurrencyFieldsItem,
                getBasicItem,
                getLanguageItem,
                getOrganisationItem,
                experienceTitlesItem,
                getTimingItem,
                getTagLineItem,
                getPhotosItem,
                getWhatYouWillDoItem,
                getWhereYouWillBeItem,
                getWhereWeWillMeetItem,
                getWhatYouWillProvideItem,
                getNoteTOGuestItem,
                getAboutYouItem,
                getGuestRequirementItem,
                getGroupSizeItem,
                getPriceItem,
                getCancellationPolicyItem);
    }

    /**
     * Passes the failure text from the model to the View.
     */
    @Override
    public void onFailedResponse(String message) {
        this.view.FailedResponse(message);
    }

}
