/*
 * Defines the three roles of the basic step of experience creation. The View sets up spinners,
 * checks input and shows results; the Model sends the step's values to the server; the Presenter
 * sits between them. BasicFragmentPresenter passes each Presenter call on to a matching View or
 * Model method with the same arguments. A submit goes from the Presenter to the Model, and the
 * server reply comes back from the Model through the Presenter to the View as twenty-two lists in
 * one fixed order.
 */
package com.privovia.createexperience.mvp.basic;

import android.widget.AdapterView;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

/**
 * Groups the View, Model and Presenter contracts for the basic step so each side is written
 * against an interface.
 */
public interface BasicFragmentContractor {

    /**
     * Implemented by the screen; the presenter calls these methods to set up widgets, react to
     * selections and show server results.
     */
    interface View {

        /**
         * Receives the inflated root view so the implementation can find and fill its spinners;
         * reached through Presenter.onViewCreated.
         */
        void spinnerAdapters(android.view.View view);

        /**
         * Given the spinner that changed and the chosen index, so the implementation can read the
         * category at that index; reached through Presenter.getCategoryId.
         */
        void setCategoryId(AdapterView<?> parent, int positon);

        /**
         * Receives the adapter view whose input changes should be watched; reached through
         * Presenter.onTextChangeListeners.
         */
        void TextChangeListeners(AdapterView<?> parent);

        /**
         * Takes no arguments, so the implementation must read the current field values itself
         * before deciding whether a submit may go ahead.
         */
        void ValidateInput();

        /**
         * Both loaders take the same list of Basic entries, letting the screen refill the type and
         * the category separately from values saved earlier.
         */
        void LoadPreviousTypeData(List<CreateExperience.Basic> basicArrayList);

        void LoadPreviousCategoryData(List<CreateExperience.Basic> basicArrayList);

        /**
         * Receives the parsed server reply as twenty-two lists in the order BasicFragmentModel
         * reads them. The first two share the element type CreateExperience, so swapping them
         * would still compile but would hand the wrong data to the screen.
         */
        void SuccessResponse(List<CreateExperience> experienceListItem,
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
                             List<CreateExperience.CancellationPolicy> getCancellationPolicyItem);

        /**
         * Carries the failure text from the web callback unchanged.
         */
        void FailedResponse(String message);

        /**
         * The presenter does not call the two progress toggles, so the screen must pair show and
         * hide around a submit on its own.
         */
        void showProgressDialog();

        void hideProgressDialog();
    }

    /**
     * Holds one operation, sending the basic step's values to the server; results come back
     * through the presenter, not as a return value.
     */
    interface Model {
        /**
         * expType is a number while the two totals and the category id are strings; the model
         * converts expType to text before sending.
         */
        void SubmitBasicValues(String userId, String expId, long expType, String totalCountDate, String totalCountHours, String categoryId);
    }

    /**
     * Entry points the screen calls; most hand straight to a View method, and only the submit
     * reaches the Model.
     */
    interface Presenter {
        void onViewCreated(android.view.View view);

        /**
         * Named as a getter but returns nothing; it forwards parent and position to
         * View.setCategoryId.
         */
        void getCategoryId(AdapterView<?> parent, int position);

        void onTextChangeListeners(AdapterView<?> parent);

        void onValidateInput();

        /**
         * Mirror the View loaders of the same name so saved Basic data can be pushed through the
         * presenter.
         */
        void LoadPreviousTypeData(List<CreateExperience.Basic> basicArrayList);

        void LoadPreviousCategoryData(List<CreateExperience.Basic> basicArrayList);

        /**
         * The last argument is the category id as sent to the server under category_id.
         */
        void onSubmitBasicValues(String userId, String expId, long expType, String totalCountDate, String totalCountHours, String categoryId);

        /**
         * Called by the model on a successful reply; it must keep the list order of
         * View.SuccessResponse because the lists are passed on by position.
         */
        void onSuccessResponse(List<CreateExperience> experienceListItem,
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
                               List<CreateExperience.CancellationPolicy> getCancellationPolicyItem);

        /**
         * Called by the model when the web request fails.
         */
        void onFailedResponse(String message);
    }
}
