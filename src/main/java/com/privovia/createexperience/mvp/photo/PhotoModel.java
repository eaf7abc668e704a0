/*
 * Makes the photo step's three server requests: loading the whole experience, uploading a photo
 * and deleting one. Each request is a fresh string map sent through WebRequestHelper and parsed by
 * CreateExperienceParser. Every successful reply is cast to CreateExperienceDataList.
 * ManageExperience forwards all twenty-two lists to onSuccessResponse, while UploadPhoto and
 * DeletePhoto forward only getPhotosList to onLoadImageList, which the presenter hands to the
 * view. Every failure reason goes unchanged to onFailedResponse, and the presenter given to the
 * constructor is the only instance state.
 */
package com.privovia.createexperience.mvp.photo;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class PhotoModel implements PhotoContractor.Model {

    /**
     * These strings are form field names read by the server; changing one changes the request that
     * is sent.
     */
    public static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    /**
     * The value stored under this key is the filePath string the caller passes in.
     */
    private static final String PHOTO = "photos";
    /**
     * Key for the id of the photo to delete.
     */
    private static final String IMAGE_ID = "image_id";
    private PhotoContractor.Presenter presenter;

    /**
     * Package-private; PhotoPresenter creates it and passes itself in.
     */
    PhotoModel(PhotoContractor.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void ManageExperience(String exp_id, String user_id) {
        HashMap<String, String> mData = new HashMap<>();
        mData.put(USER_ID, exp_id);
        mData.put(EXP_ID, user_id);
        // request method 2 (POST)
        WebRequestHelper.makeRequest(2, WebConstants.MANAGE_EXPERIENCE, mData,
                new CreateExperienceParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        // A reply that is not a CreateExperienceDataList would throw
                        // ClassCastException at this cast.
                        CreateExperienceDataList mCreateExperienceList =
                                (CreateExperienceDataList) response;
                        // Getter order must line up with onSuccessResponse's parameters; the first
                        // two lists have the same type, so a swap would still compile.
                        presenter.onSuccessResponse(mCreateExperienceList.getExperienceIdList(),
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
                        // The reason string is forwarded unchanged, as in the other two requests.
                        presenter.onFailedResponse(reason);
                    }
                });

    }

    @Override
    public void UploadPhoto(String exp_id, String user_id, String filePath) {
        HashMap<String, String> mData = new HashMap<>();
        mData.put(USER_ID, exp_id);
        mData.put(EXP_ID, user_id);
        // The photo field is added on top of the two id fields used by every request here.
        mData.put(PHOTO, filePath);
        // Sent with the same request method and parser as ManageExperience; only the endpoint and
        // the extra field differ.
        WebRequestHelper.makeRequest(2, WebConstants.UPLOAD_PHOTO, mData,
                new CreateExperienceParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        CreateExperienceDataList mCreateExperienceList =
                                (CreateExperienceDataList) response;
                        // Only the photo list is read from the parsed reply and the other lists
                        // are dropped, so the view gets new images without a full experience
                        // reload.
                        presenter.onLoadImageList(mCreateExperienceList.getPhotosList());
                    }

                    @Override
                    public void onFailed(String reason) throws JSONException {
                        presenter.onFailedResponse(reason);
                    }
                });

    }

    @Override
    public void DeletePhoto(String exp_id, String user_id, String img_id) {
        HashMap<String, String> mData = new HashMap<>();
        mData.put(USER_ID, exp_id);
        mData.put(EXP_ID, user_id);
        // The image id selects which photo the server removes.
        mData.put(IMAGE_ID, img_id);
        WebRequestHelper.makeRequest(2, WebConstants.DELETE_PHOTO, mData,
                new CreateExperienceParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object response) throws JSONException {
                        CreateExperienceDataList mCreateExperienceList =
                                (CreateExperienceDataList) response;
                        // As with upload, only the reply's photo list reaches the presenter.
                        presenter.onLoadImageList(mCreateExperienceList.getPhotosList());
                    }

                    @Override
                    public void onFailed(String reason) throws JSONException {
                        presenter.onFailedResponse(reason);
                    }
                });
    }
}
