/*
 * Fetches an experience's full detail for a user from the server. It hands the six parsed lists to
 * the presenter, or passes the failure message to the presenter's error handler.
 */
package com.privovia.experience.mvp.ExperienceDetailFragment;

import com.privovia.experience.datamodel.experience_detail.ExperienceDetailDataList;
import com.privovia.experience.parser.ExperienceDetailFragment.ExperienceDetailDataParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class ExperienceDetailFragmentModel implements ExperienceDetailFragmentContract.Model {

    /**
     * Set by the constructor, where the presenter passes itself in, making it the receiver of both
     * callbacks.
     */
    private ExperienceDetailFragmentPresenter mPresenter;

    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";

    ExperienceDetailFragmentModel(ExperienceDetailFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getExperienceDetailedInfo(String userId, String experienceId) {
        HashMap<String, String> header = new HashMap<>();
        header.put(USER_ID, userId);
        header.put(EXP_ID, experienceId);

        // The success callback casts to ExperienceDetailDataList, so it relies on
        // ExperienceDetailDataParser producing that type.
        WebRequestHelper.makeRequest(2,
                WebConstants.EXPERIENCE_DETAIL_LIST, header, new ExperienceDetailDataParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {

                        ExperienceDetailDataList detailObject = (ExperienceDetailDataList) result;
                        // Unpacks the parsed object into six lists, in the parameter order of the
                        // presenter's callback.
                        mPresenter.onExperienceDetailedInfoReceived
                                (detailObject.getDetailList(), detailObject.getPhotosList(),
                                        detailObject.getLanguagesList(), detailObject.getProvidesList(),
                                        detailObject.getReviewsList(), detailObject.getDatesList());

                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onShowErrorMessage(errorMessage);

                    }
                });
    }
}
