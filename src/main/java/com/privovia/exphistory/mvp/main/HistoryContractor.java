/*
 * Declares the View, Presenter and Model roles for loading one user's experience listing. A single
 * request, MyExperienceListing, produces two lists for DataReceived, or else a failure message.
 */
package com.privovia.exphistory.mvp.main;

import com.privovia.exphistory.datamodel.ExperienceHistory;

import java.util.ArrayList;

public interface HistoryContractor {
    interface View {
        void DataReceived(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience);

        void FailedResponse(String message);

        void showProgressDialog();

        void hideProgressDialog();
    }

    interface Presenter {
        /**
         * Entry point: the screen calls this with the user id once it is ready.
         */
        void onViewCreated(String userId);

        void onDataReceived(ArrayList<ExperienceHistory> experienceHistory, ArrayList<ExperienceHistory> upcomingExperience);

        void onFailedResponse(String message);
    }

    interface Model {
        void MyExperienceListing(String userId);
    }
}
