/*
 * Parses the full experience-detail response into one ExperienceDetailDataList holding six lists:
 * details, photos, known languages, host-provided items, reviews and dates. On a success code,
 * parseResponse reads each array under the key constant of the parser that owns it. It hands each
 * array to that parser's getExperienceDetails through one private helper per list, then fills the
 * holder and calls onSuccess once. Otherwise onFailed receives the server message. The sibling key
 * constants are package-visible, so this class and each standalone parser read an array under the
 * same key.
 */
package com.privovia.experience.parser.ExperienceDetailFragment;

import com.privovia.base.JSONBaseParser;
import com.privovia.experience.datamodel.experience_detail.ExperienceDates;
import com.privovia.experience.datamodel.experience_detail.ExperienceDetail;
import com.privovia.experience.datamodel.experience_detail.ExperienceDetailDataList;
import com.privovia.experience.datamodel.experience_detail.ExperienceLanguages;
import com.privovia.experience.datamodel.experience_detail.ExperiencePhotos;
import com.privovia.experience.datamodel.experience_detail.ExperienceReviews;
import com.privovia.experience.datamodel.experience_detail.HostProvides;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Experience detail response parser */
public class ExperienceDetailDataParser extends JSONBaseParser {

    @Override
    public void parseResponse(String responseString, IWebServiceCallbacks pCallbacks) throws JSONException {
        JSONObject contentObject = convertToJSONObject(responseString);
        // The six arrays are parsed in this fixed order. A JSONException from any list parser
        // leaves the method before the holder is filled, and neither callback runs. Only the
        // details parser catches errors per element; its bad entries are dropped instead of
        // propagating.
        if (WebConstants.SUCCESS == getResponseCode(contentObject)) {
            ArrayList<ExperienceDetail> detailArrayList=parseExperienceDetailArray(getJSONArray(contentObject, ExperienceDetailParser.EXPERIENCE_DETAILS));
            ArrayList<ExperiencePhotos> photosArrayList= parseExperienceDetailPhotosArray(getJSONArray(contentObject, ExperienceHostPhotosParser.EXPERIENCE_PHOTOS));
            ArrayList<ExperienceLanguages> languageArrayList=parseExperienceDetailLanguageArray(getJSONArray(contentObject, ExperienceLanguageParser.EXPERIENCE_LANGUAGE_KNOWN));
            ArrayList<HostProvides> providesArrayList=parseExperienceHostProvidesArray(getJSONArray(contentObject, HostProvidesParser.HOST_PROVIDES));
            ArrayList<ExperienceReviews> reviewsArrayList=parseExperienceCategoryArray(getJSONArray(contentObject, ExperienceReviewParser.EXPERIENCE_REVIEWS));
            ArrayList<ExperienceDates> experienceDatesArrayList=parseExperienceDatesArray(getJSONArray(contentObject, ExperienceDateParser.EXPERIENCE_DATES));
            // The holder is created only after every list has parsed, so onSuccess never sees a
            // partly filled result.
            ExperienceDetailDataList detailDataList=new ExperienceDetailDataList();
            detailDataList.setDetailList(detailArrayList);
            detailDataList.setPhotosList(photosArrayList);
            detailDataList.setLanguagesList(languageArrayList);
            detailDataList.setProvidesList(providesArrayList);
            detailDataList.setReviewsList(reviewsArrayList);
            detailDataList.setDatesList(experienceDatesArrayList);
            pCallbacks.onSuccess(detailDataList);

        } else {
            pCallbacks.onFailed(getResponseMessage(contentObject));
        }
        }

    /**
     * Parse array of experience details
     * @param experienceDetailArray
     * @throws JSONException
     */
        private ArrayList<ExperienceDetail> parseExperienceDetailArray(JSONArray experienceDetailArray) throws JSONException {
                // A new parser is made per call. The returned list may be shorter than the array,
                // since ExperienceDetailParser skips elements that throw.
                ExperienceDetailParser listParser = new ExperienceDetailParser();
                return listParser.getExperienceDetails(experienceDetailArray);
                }

    /**
     * Parse array of experience photos
     * @param experiencePhotosArray
     * @throws JSONException
     */
    private ArrayList<ExperiencePhotos> parseExperienceDetailPhotosArray(JSONArray experiencePhotosArray) throws JSONException {
        ExperienceHostPhotosParser listParser = new ExperienceHostPhotosParser();
        return listParser.getExperienceDetails(experiencePhotosArray);
    }


    /**
     * Parse array of known languages
     * @param experienceKnownLanguages
     * @throws JSONException
     */
    private ArrayList<ExperienceLanguages> parseExperienceDetailLanguageArray(JSONArray experienceKnownLanguages) throws JSONException {
        ExperienceLanguageParser listParser = new ExperienceLanguageParser();
        return listParser.getExperienceDetails(experienceKnownLanguages);
    }


    /**
     * Reads the host-provided items through HostProvidesParser. Like the other helpers, it only
     * forwards the array and returns the parser's list unchanged.
     */
    private ArrayList<HostProvides> parseExperienceHostProvidesArray(JSONArray hostProvidesArray) throws JSONException {
        HostProvidesParser listParser = new HostProvidesParser();
        return listParser.getExperienceDetails(hostProvidesArray);
    }

    /**
     * Handles the reviews array, producing ExperienceReviews through ExperienceReviewParser.
     */
    private ArrayList<ExperienceReviews> parseExperienceCategoryArray(JSONArray reviewsArray) throws JSONException {
        ExperienceReviewParser listParser = new ExperienceReviewParser();
        return listParser.getExperienceDetails(reviewsArray);
    }

    /**
     * Handles the dates array read under ExperienceDateParser.EXPERIENCE_DATES, producing
     * ExperienceDates.
     */
    private ArrayList<ExperienceDates> parseExperienceDatesArray(JSONArray datesArray) throws JSONException {
        ExperienceDateParser listParser = new ExperienceDateParser();
        return listParser.getExperienceDetails(datesArray);
    }
}
