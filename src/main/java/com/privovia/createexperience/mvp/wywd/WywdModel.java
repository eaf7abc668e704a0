/*
 * Posts the what-you-will-do text for an experience and turns the reply into presenter callbacks.
 * SubmitValues builds a form map with the user id, experience id and text, then sends it through
 * WebRequestHelper with a CreateExperienceParser. On success it unpacks the parsed
 * CreateExperienceDataList into the 22 lists the presenter expects. On failure only the message is
 * passed on.
 */
package com.privovia.createexperience.mvp.wywd;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class WywdModel implements WywdContractor.Model {

    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    private static final String WYWD = "what_we_do";
    /**
     * Held as the concrete WywdPresenter, which is the only way results get back to the view.
     */
    private WywdPresenter mPresenter;

    /*Constructor*/
    WywdModel(WywdPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void SubmitValues(String user_id,String exp_id, String what_we_do) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(USER_ID, user_id);
        hashMap.put(EXP_ID, exp_id);
        // The constants are the form field names sent to ADD_WYWD, so changing one changes the
        // request.
        hashMap.put(WYWD, what_we_do);

        WebRequestHelper.makeRequest(2, WebConstants.ADD_WYWD,
                hashMap, new CreateExperienceParser(), new IWebServiceCallbacks() {

                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // The cast relies on CreateExperienceParser returning a
                        // CreateExperienceDataList; anything else throws ClassCastException inside
                        // the callback.
                        CreateExperienceDataList createExperienceDataList = (CreateExperienceDataList) response;
                        // Getter order must match onSuccessResponse: experience ids go first and
                        // completed steps second, and since both are List<CreateExperience> a swap
                        // would compile. The requirement list fills the guestRequirement slot, and
                        // the experience titles fill the experienceTitle slot.
                        mPresenter.onSuccessResponse(
                                createExperienceDataList.getExperienceIdList(),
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

                    @Override
                    public void onFailed(String msg) throws JSONException {
                        // No data comes back on failure; the presenter gets the message alone.
                        mPresenter.onFailedResponse(msg);
                    }
                });
    }



}
