/*
 * Issues the experience list screen's web requests through WebRequestHelper and reports each
 * outcome to the presenter given at construction. The unfiltered load and the type, category and
 * date filters all hit WebConstants.EXPERIENCE_LIST with ExperienceDataParser. They differ only in
 * the keys put into the request map. Every success is unpacked into experiences, type options and
 * category options for onDataLoaded. A favourite press requests the user's wish lists for the
 * presenter. An un-favourite calls a removal endpoint and reports success or failure together with
 * the experience id.
 */
package com.privovia.experience.mvp.ExperienceFragment;

import com.privovia.datamodel.WishListItem;
import com.privovia.experience.datamodel.experience_list.ExperienceDataList;
import com.privovia.experience.parser.ExperienceFragment.ExperienceDataParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;
import com.privovia.parser.WishListParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ExperienceFragmentModel implements ExperienceFragmentContract.model {

    /**
     * Receiver of every callback; the presenter passes itself into the constructor.
     */
    private ExperienceFragmentPresenter mPresenter;

    /**
     * Keys for the request maps. The wish-list request does not use USER_ID; it writes its own
     * userid key.
     */
    private static final String USER_ID = "user_id";
    private static final String EXP_TYPE = "type_id";
    private static final String EXP_CATEGORY = "category";
    private static final String CHECK_IN = "checkin";
    private static final String CHECK_OUT = "checkout";
    /**
     * Key under which the un-favourite request names the experience to remove.
     */
    private static final String EXP_FAV_ID = "experience_id";

    ExperienceFragmentModel(ExperienceFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadExperiences(String userId) {

        // The map holds only the user id, so no filter key is sent. The same parser and result
        // handling as the filtered loads follow.
        HashMap<String, String> header = new HashMap<>();
        header.put(USER_ID, userId);

        WebRequestHelper.makeRequest(2,
                WebConstants.EXPERIENCE_LIST, header, new ExperienceDataParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {

                        // The cast relies on ExperienceDataParser returning an ExperienceDataList.
                        // The same cast appears in each list request below.
                        ExperienceDataList dataList = (ExperienceDataList) result;
                        mPresenter.onDataLoaded(dataList.getExperiences(), dataList.getTypeData()
                                , dataList.getCategoryData());

                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        // Errors go to onShowErrorDataReceived, which also hides the progress
                        // dialog that the presenter showed.
                        mPresenter.onShowErrorDataReceived(errorMessage);
                    }
                });

    }

    @Override
    public void loadSelectedType(String userId, String typeId) {

        HashMap<String, String> header = new HashMap<>();

        header.put(USER_ID, userId);
        // Adds type_id as the only filter. The endpoint, parser and callbacks are the same as in
        // loadExperiences.
        header.put(EXP_TYPE, typeId);

        WebRequestHelper.makeRequest(2,
                WebConstants.EXPERIENCE_LIST, header, new ExperienceDataParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {

                        ExperienceDataList dataList = (ExperienceDataList) result;
                        mPresenter.onDataLoaded(dataList.getExperiences(), dataList.getTypeData()
                                , dataList.getCategoryData());
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onShowErrorDataReceived(errorMessage);
                    }
                });

    }

    @Override
    public void loadSelectedCategory(String userId, String category) {
        HashMap<String, String> header = new HashMap<>();

        header.put(USER_ID, userId);
        // The category value is sent as given, under the category key.
        header.put(EXP_CATEGORY, category);

        WebRequestHelper.makeRequest(2,
                WebConstants.EXPERIENCE_LIST, header, new ExperienceDataParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {

                        ExperienceDataList dataList = (ExperienceDataList) result;
                        mPresenter.onDataLoaded(dataList.getExperiences(), dataList.getTypeData()
                                , dataList.getCategoryData());
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onShowErrorDataReceived(errorMessage);
                    }
                });
    }

    @Override
    public void loadSelectedDates(String userId, String checkIn, String checkOut) {
        HashMap<String, String> header = new HashMap<>();

        header.put(USER_ID, userId);
        // Both dates are sent as the strings received, so the caller decides their format.
        header.put(CHECK_IN, checkIn);
        header.put(CHECK_OUT, checkOut);

        WebRequestHelper.makeRequest(2,
                WebConstants.EXPERIENCE_LIST, header, new ExperienceDataParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {

                        ExperienceDataList dataList = (ExperienceDataList) result;
                        mPresenter.onDataLoaded(dataList.getExperiences(), dataList.getTypeData()
                                , dataList.getCategoryData());
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onShowErrorDataReceived(errorMessage);
                    }
                });
    }

    @Override
    public void ExperienceFavoritePressed(String userId, String favoriteId) {
        // Only the user id is sent to WebConstants.WISH_LIST. favoriteId is not in the request;
        // the callback captures it and passes it back with the lists.
        HashMap<String, String> header = new HashMap<>();
        header.put("userid", userId);


        WebRequestHelper.makeRequest(2,
                WebConstants.WISH_LIST, header, new WishListParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {
                        // Unchecked cast that relies on WishListParser returning a List of
                        // WishListItem.
                        mPresenter.onWishListLoaded((List<WishListItem>) result,
                                favoriteId);
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onShowErrorDataReceived(errorMessage);
                    }
                });
    }

    @Override
    public void ExperienceUnFavoritePressed(String userId, String favoriteId) {

        HashMap<String, String> header = new HashMap<>();
        header.put(USER_ID, userId);
        header.put(EXP_FAV_ID, favoriteId);

        // The parsed result is never read here, so only whether the call succeeded matters.
        WebRequestHelper.makeRequest(2, WebConstants.REMOVE_EXPERIENCE_WIST_LIST,
                header, new WishListParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {
                        // Reports the id captured from the method argument, not anything from the
                        // response.
                        mPresenter.propertyUnFavorite(favoriteId);
                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        // Removal failures go to onUnFavoriteFailed, not the general error path.
                        // The id travels with the message, and the progress dialog is not touched.
                        mPresenter.onUnFavoriteFailed(favoriteId, errorMessage);
                    }
                });
    }
}
