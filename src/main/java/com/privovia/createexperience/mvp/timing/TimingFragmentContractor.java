/*
 * Declares the contract for the schedule timing step. The View shows progress, the current list of
 * scheduled dates, a minimum date, date dialogs, a toast, failures and the full experience record.
 * The Model loads the experience, and adds, deletes or changes the status of schedule dates for a
 * user and experience. The Presenter receives the Model's results through setPreviousData for a
 * refreshed timing list, onShowToastResponse, onFailedResponse and a 22-list success callback. The
 * success signatures on View and Presenter must stay identical in order and types.
 */
package com.privovia.createexperience.mvp.timing;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

/**
 * Only a container for the nested View, Model and Presenter interfaces; it declares nothing
 * itself.
 */
public interface TimingFragmentContractor
{
    /**
     * Implemented by the screen. SetPreviousData takes just the timing list, while SuccessResponse
     * takes every section of the experience, timing among them.
     */
    interface View
    {
        void showProgressDialog();

        void hideProgressDialog();

        // set previous data
        void SetPreviousData(List<CreateExperience.Timing> timingList);

        // set min date
        void SetMinDate(String minDate);

        // add date
        void AddScheduleDate();

        // show from or to date dialog
        void ShowFromDateDialog(int day);

        // failed response
        void FailedResponse(String msg);

        // show toast message
        void ShowToastResponse();

        // success response
        void SuccessResponse(
                List<CreateExperience> experienceIdList,
                List<CreateExperience> stepCompletedList,
                List<CreateExperience.CategoriesFields> categoriesFieldsList,
                List<CreateExperience.LanguageFields> languageFieldsList,
                List<CreateExperience.CurrencyFields> currencyFieldsList,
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
                List<CreateExperience.CancellationPolicy> cancellationPolicyList);
    }

    /**
     * All four operations take the user id and experience id, and the last two also name a date by
     * its id. The status string is declared as plain text, and the model passes it on without
     * checking it.
     */
    interface Model
    {

        // get previous data
        void GetPreviousData(String userId, String expId);

        // submit schedule date
        void SubmitScheduleDate(String userId, String expId, String fromDate, String toDate);

        // delete schedule date
        void DeleteSchedule(String userId, String expId, String dateId);

        // change schedule status
        void ChangeScheduleStatus(String userId, String expId, String dateId, String status);
    }

    /**
     * setPreviousData is the only member without the on prefix. TimingFragmentModel calls it with
     * the timing list from the reply after a submit, a delete or a status change. It calls
     * onShowToastResponse only after a submit.
     */
    interface Presenter
    {
        // get previous data
        void onGetPreviousData(String userId, String expId);

        // set previous data
        void setPreviousData(List<CreateExperience.Timing> timingList);

        // set min date
        void onSetMinDate(String minDate);

        // add date
        void onAddScheduleDate();

        // show from or to date dialog
        void onShowFromDateDialog(int day);

        // submit the schedule date
        void onSubmitScheduleDate(String userId, String expId, String fromDate, String toDate);

        // show toast response
        void onShowToastResponse();

        // delete schedule date
        void onDeleteSchedule(String userId, String expId, String dateId);

        // change schedule status
        void onChangeScheduleStatus(String userId, String expId, String dateId, String status);

        // failed response
        void onFailedResponse(String msg);

        // success response
        void onSuccessResponse(
                List<CreateExperience> experienceIdList,
                List<CreateExperience> stepCompletedList,
                List<CreateExperience.CategoriesFields> categoriesFieldsList,
                List<CreateExperience.LanguageFields> languageFieldsList,
                List<CreateExperience.CurrencyFields> currencyFieldsList,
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
                List<CreateExperience.CancellationPolicy> cancellationPolicyList);
    }
}
