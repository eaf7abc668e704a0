/*
 * Builds a four-field string map from a user id, an experience id, an organisation name and a
 * description. It sends the map to the organisation endpoint through WebRequestHelper, with
 * CreateExperienceParser reading the reply, and reports the outcome to the presenter. On success
 * the parsed CreateExperienceDataList is unpacked into its twenty-two lists and passed to
 * onSuccessResponse. On failure the reason goes unchanged to onFailedResponse. The presenter given
 * to the constructor is the only instance state.
 */
package com.privovia.createexperience.mvp.organisation;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class OrganisationFragmentModel implements OrganisationFragmentContractor.Model {

    /**
     * These four strings are the form field names the server reads; renaming one changes the
     * request that is sent.
     */
    private static final String EXP_ID = "exp_id";
    private static final String USER_ID = "user_id";
    /**
     * Despite its name, this key carries the organisation name.
     */
    private static final String TITLE = "organization";
    private static final String DESCRIPTION = "organization_des";
    /**
     * Typed as the concrete presenter, so only an OrganisationFragmentPresenter can receive the
     * results.
     */
    private OrganisationFragmentPresenter mPresenter;

    /**
     * Package-private; the presenter creates it in its own constructor and passes itself in.
     */
    OrganisationFragmentModel(OrganisationFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void SubmitOrganisationValues(String user_id, String exp_id, String organisation,
                                         String description) {
        // A new map is built on each call, so two submissions never share field values.
        HashMap<String, String> mData = new HashMap<>();
        mData.put(USER_ID, user_id);
        mData.put(EXP_ID, exp_id);
        mData.put(TITLE, organisation);
        mData.put(DESCRIPTION, description);
        // request method 2 (POST)
        WebRequestHelper.makeRequest(2, WebConstants.ADD_ORGANISATION, mData,
                new CreateExperienceParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // The cast relies on CreateExperienceParser producing a
                        // CreateExperienceDataList; any other object would throw
                        // ClassCastException here.
                        CreateExperienceDataList mCreateExperienceList =
                                (CreateExperienceDataList) response;
                        // Getter order must match the parameter order of onSuccessResponse,
                        // because the first two lists share a type and a swap would still compile.
                        mPresenter.onSuccessResponse(mCreateExperienceList.getExperienceIdList(),
                                mCreateExperienceList.getStepCompletedList(),
                                mCreateExperienceList.getCategoriesFieldsList(),
                                mCreateExperienceList.getLanguageFieldsList(),
                                mCreateExperienceList.getCurrencyFieldsList(),
                                mCreateExperienceList.getBasicList(),
                                mCreateExperienceList.getLanguageList(),
                                mCreateExperienceList.getOrganisationList(),
                                mCreateExperienceList.getExperienceTitles(),
                                mCreateExperienceList.getTimingList(),
                                mCreateExperienceList.getTagLineList(),
                                mCreateExperienceList.getPhotosList(),
                                mCreateExperienceList.getWhatYouWillDoList(),
                                mCreateExperienceList.getWhereYouWillBeList(),
                                mCreateExperienceList.getWhereWeWillMeetList(),
                                mCreateExperienceList.getWhatYouWillProvideList(),
                                mCreateExperienceList.getNoteTOGuestList(),
                                mCreateExperienceList.getAboutYouList(),
                                mCreateExperienceList.getRequirementList(),
                                mCreateExperienceList.getGroupSizeList(),
                                mCreateExperienceList.getPriceList(),
                                mCreateExperienceList.getCancellationPolicyList());
                    }

                    @Override
                    public void onFailed(String reason) throws JSONException {
                        mPresenter.onFailedResponse(reason);
                    }
                });
    }

}
