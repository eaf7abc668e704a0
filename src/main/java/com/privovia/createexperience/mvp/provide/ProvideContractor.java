/*
 * Declares the Model, View and Presenter roles for the screen that lists an experience's
 * what-you-will-provide items. The Model either loads the whole experience or deletes one item by
 * id. Its replies return through the Presenter, which feeds the View either a single item list or
 * the full set of 22 section lists. Which reply a load produces depends on the integer passed with
 * it.
 */
package com.privovia.createexperience.mvp.provide;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface ProvideContractor {

    interface Model {
        /**
         * The int selects the reply. In ProvideModel, 1 yields the full 22-list success callback,
         * and any other value yields only the provide list through onViewCreated. The
         * implementation names this parameter type.
         */
        void GetPreviousData(int status,String userId, String expId);

        /**
         * Removes one item by its id. The implementation sends that id as kit_id and answers with
         * the refreshed provide list.
         */
        void DeleteClicked(String userId, String expId, String id);
    }

    interface View {
        /**
         * Called both after a load with a selector other than 1 and after every successful delete,
         * so it must cope with being refilled repeatedly with the latest list.
         */
        void SetPreviousData(List<CreateExperience.WhatYouWillProvide> dataResList);

        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Receives all 22 section lists in one fixed order. The first two share the type
         * List<CreateExperience>, so keep this order identical in the Model, Presenter and View,
         * or data lands in the wrong section without a compile error.
         */
        void SuccessResponse(List<CreateExperience> experienceList
                , List<CreateExperience> stepCompletedList,
                             List<CreateExperience.CategoriesFields> categoryFieldsList,
                             List<CreateExperience.LanguageFields> languageFieldsList,
                             List<CreateExperience.CurrencyFields> currencyFieldsList,
                             List<CreateExperience.Basic> basicsList,
                             List<CreateExperience.Language> languageList,
                             List<CreateExperience.Organisation> organisationList,
                             List<CreateExperience.ExperienceTitle> experienceTitleList,
                             List<CreateExperience.Timing> timingList,
                             List<CreateExperience.TagLine> tagLineList,
                             List<CreateExperience.Photos> photoList,
                             List<CreateExperience.WhatYouWillDo> youDoList,
                             List<CreateExperience.WhereYouWillBe> youBeList,
                             List<CreateExperience.WhereWeWillMeet> weMeetList,
                             List<CreateExperience.WhatYouWillProvide> youProvideList,
                             List<CreateExperience.NoteTOGuest> noteTOGuestList,
                             List<CreateExperience.AboutYou> aboutYouList,
                             List<CreateExperience.GuestRequirement> requirementList,
                             List<CreateExperience.GroupSize> groupSizeList,
                             List<CreateExperience.Price> priceList,
                             List<CreateExperience.CancellationPolicy> policyList);

        /**
         * Gets the server's error text from either a load or a delete; nothing marks which request
         * failed.
         */
        void FailedResponse(String msg);
    }

    interface Presenter {
        /**
         * Besides its name, this is also the Model's route for delivering refreshed item lists
         * after loads and deletes.
         */
        void onViewCreated(List<CreateExperience.WhatYouWillProvide> dataResList);

        /**
         * Forwarded to Model.GetPreviousData with the same selector value.
         */
        void onGetPreviousData(int status,String userId, String expId);

        void onDeleteClicked(String userId, String expId, String id);

        /**
         * Reached only from a load whose selector is 1.
         */
        void onSuccessResponse(List<CreateExperience> experienceList
                , List<CreateExperience> stepCompletedList,
                               List<CreateExperience.CategoriesFields> categoryFieldsList,
                               List<CreateExperience.LanguageFields> languageFieldsList,
                               List<CreateExperience.CurrencyFields> currencyFieldsList,
                               List<CreateExperience.Basic> basicsList,
                               List<CreateExperience.Language> languageList,
                               List<CreateExperience.Organisation> organisationList,
                               List<CreateExperience.ExperienceTitle> experienceTitleList,
                               List<CreateExperience.Timing> timingList,
                               List<CreateExperience.TagLine> tagLineList,
                               List<CreateExperience.Photos> photoList,
                               List<CreateExperience.WhatYouWillDo> youDoList,
                               List<CreateExperience.WhereYouWillBe> youBeList,
                               List<CreateExperience.WhereWeWillMeet> weMeetList,
                               List<CreateExperience.WhatYouWillProvide> youProvideList,
                               List<CreateExperience.NoteTOGuest> noteTOGuestList,
                               List<CreateExperience.AboutYou> aboutYouList,
                               List<CreateExperience.GuestRequirement> requirementList,
                               List<CreateExperience.GroupSize> groupSizeList,
                               List<CreateExperience.Price> priceList,
                               List<CreateExperience.CancellationPolicy> policyList);

        /**
         * Called when either request fails.
         */
        void onFailedResponse(String msg);
    }
}
