/*
 * Posts the host's about text with the user and experience ids to the server and reports the
 * parsed reply to AboutPresenter. The request map is built fresh on each call and sent through
 * WebRequestHelper with a CreateExperienceParser. The callback then unpacks the
 * CreateExperienceDataList into 22 lists or passes on the error message.
 */
package com.privovia.createexperience.mvp.about;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class AboutModel implements AboutContractor.Model {
    /**
     * Set once by the constructor; both callback paths report through it.
     */
    private AboutPresenter mPresenter;
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";

    /**
     * Package-private so AboutPresenter, in the same package, can create it and bind itself.
     */
    AboutModel(AboutPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void SubmitValues(final String user_id, final String experience_id, final String aboutHost) {
        HashMap<String, String> map = new HashMap<>();
        map.put(USER_ID, user_id);
        map.put(EXP_ID, experience_id);
        // The text is sent under the key about_host, written inline rather than as a constant like
        // the two keys above.
        map.put("about_host", aboutHost);
        WebRequestHelper.makeRequest(2, WebConstants.ADD_ABOUT, map,
                new CreateExperienceParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object data) throws JSONException {
                        // Throws ClassCastException if the parser's result is not a
                        // CreateExperienceDataList.
                        CreateExperienceDataList myDataParser = (CreateExperienceDataList) data;
                        // Positional order must match AboutContractor.Presenter.onSuccessResponse;
                        // getRequirementList supplies the guestRequirementList slot.
                        mPresenter.onSuccessResponse(myDataParser.getExperienceIdList(),myDataParser.getStepCompletedList(),
                                myDataParser.getCategoriesFieldsList(), myDataParser.getLanguageFieldsList(), myDataParser.getCurrencyFieldsList(),
                                myDataParser.getBasicList(), myDataParser.getLanguageList(), myDataParser.getOrganisationList(), myDataParser.getExperienceTitles(),
                                myDataParser.getTimingList(), myDataParser.getTagLineList(), myDataParser.getPhotosList(),
                                myDataParser.getWhatYouWillDoList(), myDataParser.getWhereYouWillBeList(), myDataParser.getWhereWeWillMeetList(), myDataParser.getWhatYouWillProvideList(), myDataParser.getNoteTOGuestList(),
                                myDataParser.getAboutYouList(), myDataParser.getRequirementList(), myDataParser.getGroupSizeList(), myDataParser.getPriceList(), myDataParser.getCancellationPolicyList());
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        // The error text reaches the view unchanged through the presenter.
                        mPresenter.onFailedResponse(errorMessage);
                    }
                });
    }
}
