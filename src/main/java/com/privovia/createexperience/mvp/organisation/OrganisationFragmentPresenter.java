/*
 * Relays calls between the organisation view and its model without changing any data. View events
 * go to the model or straight back to the view, and server results from the model go to the view.
 * The constructor builds the model with itself as the callback target, so presenter and model
 * refer to each other and the model exists as soon as the presenter does. The view reference is
 * set once and never replaced.
 */
package com.privovia.createexperience.mvp.organisation;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class OrganisationFragmentPresenter implements OrganisationFragmentContractor.Presenter {
    private OrganisationFragmentContractor.View view;
    /**
     * Created here rather than passed in, so each presenter owns exactly one model.
     */
    private OrganisationFragmentContractor.Model model;

    public OrganisationFragmentPresenter(OrganisationFragmentContractor.View view) {
        this.view = view;
        // Passing this lets the model call onSuccessResponse and onFailedResponse when its request
        // completes.
        model = new OrganisationFragmentModel(this);
    }


    @Override
    public void onViewCreated(List<CreateExperience.Organisation> organisationList) {
        // A round trip with no processing: the list handed in at view creation goes straight back
        // to SetPreviousData.
        view.SetPreviousData(organisationList);
    }

    @Override
    public void onValidateInput(String organisation, String description) {
        // No validation happens in the presenter; the rules live in the view's ValidateInput.
        view.ValidateInput(organisation, description);
    }

    @Override
    public void onSubmitOrganisationValues(String user_id, String exp_id, String
            organisation, String description) {
        // Returns before the request finishes; the result arrives later via onSuccessResponse or
        // onFailedResponse.
        model.SubmitOrganisationValues(user_id, exp_id, organisation, description);
    }

    @Override
    public void onSuccessResponse(List<CreateExperience> experienceIdlist,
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
                                  List<CreateExperience.CancellationPolicy> policy_value) {
        // Forwards all twenty-two lists in the order received; reordering here would hand lists of
        // the same type to the wrong view parameter.
        view.SuccessResponse(experienceIdlist, stepCompletedList, ca_parentid_list,
                languageFieldslist, currencyFieldList, basicList, languageList, organisationList,
                experienceTitlelist, timing_id_list, captionList, imageList, whatyoudoID_List,
                whereyoubeID_List, mettingID_List, provideID_List, noteID_List,
                id_flow_aboutyou, strList, min_Guest_Size, currency_value, policy_value);
    }

    @Override
    public void onFailedResponse(String message) {
        // The message is the reason string from the web callback, unchanged.
        view.FailedResponse(message);
    }
}
