/*
 * Sends the selected languages for one experience to the ADD_LANGUAGE endpoint and passes the
 * parsed reply back to the presenter. It builds a map of three string parameters and hands it to
 * WebRequestHelper.makeRequest together with a CreateExperienceParser. An anonymous callback
 * either unpacks the resulting CreateExperienceDataList into the presenter's success method or
 * forwards the error text to its failure method.
 */
package com.privovia.createexperience.mvp.language;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class LanguageFragmentModel implements LanguageFragmentContractor.Model {
    /**
     * Typed as the concrete presenter and set once by the constructor; every reply is reported to
     * it.
     */
    private LanguageFragmentPresenter mPresenter;
    /**
     * Request keys; the languages_known key carries the categories argument.
     */
    private static final String SELECTED_ID ="languages_known";
    private static final String USER_ID ="user_id";
    private static final String EXP_ID ="exp_id";

    /**
     * Package-private, so it is built by LanguageFragmentPresenter's constructor, which passes
     * itself in.
     */
    LanguageFragmentModel(LanguageFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void SubmitLanguageValues(String user_id, String exp_id, String categories) {
        HashMap<String, String> param = new HashMap<>();
        param.put(USER_ID, user_id);
        param.put(EXP_ID, exp_id);
        // String.valueOf on a null reference yields the text "null", so a null selection is sent
        // as that word, while a null user or experience id is stored as a null map value.
        param.put(SELECTED_ID, String.valueOf(categories));

        // The leading 2 is passed through as given; the parser's output arrives in onSuccess as an
        // Object.
        WebRequestHelper.makeRequest(2, WebConstants.ADD_LANGUAGE, param, new CreateExperienceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                // Relies on the parser producing this type; any other result makes the cast throw
                // ClassCastException.
                CreateExperienceDataList mResult = (CreateExperienceDataList) response;
                // Arguments match by position, and getExperienceTitles and getRequirementList feed
                // the experience title and guest requirement slots despite their differing names.
                mPresenter.onSuccessResponse(mResult.getExperienceIdList(),
                        mResult.getStepCompletedList(),
                        mResult.getCategoriesFieldsList(),
                        mResult.getLanguageFieldsList(),
                        mResult.getCurrencyFieldsList(),
                        mResult.getBasicList(),
                        mResult.getLanguageList(),
                        mResult.getOrganisationList(),
                        mResult.getExperienceTitles(),
                        mResult.getTimingList(),
                        mResult.getTagLineList(),
                        mResult.getPhotosList(),
                        mResult.getWhatYouWillDoList(),
                        mResult.getWhereYouWillBeList(),
                        mResult.getWhereWeWillMeetList(),
                        mResult.getWhatYouWillProvideList(),
                        mResult.getNoteTOGuestList(),
                        mResult.getAboutYouList(),
                        mResult.getRequirementList(),
                        mResult.getGroupSizeList(),
                        mResult.getPriceList(),
                        mResult.getCancellationPolicyList());
            }

            @Override
            public void onFailed(String error) throws JSONException {
                mPresenter.onFailedResponse(error);
            }
        });
    }
}
