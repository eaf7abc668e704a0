/*
 * Contract for the time sheet list screen: the view sends clicks to the presenter, the presenter
 * calls the model, and the model reports back through the presenter, which updates the view.
 */
package com.privovia.createexperience.mvp.timing;

import com.privovia.createexperience.datamodel.Time;

import java.util.List;

public interface TimingListContractor {

    public interface Model {

        void LoadTimeSheetList(String user_id,String exp_id);

        void DeleteClicked(String  user_id,String time_id);

        void ActivateClicked(String user_id, String time_id,String status);
    }


    public interface View {

        void showProgressDialog();

        void hideProgressDialog();

        void SetupToolBar();

        void SetTimeSheetList(List<Time> timesheetList);

        void FailedResponse(String msg);

        /**
         * Creating a time sheet is a view action only; no model call backs it.
         */
        void CreateTimeSheet(String user_id, String exp_id);
    }


    public interface Presenter {

        void onSetupToolBar();

        void onLoadTimeSheetList(String user_id, String exp_id);

        void onSetTimeSheetList(List<Time> time);

        void onDeleteClicked(String string, String time_id);

        void onActivateClicked(String user_id, String time_id, String s);

        void onFailedResponse(String msg);

        void onCreateTimeSheet(String user_id, String exp_id);
    }


}
