/*
 * Runs the four server calls of the timing step and hands the parsed replies to
 * TimingFragmentPresenter. Every request sends the user id and experience id, and its reply is
 * parsed by CreateExperienceParser into a CreateExperienceDataList. Loading the experience
 * forwards all 22 section lists to onSuccessResponse. Adding, deleting or changing the status of a
 * schedule date forwards only the timing list to setPreviousData, and adding also requests a toast
 * afterwards. Every failure message goes to onFailedResponse.
 */
package com.privovia.createexperience.mvp.timing;

import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class TimingFragmentModel implements TimingFragmentContractor.Model
{
    /**
     * Keys of the request maps. FROM and TO are sent only by SubmitScheduleDate, DATE_ID by the
     * delete and status calls, and STATUS only by ChangeScheduleStatus.
     */
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    private static final String DATE_ID = "date_id";
    private static final String FROM = "from_date";
    private static final String TO = "to_date";
    private static final String STATUS = "status";
    /**
     * Set once in the constructor and read by every callback in this class.
     */
    private TimingFragmentPresenter mPresenter;

    // constructor
    TimingFragmentModel(TimingFragmentPresenter mPresenter)
    {
        this.mPresenter = mPresenter;
    }

    @Override
    public void GetPreviousData(String userId, String expId)
    {
        // Only the two ids are sent, since this call asks for the stored experience rather than
        // changing it.
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(EXP_ID, expId);

        // The MANAGE_EXPERIENCE reply is passed on in full, so every section reaches the
        // presenter, not only the timing list.
        WebRequestHelper.makeRequest(2,
                WebConstants.MANAGE_EXPERIENCE,
                params,
                new CreateExperienceParser(),
                new IWebServiceCallbacks()
                {
                    @Override
                    public void onSuccess(Object successObj) throws JSONException
                    {
                        // The cast assumes CreateExperienceParser produced a
                        // CreateExperienceDataList; any other object would throw
                        // ClassCastException.
                        CreateExperienceDataList s = (CreateExperienceDataList) successObj;
                        // Positions must line up with the onSuccessResponse parameters;
                        // getRequirementList is the source of guestRequirementList.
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
                        mPresenter.onFailedResponse(failureMsg);
                    }
                });
    }


    @Override
    public void SubmitScheduleDate(String userId, String expId, String fromDate, String toDate)
    {
        // The from and to dates are sent as given, with no check that one comes before the other.
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(EXP_ID, expId);
        params.put(FROM, fromDate);
        params.put(TO, toDate);

        WebRequestHelper.makeRequest(2,
                WebConstants.ADD_TIMING,
                params,
                new CreateExperienceParser(),
                new IWebServiceCallbacks()
                {
                    @Override
                    public void onSuccess(Object successObj) throws JSONException
                    {
                        // The timing list passed on is taken from the reply, not built locally
                        // from fromDate and toDate.
                        CreateExperienceDataList s = (CreateExperienceDataList) successObj;
                        // setPreviousData runs before onShowToastResponse, so the list is
                        // refreshed before the toast is requested.
                        mPresenter.setPreviousData(s.getTimingList());
                        mPresenter.onShowToastResponse();
                    }

                    @Override
                    public void onFailed(String failureMsg) throws JSONException
                    {
                        mPresenter.onFailedResponse(failureMsg);
                    }
                });
    }

    @Override
    public void DeleteSchedule(String userId, String expId, String dateId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(EXP_ID, expId);
        params.put(DATE_ID, dateId);

        WebRequestHelper.makeRequest(2,
                WebConstants.DEL_SCHEDULE,
                params,
                new CreateExperienceParser(),
                new IWebServiceCallbacks()
                {
                    @Override
                    public void onSuccess(Object successObj) throws JSONException
                    {
                        // After a delete only the timing list is refreshed, and no toast is
                        // requested, unlike after a submit.
                        CreateExperienceDataList s = (CreateExperienceDataList) successObj;
                        mPresenter.setPreviousData(s.getTimingList());
                    }

                    @Override
                    public void onFailed(String failureMsg) throws JSONException
                    {
                        mPresenter.onFailedResponse(failureMsg);
                    }
                });
    }

    @Override
    public void ChangeScheduleStatus(String userId, String expId, String dateId, String status)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID, userId);
        params.put(EXP_ID, expId);
        params.put(DATE_ID, dateId);
        // The status string goes out unchecked, so an empty or null value is sent exactly as
        // given.
        params.put(STATUS, status);

        WebRequestHelper.makeRequest(2,
                WebConstants.STATUS_SCHEDULE,
                params,
                new CreateExperienceParser(),
                new IWebServiceCallbacks()
                {
                    @Override
                    public void onSuccess(Object successObj) throws JSONException
                    {
                        CreateExperienceDataList s = (CreateExperienceDataList) successObj;
                        // Same handling as after a delete: the reply's timing list goes to
                        // setPreviousData, with no toast.
                        mPresenter.setPreviousData(s.getTimingList());
                    }

                    @Override
                    public void onFailed(String failureMsg) throws JSONException
                    {
                        // All four calls report failure through this same method, so the presenter
                        // cannot tell from the path alone which operation failed.
                        mPresenter.onFailedResponse(failureMsg);
                    }
                });
    }
}
