/*
 * Issues the two server calls for the provide step and turns each parsed reply into a presenter
 * callback. Both requests post the user and experience ids through the shared helper, using the
 * experience parser; a delete also adds the item id. The load's integer chooses between delivering
 * every section or just the provide list. A successful delete always delivers the provide list so
 * the screen refreshes, and failures from either request go to onFailedResponse.
 */
package com.privovia.createexperience.mvp.provide;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class ProvideModel implements ProvideContractor.Model {

    /**
     * The one presenter that receives every callback from both requests.
     */
    private ProvidePresenter mPresenter;
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";

    ProvideModel(ProvidePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public void GetPreviousData(final int type, String userId, String expId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(USER_ID, userId);
        map.put(EXP_ID, expId);
        WebRequestHelper.makeRequest(2, WebConstants.MANAGE_EXPERIENCE, map, new CreateExperienceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object dataModel) throws JSONException {
                // The cast assumes the parser returns a CreateExperienceDataList; otherwise
                // ClassCastException is thrown before any callback runs.
                CreateExperienceDataList list = (CreateExperienceDataList) dataModel;

                // Only exactly 1 takes this branch. Values such as 0, 2 or negatives all fall to
                // the else and update just the item list.
                if (type == 1) {
                    mPresenter.onSuccessResponse(list.getExperienceIdList()
                            , list.getStepCompletedList()
                            , list.getCategoriesFieldsList()
                            , list.getLanguageFieldsList()
                            , list.getCurrencyFieldsList()
                            , list.getBasicList()
                            , list.getLanguageList()
                            , list.getOrganisationList()
                            , list.getExperienceTitles()
                            , list.getTimingList()
                            , list.getTagLineList()
                            , list.getPhotosList()
                            , list.getWhatYouWillDoList()
                            , list.getWhereYouWillBeList()
                            , list.getWhereWeWillMeetList()
                            , list.getWhatYouWillProvideList()
                            , list.getNoteTOGuestList()
                            , list.getAboutYouList()
                            , list.getRequirementList()
                            , list.getGroupSizeList()
                            , list.getPriceList()
                            , list.getCancellationPolicyList());
                } else {
                    // The other sections in the reply are parsed but not passed on here.
                    mPresenter.onViewCreated(list.getWhatYouWillProvideList());
                }
            }

            @Override
            public void onFailed(String errorResponse) throws JSONException {
                mPresenter.onFailedResponse(errorResponse);
            }
        });

    }

    @Override
    public void DeleteClicked(String userId, String expId, String itemId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(USER_ID, userId);
        map.put(EXP_ID, expId);
        // The item id is sent under kit_id, a key the load request does not use.
        map.put("kit_id",itemId);
        WebRequestHelper.makeRequest(2, WebConstants.DELETE_ITEM, map, new CreateExperienceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object dataModel) throws JSONException {
                CreateExperienceDataList list = (CreateExperienceDataList) dataModel;
                // The list comes from the server's reply to the delete, so the item leaves the
                // screen only after the server answers. On failure, the shown list is not
                // refreshed.
                mPresenter.onViewCreated(list.getWhatYouWillProvideList());
            }

            @Override
            public void onFailed(String errorResponse) throws JSONException {
                // Uses the same failure path as the load.
                mPresenter.onFailedResponse(errorResponse);
            }
        });

    }
}
