/*
 * Sends the where-you-will-be text to the server and routes the reply back to its presenter.
 * SubmitValues builds a three-entry form map and issues one request through the shared helper,
 * using the experience parser. On success it unpacks the parsed list object into the presenter's
 * 22-argument callback. On failure it forwards the error text.
 */
package com.privovia.createexperience.mvp.place;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class WywbModel implements WywbContractor.Model {

    /**
     * Set at construction; every callback from this model goes to this one presenter.
     */
    private WywbPresenter mPresenter;
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    /**
     * Request field name under which the free text is sent.
     */
    private static final String WYWB = "location_description";

    WywbModel(WywbPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public void SubmitValues(String userId, String expId,String wywb) {
        // A fresh map is built on each call, so repeated submits never share entries. HashMap
        // accepts null values, so a null id or null text is put in as is.
        HashMap<String, String> map = new HashMap<>();
        map.put(USER_ID, userId);
        map.put(EXP_ID, expId);
        map.put(WYWB,wywb);
        WebRequestHelper.makeRequest(2, WebConstants.ADD_WYWB, map, new CreateExperienceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object dataModel) throws JSONException {
                // The cast assumes the parser produced a CreateExperienceDataList; any other
                // object throws ClassCastException here, before the presenter is reached.
                CreateExperienceDataList list = (CreateExperienceDataList) dataModel;

                // The getter order must match the Presenter signature. For example, the 14th
                // argument is getWhereYouWillBeList, which lands in youBeList.
                mPresenter.onSuccessResponse(list.getExperienceIdList()
                        ,list.getStepCompletedList()
                        ,list.getCategoriesFieldsList()
                        ,list.getLanguageFieldsList()
                        ,list.getCurrencyFieldsList()
                        ,list.getBasicList()
                        ,list.getLanguageList()
                        ,list.getOrganisationList()
                        ,list.getExperienceTitles()
                        ,list.getTimingList()
                        ,list.getTagLineList()
                        ,list.getPhotosList()
                        ,list.getWhatYouWillDoList()
                        ,list.getWhereYouWillBeList()
                        ,list.getWhereWeWillMeetList()
                        ,list.getWhatYouWillProvideList()
                        ,list.getNoteTOGuestList()
                        ,list.getAboutYouList()
                        ,list.getRequirementList()
                        ,list.getGroupSizeList()
                        ,list.getPriceList()
                        ,list.getCancellationPolicyList());
            }

            @Override
            public void onFailed(String errorResponse) throws JSONException {
                // The error text passes through unchanged.
                mPresenter.onFailedResponse(errorResponse);
            }
        });

    }
}
