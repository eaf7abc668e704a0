/*
 * Relays an add-item screen between its view and an ItemModel: the view's calls go to the model,
 * and the model's server replies come back through onReceivedData, onSuccessResponse and
 * onFailedResponse, which pass them on to the view. onSubmitValues uses its flag to choose between
 * creating and updating an item.
 */
package com.privovia.createexperience.mvp.addItem;

import com.privovia.createexperience.datamodel.PreviousItem;

import java.util.List;

/**
 * The type Item presenter.
 */
public class ItemPresenter implements ItemContractor.Presenter {
    /**
     * The View.
     */
    private ItemContractor.View view;
    /**
     * The Model.
     */
    private ItemContractor.Model model;

    /**
     * Instantiates a new Item presenter.
     *
     * @param mView the m view
     */
    public ItemPresenter(ItemContractor.View mView) {
        model = new ItemModel(this);
        this.view = mView;
    }

    @Override
    public void onCreateView(String itemId) {
        model.FetchValues(itemId);
    }

    @Override
    public void onReceivedData(List<PreviousItem> itemList) {
        view.SetPreviousData(itemList);
    }

    @Override
    public void onValidateInput() {
        view.ValidateInput();
    }

    @Override
    public void onSubmitValues(int flag, String itemId, String userId, String expId, String mainTitle, String detailedTitle, String count, String description) {
        // A flag of 1 creates a new item and ignores itemId; any other value, such as 0, updates
        // the item named by itemId.
        if (flag == 1)
            model.AddValues(userId, expId, mainTitle, detailedTitle, count, description);
        else
            model.UpdateValues(userId, expId, itemId, mainTitle, detailedTitle, count, description);
    }

    @Override
    public void onSuccessResponse() {
        view.SuccessResponse();
    }

    @Override
    public void onFailedResponse(String errorMessage) {
        view.FailedResponse(errorMessage);
    }
}
