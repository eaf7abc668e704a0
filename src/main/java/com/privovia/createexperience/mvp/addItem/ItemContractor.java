package com.privovia.createexperience.mvp.addItem;

import com.privovia.createexperience.datamodel.PreviousItem;

import java.util.List;

/**
 * The interface Item contractor.
 */
public interface ItemContractor {

    /**
     * The interface Presenter.
     */
    interface Presenter {

        /**
         * On create view.
         *
         * @param itemId the item id
         */
        void onCreateView(String itemId);

        /**
         * On received data.
         *
         * @param itemList the item list
         */
        void onReceivedData(List<PreviousItem> itemList);

        /**
         * On validate input.
         */
        void onValidateInput();

        /**
         * On submit values.
         *
         * @param flag           the flag
         * @param itemId         the item id
         * @param userId         the user id
         * @param expId          the exp id
         * @param mainTitle      the main title
         * @param detailedTitle  the detailed title
         * @param count          the count
         * @param description    the description
         */
        void onSubmitValues(int flag, String itemId, String userId, String expId, String mainTitle, String detailedTitle, String count, String description);

        /**
         * On success response.
         */
        void onSuccessResponse();

        /**
         * On failed response.
         *
         * @param errorMessage the error message
         */
        void onFailedResponse(String errorMessage);
    }


    /**
     * The interface View.
     */
    interface View {

        /**
         * Set previous data.
         *
         * @param itemList the item list
         */
        void SetPreviousData(List<PreviousItem> itemList);

        /**
         * Validate input.
         */
        void ValidateInput();

        /**
         * Show progress dialog.
         */
        void showProgressDialog();

        /**
         * Hide progress dialog.
         */
        void hideProgressDialog();

        /**
         * Success response.
         */
        void SuccessResponse();

        /**
         * Failed response.
         *
         * @param errorMessage the error message
         */
        void FailedResponse(String errorMessage);
    }

    /**
     * The interface Model.
     */
    interface Model {

        /**
         * Fetch values.
         *
         * @param itemId the item id
         */
        void FetchValues(String itemId);

        /**
         * Add values.
         *
         * @param userId         the user id
         * @param expId          the exp id
         * @param mainTitle      the main title
         * @param detailedTitle  the detailed title
         * @param count          the count
         * @param description    the description
         */
        void AddValues(String userId, String expId, String mainTitle, String detailedTitle, String count, String description);

        /**
         * Update values.
         *
         * @param userId         the user id
         * @param expId          the exp id
         * @param itemId         the item id
         * @param mainTitle      the main title
         * @param detailedTitle  the detailed title
         * @param count          the count
         * @param description    the description
         */
        void UpdateValues(String userId, String expId, String itemId, String mainTitle, String detailedTitle, String count, String description);
    }
}
