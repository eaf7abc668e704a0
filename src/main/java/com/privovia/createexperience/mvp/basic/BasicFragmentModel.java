/*
 * Sends the basic step of a new experience to the server and routes the reply back to the
 * presenter. SubmitBasicValues packs six values into a string map under fixed keys and starts a
 * request to WebConstants.ADD_BASIC with CreateExperienceParser. The anonymous callback then
 * either unpacks the parsed CreateExperienceDataList into twenty-two lists for onSuccessResponse
 * or passes the failure text to onFailedResponse. Nothing is returned to the caller; all results
 * reach the presenter passed to the constructor.
 */
package com.privovia.createexperience.mvp.basic;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class BasicFragmentModel implements BasicFragmentContractor.Model {

    /**
     * The concrete presenter that receives both callback outcomes; set once in the constructor.
     */
    private BasicFragmentPresenter mPresenter;

    /**
     * Request parameter names the server reads; changing any of these strings changes what is
     * sent.
     */
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    private static final String EXP_TYPE = "experience_type";
    private static final String TOTAL_DATE = "total_count_date";
    private static final String TOTAL_HRS = "total_count_time";
    private static final String CATEGORY = "category_id";

    /**
     * Package-private, so the presenter in this package creates the model and passes itself in.
     */
    BasicFragmentModel(BasicFragmentPresenter basicFragmentPresenter) {
        this.mPresenter = basicFragmentPresenter;
    }

    @Override
    public void SubmitBasicValues(String userId, String expId, long expType, String totalCountDate,
                                  String totalCountHours, String categoryId) {

        // A fresh map is built on each call, so values from one submit are not carried into the
        // next.
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID,userId);
        params.put(EXP_ID,expId);
        // The map holds only strings, so the long type code is turned into text; for example, 3L
        // becomes "3".
        params.put(EXP_TYPE,String.valueOf(expType));
        params.put(TOTAL_DATE,totalCountDate);
        params.put(TOTAL_HRS,totalCountHours);
        params.put(CATEGORY,categoryId);

        // 2 is the request method code passed to WebRequestHelper
        WebRequestHelper.makeRequest(2, WebConstants.ADD_BASIC, params, new CreateExperienceParser(), new IWebServiceCallbacks() {

            // Runs when the request succeeds and the parser has built its result object.
            @Override
            public void onSuccess(Object object) throws JSONException {
                // The cast relies on CreateExperienceParser producing a CreateExperienceDataList;
                // any other object would throw ClassCastException here.
                CreateExperienceDataList createExperienceDataList = (CreateExperienceDataList) object;
                // Arguments are passed by position in the order of the contract's
                // onSuccessResponse. getRequirementList fills the guest requirement slot, and the
                // first two getters share a type, so a swap there would not be caught at compile
                // time.
                mPresenter.onSuccessResponse(createExperienceDataList.getExperienceIdList(),
                        createExperienceDataList.getStepCompletedList(),
                        createExperienceDataList.getCategoriesFieldsList(),
                        createExperienceDataList.getLanguageFieldsList(),
                        createExperienceDataList.getCurrencyFieldsList(),
                        createExperienceDataList.getBasicList(),
                        createExperienceDataList.getLanguageList(),
                        createExperienceDataList.getOrganisationList(),
                        createExperienceDataList.getExperienceTitles(),
                        createExperienceDataList.getTimingList(),
                        createExperienceDataList.getTagLineList(),
                        createExperienceDataList.getPhotosList(),
                        createExperienceDataList.getWhatYouWillDoList(),
                        createExperienceDataList.getWhereYouWillBeList(),
                        createExperienceDataList.getWhereWeWillMeetList(),
                        createExperienceDataList.getWhatYouWillProvideList(),
                        createExperienceDataList.getNoteTOGuestList(),
                        createExperienceDataList.getAboutYouList(),
                        createExperienceDataList.getRequirementList(),
                        createExperienceDataList.getGroupSizeList(),
                        createExperienceDataList.getPriceList(),
                        createExperienceDataList.getCancellationPolicyList());
            }

            // The failure text goes to the presenter as is, with no retry.
            @Override
            public void onFailed(String message) throws JSONException {
                mPresenter.onFailedResponse(message);
            }
        });
    }

}
