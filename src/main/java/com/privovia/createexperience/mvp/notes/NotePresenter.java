/*
 * Relays between the notes view and its model, and adds a prefill step: onViewCreated hands saved
 * notes straight to the view. It creates its model in the constructor with itself as the callback
 * target, so presenter and model reference each other. Submissions go to the model, and the
 * model's results come back here and are passed on to the view unchanged.
 */
package com.privovia.createexperience.mvp.notes;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class NotePresenter implements NoteContractor.Presenter{

    /**
     * Assigned only in the constructor, without a null check; all outcomes and prefill data go to
     * it.
     */
    private NoteContractor.View view;
    private NoteContractor.Model model;

    public NotePresenter(NoteContractor.View view){
        this.view=view;
        // Passing this lets the model call back; no other code in the package constructs the
        // model.
        this.model=new NoteModel(this);
    }

    @Override
    public void onViewCreated(List<CreateExperience.NoteTOGuest> noteToGuestList) {
        // Passes the list through untouched, so an empty or null list reaches the view as is.
        view.SetPreviousData(noteToGuestList);
    }

    @Override
    public void onValidateInput(String device_id) {
        view.ValidateInput(device_id);
    }

    @Override
    public void onSubmitValues(String user_id, String exp_id, String categories) {
        // No result is returned; it arrives later through onSuccessResponse or onFailedResponse.
        model.SubmitValues(user_id,exp_id,categories);
    }

    @Override
    public void onSuccessResponse(List<CreateExperience> experienceIdList, List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitleList, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteToGuestList, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList) {
        // Argument order mirrors the model's call and the view's SuccessResponse; all three must
        // change together.
        view.SuccessResponse(experienceIdList,stepCompletedList,categoriesFieldsList,languageFieldsList,currencyFieldsList,basicList,languageList,organisationList,experienceTitleList,timingList,tagLineList,photosList,whatYouWillDoList,whereYouWillBeList,whereWeWillMeetList,whatYouWillProvideList,noteToGuestList,aboutYouList,guestRequirementList,groupSizeList,priceList,cancellationPolicyList);
    }
    @Override
    public void onFailedResponse(String error) {
        // Forwards the failure text unchanged.
        view.FailedResponse(error);
    }
}
