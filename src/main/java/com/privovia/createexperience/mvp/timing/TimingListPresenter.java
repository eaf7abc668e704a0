/*
 * Presenter for the time sheet list. Load, delete and activate go to a model it builds itself;
 * results, errors, toolbar setup and create requests go to the view. It keeps no state beyond the
 * two references, so each call maps to exactly one call on the other side.
 */
package com.privovia.createexperience.mvp.timing;

import com.privovia.createexperience.datamodel.Time;

import java.util.List;

public class TimingListPresenter implements TimingListContractor.Presenter {

    private TimingListContractor.Model model;
    private TimingListContractor.View view;

    public TimingListPresenter(TimingListContractor.View view) {
        model = new TimingListModel(this);
        this.view = view;
    }

    @Override
    public void onSetupToolBar() {
        view.SetupToolBar();
    }

    @Override
    public void onLoadTimeSheetList(String user_id, String exp_id) {
        model.LoadTimeSheetList(user_id, exp_id);
    }

    @Override
    public void onSetTimeSheetList(List<Time> time) {
        view.SetTimeSheetList(time);
    }

    @Override
    public void onDeleteClicked(String user_id, String time_id) {
        model.DeleteClicked(user_id, time_id);
    }

    @Override
    public void onActivateClicked(String user_id, String time_id, String status) {
        model.ActivateClicked(user_id, time_id, status);
    }

    @Override
    public void onFailedResponse(String msg) {
        view.FailedResponse(msg);
    }

    @Override
    public void onCreateTimeSheet(String user_id, String exp_id) {
        // Handled in the view only; no request is made.
        view.CreateTimeSheet(user_id, exp_id);
    }

}
