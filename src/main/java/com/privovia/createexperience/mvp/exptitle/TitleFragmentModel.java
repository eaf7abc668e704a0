/*
 * Sends the experience title to the server and returns the reply to the presenter.
 * SubmitTitleValues puts three strings into a map under fixed keys and starts a request to
 * WebConstants.EXPERIENCE_TITLE with CreateExperienceParser. The callback either spreads the
 * parsed CreateExperienceDataList over the presenter's twenty-two-list success method or passes
 * the failure text on. Nothing is returned to the caller.
 */
package com.privovia.createexperience.mvp.exptitle;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class TitleFragmentModel implements TitleFragmentContractor.Model {

    /**
     * The concrete presenter that gets both outcomes; set once in the constructor.
     */
    private TitleFragmentPresenter mPresenter;

    /**
     * Parameter names the server reads for this request.
     */
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    private static final String TITLE = "experience_title";

    /**
     * Package-private; the presenter creates the model and passes itself in.
     */
    TitleFragmentModel(TitleFragmentPresenter titleFragmentPresenter) {
        this.mPresenter = titleFragmentPresenter;
    }

    @Override
    public void SubmitTitleValues(String userId, String expId, String title) {
        // A new map is built for each submit and holds only strings, so none of these three values
        // needs converting.
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID,userId);
        params.put(EXP_ID,expId);
        params.put(TITLE,title);

        // 2 is the request method code passed to WebRequestHelper
        WebRequestHelper.makeRequest(2, WebConstants.EXPERIENCE_TITLE, params, new CreateExperienceParser(), new IWebServiceCallbacks() {

            // Runs once the parser has built the reply object.
            @Override
            public void onSuccess(Object object) throws JSONException {
                // Assumes CreateExperienceParser yields a CreateExperienceDataList; any other type
                // would throw ClassCastException here.
                CreateExperienceDataList createExperienceDataList = (CreateExperienceDataList) object;
                // Uses the same positional order as the basic step's model; getRequirementList
                // goes to the guest requirement slot.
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

            // The message is passed to the presenter without change or retry.
            @Override
            public void onFailed(String message) throws JSONException {
                mPresenter.onFailedResponse(message);
            }
        });
    }
}
