/*
 * Presenter for the what-you-will-do step, holding one view and a model it creates. Earlier saved
 * entries, input to check and server results all go to the view. Only the submit goes to the
 * model, whose success or failure comes back through onSuccessResponse or onFailedResponse.
 */
package com.privovia.createexperience.mvp.wywd;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class WywdPresenter implements WywdContractor.Presenter {

    private WywdContractor.Model model;
    private WywdContractor.View view;

    public WywdPresenter(WywdContractor.View view) {
        // Passing this lets the model call back. The model is made before the view is stored, and
        // the constructor starts no request.
        model = new WywdModel(this);
        this.view = view;
    }

    @Override
    public void onViewCreated(List<CreateExperience.WhatYouWillDo> whatYouWillDoList) {
        // The list is passed on as given; this presenter neither loads nor checks it.
        view.SetPreviousData(whatYouWillDoList);
    }

    @Override
    public void onValidateInput(String s) {
        view.ValidateInput(s);
    }

    @Override
    public void onSubmitValues(String string,String exp_id, String what_we_do) {
        // The first argument is the user id; it goes to the model unchanged.
        model.SubmitValues(string, exp_id, what_we_do);
    }

    @Override
    public void onSuccessResponse(List<CreateExperience> createExperiences, List<CreateExperience> createExperiences1, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitleList, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList) {
        // All 22 lists go to the view unchanged, in the order the model used.
        view.SuccessResponse(createExperiences,createExperiences1,categoriesFieldsList,languageFieldsList,currencyFieldsList,basicList,languageList,organisationList,experienceTitleList,timingList,tagLineList,photosList,whatYouWillDoList,whereYouWillBeList,whereWeWillMeetList,whatYouWillProvideList,noteTOGuestList,aboutYouList,guestRequirementList,groupSizeList,priceList,cancellationPolicyList);
    }

    @Override
    public void onFailedResponse(String error_msg) {
        view.FailedResponse(error_msg);
    }

}
