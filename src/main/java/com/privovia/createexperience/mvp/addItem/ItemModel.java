package com.privovia.createexperience.mvp.addItem;

import com.privovia.createexperience.datamodel.PreviousItemList;
import com.privovia.createexperience.parser.EmptyParser;
import com.privovia.createexperience.parser.ItemParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

/**
 * The type Item model.
 */
public class ItemModel implements ItemContractor.Model {

    /**
     * The Mpresenter.
     */
    private ItemPresenter mPresenter;
    /**
     * The constant EXP_ID.
     */
    private static final String EXP_ID = "exp_id", USER_ID = "user_id",
            /**
             * The constant ITEM_ID.
             */
            ITEM_ID = "kit_id",
            /**
             * The constant TITLE.
             */
            TITLE = "kit_title",

    /**
     * The constant ABOUT.
     */
    ABOUT = "kit_detailed",
            /**
             * The constant QTY.
             */
            QTY = "kit_count",
            /**
             * The constant DESC.
             */
            DESC = "kit_description";

    /**
     * Instantiates a new Item model.
     *
     * @param presenter the presenter
     */
    ItemModel(ItemPresenter presenter) {
        // Package-private, so only classes in this package, such as ItemPresenter, create a model.
        // Every server callback is routed back through this presenter.
        this.mPresenter = presenter;
    }

    /**
     * Loads a saved item for editing. Only the item id is sent, under the key "kit_id". A failure
     * goes through the same onFailedResponse path as add and update, so the view cannot tell which
     * call failed.
     */
    @Override
    public void FetchValues(String itemId) {

        //******** Use Hash Map to add request parameters **********
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put(ITEM_ID, itemId);

        //******** To fetch value from server pass request type,url,parameters,parser,customListner **********
        WebRequestHelper.makeRequest(2, WebConstants.EDIT_ITEM, requestMap, new ItemParser(), new IWebServiceCallbacks() {
            // The cast depends on ItemParser producing a PreviousItemList. Pairing this request
            // with another parser makes it throw ClassCastException.
            @Override
            public void onSuccess(Object data) throws JSONException {

                //******** Set response to parse data **********
                PreviousItemList previousData = (PreviousItemList) data;
                mPresenter.onReceivedData(previousData.getItemList());
            }

            @Override
            public void onFailed(String errorBodyString) throws JSONException {
                mPresenter.onFailedResponse(errorBodyString);
            }
        });
    }

    /**
     * Creates a new item, so no item id is sent. The main title goes under "kit_title" and the
     * detailed title under "kit_detailed".
     */
    @Override
    public void AddValues(String userId, String expId, String mainTitle, String detailedTitle, String count, String description) {


        //******** Use Hash Map to add request parameters **********
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put(USER_ID, userId);
        requestMap.put(EXP_ID, expId);
        requestMap.put(TITLE, mainTitle);
        requestMap.put(ABOUT, detailedTitle);
        requestMap.put(QTY, count);
        requestMap.put(DESC, description);


        //******** To fetch value from server pass request type,url,parameters,parser,customListner **********
        WebRequestHelper.makeRequest(2, WebConstants.ADD_ITEM, requestMap, new EmptyParser(), new IWebServiceCallbacks() {
            // With EmptyParser the data argument is ignored, and success only signals that the
            // request completed.
            @Override
            public void onSuccess(Object data) throws JSONException {
                mPresenter.onSuccessResponse();
            }

            @Override
            public void onFailed(String errorBodyString) throws JSONException {
                mPresenter.onFailedResponse(errorBodyString);
            }
        });

    }

    /**
     * The item id is sent together with the user and experience ids, and the fields under the same
     * keys as in AddValues.
     */
    @Override
    public void UpdateValues(String userId, String expId, String itemId, String mainTitle, String detailedTitle, String count, String description) {

        //******** Use Hash Map to add request parameters **********
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put(USER_ID, userId);
        requestMap.put(EXP_ID, expId);
        requestMap.put(ITEM_ID, itemId);
        requestMap.put(TITLE, mainTitle);
        requestMap.put(ABOUT, detailedTitle);
        requestMap.put("kit_count", count);
        requestMap.put("kit_description", description);

        //******** To fetch value from server pass request type,url,parameters,parser,customListner **********
        WebRequestHelper.makeRequest(2, WebConstants.UPDATE_ITEM, requestMap, new EmptyParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                mPresenter.onSuccessResponse();
            }

            @Override
            public void onFailed(String errorBodyString) throws JSONException {
                mPresenter.onFailedResponse(errorBodyString);
            }
        });
    }
}
