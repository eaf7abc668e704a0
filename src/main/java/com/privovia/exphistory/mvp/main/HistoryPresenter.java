/*
 * Drives the listing screen. It shows progress, asks HistoryModel for the user's listing, and on
 * success hides progress and passes both lists to the view. Failures are forwarded without hiding
 * progress.
 */
package com.privovia.exphistory.mvp.main;

import com.privovia.exphistory.datamodel.ExperienceHistory;

import java.util.ArrayList;

public class HistoryPresenter implements HistoryContractor.Presenter {
    private HistoryContractor.View mView;
    private HistoryContractor.Model mModel;

    public HistoryPresenter(HistoryContractor.View view) {
        this.mView = view;
        this.mModel = new HistoryModel(this);
    }

    @Override
    public void onViewCreated(String userId) {
        mView.showProgressDialog();
        mModel.MyExperienceListing(userId);
    }

    @Override
    public void onDataReceived(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience) {
        // Progress is hidden before data is delivered, the reverse order from HPresenter's success
        // callbacks.
        mView.hideProgressDialog();
        mView.DataReceived(experienceHistory, upcomingExperience);
    }

    @Override
    public void onFailedResponse(String message) {
        // Leaves the progress dialog shown by onViewCreated for the view to dismiss.
        mView.FailedResponse(message);
    }
}
