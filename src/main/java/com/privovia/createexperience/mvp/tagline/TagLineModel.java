/*
 * Submits a tag line to the server and routes the reply back to the presenter. SubmitTagLineValues
 * puts the user id, experience id and tag line into a string map under fixed keys. It hands that
 * map to WebRequestHelper together with the TAGLINE endpoint, a CreateExperienceParser and a
 * callback. On success the callback unpacks the parsed CreateExperienceDataList into the
 * presenter's onSuccessResponse; on failure it forwards the text to onFailedResponse.
 */
package com.privovia.createexperience.mvp.tagline;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class TagLineModel implements TagLineContractor.Model
{
    /**
     * These strings become the keys of the request map, so renaming one changes what is sent.
     */
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    private static final String TAG_LINE = "exp_tagline";
    /**
     * Set once in the constructor and read by both callbacks; it is typed as the concrete
     * TagLinePresenter, not the Presenter interface.
     */
    private TagLinePresenter mPresenter;

    // constructor
    TagLineModel(TagLinePresenter mPresenter)
    {
        this.mPresenter = mPresenter;
    }

    @Override
    public void SubmitTagLineValues(String userId, String expId, String tagLine)
    {
        // Each call builds a fresh map, so nothing from an earlier submission is carried over.
        // HashMap accepts nulls, so a null argument is stored as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(EXP_ID, expId);
        params.put(TAG_LINE, tagLine);

        WebRequestHelper.makeRequest(2,
                WebConstants.TAGLINE,
                params,
                new CreateExperienceParser(),
                new IWebServiceCallbacks()
                {
                    @Override
                    public void onSuccess(Object successObj) throws JSONException
                    {
                        // The cast assumes CreateExperienceParser produced a
                        // CreateExperienceDataList; any other object would throw
                        // ClassCastException here.
                        CreateExperienceDataList s = (CreateExperienceDataList) successObj;
                        // Each getter fills the parameter at the same position; note that
                        // getRequirementList supplies guestRequirementList.
                        mPresenter.onSuccessResponse(
                                s.getExperienceIdList(),
                                s.getStepCompletedList(),
                                s.getCategoriesFieldsList(),
                                s.getLanguageFieldsList(),
                                s.getCurrencyFieldsList(),
                                s.getBasicList(),
                                s.getLanguageList(),
                                s.getOrganisationList(),
                                s.getExperienceTitles(),
                                s.getTimingList(),
                                s.getTagLineList(),
                                s.getPhotosList(),
                                s.getWhatYouWillDoList(),
                                s.getWhereYouWillBeList(),
                                s.getWhereWeWillMeetList(),
                                s.getWhatYouWillProvideList(),
                                s.getNoteTOGuestList(),
                                s.getAboutYouList(),
                                s.getRequirementList(),
                                s.getGroupSizeList(),
                                s.getPriceList(),
                                s.getCancellationPolicyList());
                    }

                    @Override
                    public void onFailed(String failureMsg) throws JSONException
                    {
                        // The failure text passes through unchanged, so the view shows whatever
                        // message the request layer produced.
                        mPresenter.onFailedResponse(failureMsg);
                    }
                });
    }
}
