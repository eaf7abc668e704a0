/*
 * Connects the basic step's screen to its model. Each call from the screen is handed to the
 * matching View method with the same arguments, except a submit, which goes to the model. The
 * model in turn calls back onSuccessResponse or onFailedResponse, and those pass the results to
 * the View unchanged. The presenter keeps no data of its own beyond references to the view and the
 * model it builds, and it does no validation or conversion itself.
 */
package com.privovia.createexperience.mvp.basic;

import android.widget.AdapterView;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

/**
 * Implements each Presenter operation as a single forwarding call.
 */
public class BasicFragmentPresenter implements BasicFragmentContractor.Presenter {

    /**
     * The screen that receives every forwarded call and result; set in the constructor and not
     * reassigned here.
     */
    private BasicFragmentContractor.View view;
    /**
     * Typed as the interface, but the constructor always assigns a BasicFragmentModel.
     */
    private BasicFragmentContractor.Model model;

    /**
     * Builds its own model and hands it this presenter so the model can report server replies
     * back; callers supply only the view.
     */
    public BasicFragmentPresenter(BasicFragmentContractor.View view) {
        this.model = new BasicFragmentModel(this);
        this.view = view;
    }

    /**
     * The parameter shadows the view field, so this.view selects the screen while the argument is
     * the inflated layout passed through to spinnerAdapters.
     */
    @Override
    public void onViewCreated(android.view.View view) {
        this.view.spinnerAdapters(view);
    }

    /**
     * Despite its name it returns nothing; the screen resolves the category from parent and
     * position.
     */
    @Override
    public void getCategoryId(AdapterView<?> parent, int position) {
        this.view.setCategoryId(parent, position);
    }

    /**
     * Passes the adapter view on so the screen can attach its own listeners.
     */
    @Override
    public void onTextChangeListeners(AdapterView<?> parent) {
        this.view.TextChangeListeners(parent);
    }

    /**
     * Validation logic lives in the View implementation; this only triggers it.
     */
    @Override
    public void onValidateInput() {
        this.view.ValidateInput();
    }

    /**
     * Both loaders pass the same saved Basic list to the screen, one for the type field and one
     * for the category.
     */
    @Override
    public void LoadPreviousTypeData(List<CreateExperience.Basic> basicArrayList) {
        this.view.LoadPreviousTypeData(basicArrayList);
    }

    @Override
    public void LoadPreviousCategoryData(List<CreateExperience.Basic> basicArrayList) {
        this.view.LoadPreviousCategoryData(basicArrayList);
    }

    /**
     * The last parameter, selectedItem, is sent to the model as categoryId and then to the server
     * as category_id, so the screen must pass the category id here.
     */
    @Override
    public void onSubmitBasicValues(String userId, String expId, long expType, String totalCountDate,
                                    String totalCountHours, String selectedItem) {
        this.model.SubmitBasicValues(userId,expId,expType,totalCountDate,totalCountHours, selectedItem);
    }

    /**
     * Called from the model's success callback; the twenty-two lists keep their order when handed
     * to the View.
     */
    @Override
    public void onSuccessResponse(List<CreateExperience> experienceListItem,
                                  List<CreateExperience> getStepCompleteItem,
                                  List<CreateExperience.CategoriesFields> getCategoriesFieldsItem,
                                  List<CreateExperience.LanguageFields> getLanguageFieldsItem,
                                  List<CreateExperience.CurrencyFields> getCurrencyFieldsItem,
                                  List<CreateExperience.Basic> getBasicItem,
                                  List<CreateExperience.Language> getLanguageItem,
                                  List<CreateExperience.Organisation> getOrganisationItem,
                                  List<CreateExperience.ExperienceTitle> experienceTitlesItem,
                                  List<CreateExperience.Timing> getTimingItem,
                                  List<CreateExperience.TagLine> getTagLineItem,
                                  List<CreateExperience.Photos> getPhotosItem,
                                  List<CreateExperience.WhatYouWillDo> getWhatYouWillDoItem,
                                  List<CreateExperience.WhereYouWillBe> getWhereYouWillBeItem,
                                  List<CreateExperience.WhereWeWillMeet> getWhereWeWillMeetItem,
                                  List<CreateExperience.WhatYouWillProvide> getWhatYouWillProvideItem,
                                  List<CreateExperience.NoteTOGuest> getNoteTOGuestItem,
                                  List<CreateExperience.AboutYou> getAboutYouItem,
                                  List<CreateExperience.GuestRequirement> getGuestRequirementItem,
                                  List<CreateExperience.GroupSize> getGroupSizeItem,
                                  List<CreateExperience.Price> getPriceItem,
                                  List<CreateExperience.CancellationPolicy> getCancellationPolicyItem) {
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
     * Called from the model's failure callback with the message the web helper reported.
     */
    @Override
    public void onFailedResponse(String message) {
        this.view.FailedResponse(message);
    }

}
