/*
 * Presenter for the timing step: it turns view events into model calls and model results into view
 * updates, and keeps one model and one view for its whole life. Loading earlier data shows a
 * progress dialog and asks the model; setPreviousData then fills the view and closes the dialog.
 * Date dialog, min date, toast and add-schedule requests go straight back to the view. Delete,
 * status change and submit go straight to the model, with no dialog. Server results come in
 * through onSuccessResponse or onFailedResponse and reach the view unchanged.
 */
package com.privovia.createexperience.mvp.timing;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public class TimingFragmentPresenter implements TimingFragmentContractor.Presenter {

    private TimingFragmentContractor.Model model;
    private TimingFragmentContractor.View view;

    /**
     * The model is built with this presenter as its callback target, so each presenter owns its
     * own fresh model; the view is kept as given.
     */
    public TimingFragmentPresenter(TimingFragmentContractor.View view) {
        model = new TimingFragmentModel(this);
        this.view = view;
    }
    @Override
    public void onGetPreviousData(String user_id, String exp_id) {
        view.showProgressDialog();
        model.GetPreviousData(user_id, exp_id);
    }

    @Override
    public void setPreviousData(List<CreateExperience.Timing> timingList) {
        // The list reaches the view before the dialog is hidden, so the data is already in place
        // when the dialog closes.
        view.SetPreviousData(timingList);
        view.hideProgressDialog();
    }

    @Override
    public void onShowFromDateDialog(int setFrom) {
        view.ShowFromDateDialog(setFrom);
    }

    @Override
    public void onShowToastResponse() {
        view.ShowToastResponse();
    }

    @Override
    public void onSetMinDate(String s) {
        view.SetMinDate(s);
    }

    @Override
    public void onAddScheduleDate() {
        view.AddScheduleDate();
    }

    @Override
    public void onDeleteSchedule(String exp_id, String time_id, String adapterPosition) {
        model.DeleteSchedule(exp_id, time_id, adapterPosition);
    }

    @Override
    public void onChangeScheduleStatus(String exp_id, String time_id, String adapterPosition, String s) {
        model.ChangeScheduleStatus(exp_id, time_id, adapterPosition, s);
    }

    @Override
    public void onSubmitScheduleDate(String user_id, String exp_id, String mExpFrom, String mExpTo) {
        model.SubmitScheduleDate(user_id, exp_id, mExpFrom, mExpTo);
    }

    @Override
    public void onSuccessResponse(List<CreateExperience> createExperiences, List<CreateExperience> createExperiences1, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitleList, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> noteTOGuestList, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList) {
    // All 22 lists pass through in the order they were received. Arguments are matched by
    // position, and createExperiences and createExperiences1 share a type, so swapping them here
    // or in the view signature would still compile.
    view.SuccessResponse(createExperiences, createExperiences1, categoriesFieldsList, languageFieldsList, currencyFieldsList, basicList, languageList, organisationList, experienceTitleList, timingList, tagLineList, photosList, whatYouWillDoList, whereYouWillBeList, whereWeWillMeetList, whatYouWillProvideList, noteTOGuestList, aboutYouList, guestRequirementList, groupSizeList, priceList, cancellationPolicyList);
    }

    @Override
    public void onFailedResponse(String error_msg) {
        view.FailedResponse(error_msg);
    }
}
