/*
 * Connects the location view to MapModel by relaying each call in one direction without changing
 * the data. View events such as creation, validation, submission and autocomplete taps go either
 * straight back to a view method or on to the model. Server replies arrive from the model and are
 * handed to the view. The presenter keeps no state besides its two collaborators, so the view
 * decides how to show progress and results.
 */
package com.privovia.createexperience.mvp.Location;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class MapPresenter implements MapContractor.Presenter {
    /**
     * Created in the constructor and never replaced; MapModel holds a reference back to this
     * presenter.
     */
    private MapContractor.Model model;
    private MapContractor.View view;

    /**
     * The model is built before view is assigned. MapModel's constructor only stores the reference
     * and issues no request, so no reply can reach the view field while it is still null.
     */
    public MapPresenter(MapContractor.View view) {
        model = new MapModel(this);
        this.view = view;
    }

    @Override
    public void onViewCreated(List<CreateExperience.WhereWeWillMeet> aboutYouList) {
        // Passes the saved meeting-place entries straight back to the view to pre-fill the form.
        view.SetPreviousData(aboutYouList);
    }

    /**
     * Validation runs entirely in the view; the presenter only triggers it.
     */
    @Override
    public void onValidateInput() {
        view.ValidateInput();
    }

    /**
     * Nothing here checks the values; they go to the model as given, so any validation must happen
     * before this call.
     */
    @Override
    public void onSubmitValues(final String user_id, final String experience_id, final String city,
                             final String state, final String country, final String zipcode,
                             final String address, final double latitude, final double longitude) {
        model.SubmitValues(user_id, experience_id, city, state, country, zipcode, address, latitude, longitude);
    }

    /**
     * Called by MapModel's success callback. The 22 lists go to the view in the same order they
     * arrive, and reordering either signature breaks the match between parameter names and
     * content.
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
        view.SuccessResponse(experienceIdList, stepCompletedList, categoriesFields, languageFields, currencyFields, basicList, languageList, organisationList, experienceTitles, timingList,
                tagLineList, photosList, whatYouWillDoList, whereYouWillBeList,
                whereWeWillMeetList, whatYouWillProvideList, noteTOGuestList,
                aboutYouList, guestRequirementList, groupSizeList, priceList, cancellationPolicyList);
    }

    /**
     * Forwards the error text from the request callback unchanged.
     */
    @Override
    public void onFailedResponse(String message) {
        view.FailedResponse(message);
    }

    /**
     * Autocomplete taps go straight back to the view, without involving the model.
     */
    @Override
    public void onAutoCompleteClicked() {
        view.AutoCompleteClicked();
    }
}
