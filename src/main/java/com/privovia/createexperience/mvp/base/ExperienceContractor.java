/*
 * Declares the three roles of the experience-editing screen: the View renders data and handles
 * screen actions, the Model loads data from the server, and the Presenter sits between them,
 * passing requests to the Model and results back to the View. The Model reports only to the
 * Presenter, which holds the View, so each server reply reaches the screen through a Presenter
 * method that has the same shape as a View method.
 */
package com.privovia.createexperience.mvp.base;

import android.view.MenuItem;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.ArrayList;
import java.util.List;

public interface ExperienceContractor {

    interface Presenter {
        void onCreate();

        void getCategoryValues(String userId);

        void getPreviousData(String expId, String userId);

        void onShowErrorMessage(String errorMessage);

        /**
         * The 22 lists run in a fixed order, and the Model, Presenter and View pass them on
         * position by position; experienceIdList and stepCompletedList share one type, so swapping
         * them would still compile.
         */
        void setPreviousData(List<CreateExperience> experienceIdList, List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList);

        void setCategoryValues(ArrayList<CreateExperience.CategoriesFields> categoriesList);

        void setupToolBar();

        /**
         * Receives a section position from 1 to 17, as ExperiencePresenter.onClick numbers the
         * section buttons, and the presenter passes it straight to the View.
         */
        void findInCompletedSteps(int position);

        /**
         * Takes the clicked widget so the presenter can turn its id into a section position.
         */
        void onClick(android.view.View view);

        void onOptionItemSelected(MenuItem item);

        void enableClickPermission();
    }

    interface View {
        void onCreateValidation();

        void setCategoryValues(ArrayList<CreateExperience.CategoriesFields> categoriesFieldsList);

        void setPreviousData(List<CreateExperience> experienceIdList, List<CreateExperience> stepCompletedList, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitles, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList);

        void showProgressDialog();

        void hideProgressDialog();

        void setupToolBar();

        void findInCompletedSteps(int position);

        /**
         * Called by the presenter when the done action in the options menu is chosen.
         */
        void ButtonContinuePressed();

        void enableClickPermission();
    }

    interface Model {
        /**
         * Implementations answer through the Presenter rather than by returning a value.
         */
        void getCategoryValues(String userId);

        void getPreviousData(String expId, String userId);
    }
}
