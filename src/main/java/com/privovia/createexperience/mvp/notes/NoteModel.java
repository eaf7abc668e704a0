/*
 * Sends a note to guests for one experience to the ADD_NOTES endpoint and passes the parsed reply
 * back to the presenter. It puts three string parameters into a map and calls
 * WebRequestHelper.makeRequest with a CreateExperienceParser. An anonymous callback then unpacks
 * the CreateExperienceDataList into the presenter's success method or forwards the error text to
 * its failure method.
 */
package com.privovia.createexperience.mvp.notes;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class NoteModel implements NoteContractor.Model {
    /**
     * Set once by the constructor; receives every reply.
     */
    private NotePresenter mPresenter;
    private static final String USER_ID ="user_id";
    private static final String EXP_ID ="exp_id";

    /**
     * Package-private and built by NotePresenter's constructor, which passes itself.
     */
    NoteModel(NotePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void SubmitValues(String user_id, String exp_id, String categories) {
        HashMap<String, String> param = new HashMap<>();
        param.put(USER_ID, user_id);
        param.put(EXP_ID, exp_id);
        // The note key is written inline rather than as a constant, and the text is stored as
        // given, so a null note stays a null map value.
        param.put("note_to_guest",categories);

        // The leading 2 is passed through as given; the parser's output reaches onSuccess as an
        // Object.
        WebRequestHelper.makeRequest(2, WebConstants.ADD_NOTES, param, new CreateExperienceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object response) throws JSONException {
                // Assumes the parser produced this type; anything else throws ClassCastException.
                CreateExperienceDataList mResult = (CreateExperienceDataList) response;
                // Positional order must match the presenter's parameters; getExperienceTitles and
                // getRequirementList fill the title and guest requirement slots.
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
                // Error text goes to the presenter unchanged.
                mPresenter.onFailedResponse(error);
            }
        });
    }
}
