/*
 * Sends the buy-now screen's two web requests through WebRequestHelper: the detail fetch and the
 * booking submission. Each request carries its parameters in a string map, and its outcome goes to
 * the presenter given at construction. A successful detail result is cast to ExperienceBuyNowList
 * and split into booking details and schedules. The booking call uses EmptyParser and only signals
 * success. Any failure message goes to the presenter's error handler.
 */
package com.privovia.experience.mvp.ExperienceBuyNow;

import com.privovia.createexperience.parser.EmptyParser;
import com.privovia.experience.datamodel.experience_buy_now.ExperienceBuyNowList;
import com.privovia.experience.parser.ExperienceBuyNowFragment.ExperienceBuyNowParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.HashMap;

import org.json.JSONException;

public class ExperienceBuyNowFragmentModel implements ExperienceBuyNowFragmentContract.Model {

    /**
     * Set once by the constructor, and every callback reports through it, so the presenter must
     * create this model with itself.
     */
    private ExperienceBuyNowFragmentPresenter mPresenter;

    /**
     * Keys for the request maps, shared by both requests. BOOKING_ID puts the booking number under
     * the key booking_no.
     */
    private static final String USER_ID = "user_id";
    private static final String EXP_ID = "exp_id";
    private static final String HOST_ID = "host_id";
    private static final String DATE_ID = "date_id";
    private static final String BOOKING_ID = "booking_no";

    ExperienceBuyNowFragmentModel(ExperienceBuyNowFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getExperienceBuyNowDetails(String experienceId, String hostId, String userId,
                                              String dateId) {
        HashMap<String, String> header = new HashMap<>();
        header.put(EXP_ID, experienceId);
        header.put(HOST_ID, hostId);
        header.put(USER_ID, userId);
        header.put(DATE_ID, dateId);

        // The success callback casts the result to ExperienceBuyNowList, so it relies on
        // ExperienceBuyNowParser producing that type. Any other type would throw
        // ClassCastException in onSuccess.
        WebRequestHelper.makeRequest(2,
                WebConstants.EXPERIENCE_BOOK_NOW_DETAIL, header, new ExperienceBuyNowParser(),
                new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {

                        ExperienceBuyNowList detailObject = (ExperienceBuyNowList) result;
                        mPresenter.onExperienceBuyNowInfoReceived
                                (detailObject.getDetailsList(),detailObject.getSchedulesList());

                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {
                        mPresenter.onShowErrorMessage(errorMessage);

                    }
                });
    }

    @Override
    public void BookingClicked(String userId, String expId, String dateId, String bookingNo) {
        HashMap<String, String> header = new HashMap<>();

        header.put(USER_ID, userId);
        header.put(EXP_ID, expId);
        header.put(DATE_ID, dateId);
        header.put(BOOKING_ID, bookingNo);

        // EmptyParser is used because the result object is never read, and only success or failure
        // is reported.
        WebRequestHelper.makeRequest(2, WebConstants.EXP_BOOK_NOW,
                header, new EmptyParser(), new IWebServiceCallbacks() {
                    @Override
                    public void onSuccess(Object result) throws JSONException {

                        mPresenter.onSuccessfulBooking();

                    }

                    @Override
                    public void onFailed(String errorMessage) throws JSONException {

                        mPresenter.onShowErrorMessage(errorMessage);

                    }
                });
    }
}
