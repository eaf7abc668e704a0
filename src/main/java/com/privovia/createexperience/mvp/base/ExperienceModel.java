/*
 * Loads experience data from the server for the presenter. Each method builds a map of request
 * parameters and sends it with WebRequestHelper to the MANAGE_EXPERIENCE endpoint with request
 * type 2, naming a parser that turns the response into the object handed to onSuccess. Results are
 * not returned; they reach the ExperiencePresenter given at construction through setCategoryValues
 * or setPreviousData. Every failure goes to onShowErrorMessage with the error body text. Both
 * requests share one endpoint and differ only in their parameters and parser.
 */
package com.privovia.createexperience.mvp.base;

import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.parser.CategoryParser;
import com.privovia.createexperience.parser.CreateExperienceParser;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;
import com.privovia.network.WebRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * The type Experience model.
 */
public class ExperienceModel implements ExperienceContractor.Model {

    /**
     * The Mpresenter.
     */
    private ExperiencePresenter mPresenter;
    /**
     * The constant USER_ID.
     */
    private static final String USER_ID = "user_id";
    /**
     * The constant EXP_ID.
     */
    private static final String EXP_ID = "exp_id";

    /**
     * Instantiates a new Experience model.
     *
     * @param presenter the presenter
     */
    ExperienceModel(ExperiencePresenter presenter) {
        // Kept so the asynchronous callbacks below can report back; the presenter builds this
        // model with itself as the argument.
        this.mPresenter = presenter;
    }

    @Override
    public void getCategoryValues(String userId) {

        //******** Use Hash Map to add request parameters **********
        HashMap<String, String> requestMap = new HashMap<>();
        // Only the user id is sent here, while getPreviousData also sends exp_id, so the two
        // requests to the shared endpoint differ in this parameter set and in the parser.
        requestMap.put(USER_ID, userId);

        //******** To fetch value from server pass request type,url,parameters,parser,customListner **********
        WebRequestHelper.makeRequest(2, WebConstants.MANAGE_EXPERIENCE, requestMap, new CategoryParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {
                // The unchecked cast relies on CategoryParser producing an ArrayList of
                // CategoriesFields; any other type would throw ClassCastException here.
                mPresenter.setCategoryValues((ArrayList<CreateExperience.CategoriesFields>) data);
            }

            @Override
            public void onFailed(String errorBodyString) throws JSONException {
                mPresenter.onShowErrorMessage(errorBodyString);
            }
        });
    }

    @Override
    public void getPreviousData(String expId, String userId) {

        //******** Use Hash Map to add request parameters **********
        HashMap<String, String> requestMap = new HashMap<>();
        // Both the experience id and the user id go into this request, under the same user_id key
        // used for categories.
        requestMap.put(EXP_ID, expId);
        requestMap.put(USER_ID, userId);


        //******** To fetch value from server pass request type,url,parameters,parser,customListner **********
        WebRequestHelper.makeRequest(2, WebConstants.MANAGE_EXPERIENCE, requestMap, new CreateExperienceParser(), new IWebServiceCallbacks() {
            @Override
            public void onSuccess(Object data) throws JSONException {

                //******** Set response to parse data **********

                CreateExperienceDataList previousData = (CreateExperienceDataList) data;

                //******** Get individual values from response  **********
                List<CreateExperience> experienceIdList = previousData.getExperienceIdList();
                // Each getter pulls one list out of the parsed CreateExperienceDataList, and the
                // locals are then passed to setPreviousData in the contract's order.
                List<CreateExperience> stepCompletedList = previousData.getStepCompletedList();
                List<CreateExperience.CategoriesFields> categoriesFieldsList = previousData.getCategoriesFieldsList();
                List<CreateExperience.LanguageFields> languageFieldsList = previousData.getLanguageFieldsList();
                List<CreateExperience.CurrencyFields> currencyFieldsList = previousData.getCurrencyFieldsList();
                // From basicList through cancellationPolicyList the lists follow the same order as
                // the section positions 1 to 17 that ExperiencePresenter.onClick assigns.
                List<CreateExperience.Basic> basicList = previousData.getBasicList();
                List<CreateExperience.Language> languageList = previousData.getLanguageList();
                List<CreateExperience.Organisation> organisationList = previousData.getOrganisationList();
                List<CreateExperience.ExperienceTitle> experienceTitles = previousData.getExperienceTitles();
                List<CreateExperience.Timing> timingList = previousData.getTimingList();
                List<CreateExperience.TagLine> tagLineList = previousData.getTagLineList();
                List<CreateExperience.Photos> photosList = previousData.getPhotosList();
                List<CreateExperience.WhatYouWillDo> whatYouWillDoList = previousData.getWhatYouWillDoList();
                List<CreateExperience.WhereYouWillBe> whereYouWillBeList = previousData.getWhereYouWillBeList();
                List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList = previousData.getWhereWeWillMeetList();
                List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList = previousData.getWhatYouWillProvideList();
                List<CreateExperience.NoteTOGuest> noteTOGuestList = previousData.getNoteTOGuestList();
                List<CreateExperience.AboutYou> aboutYouList = previousData.getAboutYouList();
                // The requirement list is read through getRequirementList but travels as
                // guestRequirementList, the nineteenth argument of setPreviousData.
                List<CreateExperience.GuestRequirement> guestRequirementList = previousData.getRequirementList();
                List<CreateExperience.GroupSize> groupSizeList = previousData.getGroupSizeList();
                List<CreateExperience.Price> priceList = previousData.getPriceList();
                List<CreateExperience.CancellationPolicy> cancellationPolicyList = previousData.getCancellationPolicyList();

                //******** Set the values to presenter **********
                mPresenter.setPreviousData(experienceIdList, stepCompletedList, categoriesFieldsList, languageFieldsList,
                        currencyFieldsList, basicList, languageList, organisationList, experienceTitles, timingList, tagLineList, photosList,
                        whatYouWillDoList, whereYouWillBeList, whereWeWillMeetList, whatYouWillProvideList, noteTOGuestList,
                        aboutYouList, guestRequirementList, groupSizeList, priceList, cancellationPolicyList);

            }

            @Override
            public void onFailed(String errorBodyString) throws JSONException {
                // A failure carries only the error body string; none of the lists are passed on.
                mPresenter.onShowErrorMessage(errorBodyString);
            }
        });
    }
}
