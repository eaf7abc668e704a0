/*
 * Parses the saved state of an experience being created into one CreateExperienceDataList and
 * hands it to the callbacks. parseResponse checks the response code and reads the experience id
 * and completed-step count from the top level. It reuses CategoryParser, LanguageParser and
 * CurrencyParser for the top-level reference arrays. It then takes the first entry of the result
 * array and passes each named section object to its own parse method. Each section method turns
 * one object into a one-element list, and all lists are set on the field-held data list only after
 * every section has parsed.
 */
package com.privovia.createexperience.parser;

import com.privovia.base.JSONBaseParser;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.datamodel.CreateExperienceDataList;
import com.privovia.createexperience.datamodel.PhotoUpload;
import com.privovia.createexperience.datamodel.ProvidedItem;
import com.privovia.createexperience.datamodel.Schedule;
import com.privovia.network.IWebServiceCallbacks;
import com.privovia.network.WebConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class holds the CreateExperience parsing methods
 */

public class CreateExperienceParser extends JSONBaseParser {

    /**
     * contains experience id key
     */
    private static final String EXPERIENCE_ID = "experience_id";
    /**
     * contains result array key
     */
    private static final String RESULT = "result";
    /**
     * contains completed steps key
     */
    private static final String STEPS_COMPLETED = "completed_steps";
    /**
     * contains basic array key
     */
    private static final String BASIC = "Basics";
    /**
     * contains language array key
     */
    private static final String LANGUAGE = "Languages";
    /**
     * contains organisation array key
     */
    private static final String ORGANISATION = "Organization";
    /**
     * contains experience title array key
     */
    private static final String EXP_TITLE = "Experience_Title";

    /**
     * contains timing array key
     */
    private static final String TIMING = "Timing";
    /**
     * contains tagline array key
     */
    private static final String TAG_LINE = "Tagline";
    /**
     * contains photos array key
     */
    private static final String PHOTOS = "Photos";
    /**
     * contains what you will do array key
     */
    private static final String WYWD = "What_you_will_do";
    /**
     * contains where you will be array key
     */
    private static final String WYWB = "where_you_will_be";
    /**
     * contains where we will meet array key
     */
    private static final String WWWM = "where_we_will_meet";
    /**
     * contains what you will provide array key
     */
    private static final String WYWP = "what_you_will_provide";
    /**
     * contains note to guest array key
     */
    private static final String NOTES = "notes";
    /**
     * contains abbout yourself array key
     */
    private static final String ABOUT_YOU = "about_you";
    /**
     * contains guest requirement array key
     */
    private static final String GUEST_REQUIREMENT = "guest_reqirement";
    /**
     * contains group size array key
     */
    private static final String GROUP_SIZE = "group_size";
    /**
     * contains price array key
     */
    private static final String PRICE = "price";
    /**
     * contains cancellation policy array key
     */
    private static final String CANCELLATION_POLICY = "cancellation_policy";

    /**
     * Created once per parser instance, so every successful parse on the same instance passes this
     * same CreateExperienceDataList object to onSuccess.
     */
    private CreateExperienceDataList dataList = new CreateExperienceDataList();

    @Override
    public void parseResponse(String response, IWebServiceCallbacks
            callbacks) throws JSONException {
        // The converted response object serves both for the status check and for every field read
        // below, including the top-level arrays and the result entry.
        JSONObject jsonBase = convertToJSONObject(response);
        // Only WebConstants.SUCCESS leads to parsing; any other code skips every step below and
        // sends the response message to onFailed.
        if (WebConstants.SUCCESS == getResponseCode(jsonBase)) {
            ArrayList<CreateExperience> experienceIdList = new ArrayList<CreateExperience>();
            CreateExperience createExperience = new CreateExperience();
            // experience_id and completed_steps are read with org.json's own getters, which throw
            // JSONException when the key is absent or, for getInt, not convertible to an int. A
            // success response lacking either therefore reaches no callback. Each value is wrapped
            // in its own single-element list of CreateExperience to fit the data list's setters.
            createExperience.setExperienceId(jsonBase.getString(EXPERIENCE_ID));
            experienceIdList.add(createExperience);

            ArrayList<CreateExperience> stepCompletedList = new ArrayList<CreateExperience>();
            CreateExperience stepCompleted = new CreateExperience();
            stepCompleted.setCompletedSteps(jsonBase.getInt(STEPS_COMPLETED));
            stepCompletedList.add(stepCompleted);

            // The category and currency arrays go through CategoryParser.getCategories and
            // CurrencyParser.getCurrency, which only build lists and fire no callbacks of their
            // own.
            ArrayList<CreateExperience.CategoriesFields> categoryList
                    = parseCategoryArray(getJSONArray(jsonBase, CategoryParser.EXPERIENCE_CATEGORIES));

            // The languages array is read from the literal key known_languages. Passing a
            // JSONArray selects the parseLanguageArray overload that delegates to LanguageParser,
            // not the one that reads the Languages section object.
            ArrayList<CreateExperience.LanguageFields> languageList
                    = parseLanguageArray(getJSONArray(jsonBase, "known_languages"));

            ArrayList<CreateExperience.CurrencyFields> currencyList
                    = parseCurrencyArray(getJSONArray(jsonBase, CurrencyParser.EXPERIENCE_CURRENCY));

            // only the first result entry is parsed
            JSONObject jsonObject = jsonBase.getJSONArray(RESULT).getJSONObject(0);

            // Each section is fetched with org.json's getJSONObject, which throws JSONException if
            // the key is missing or not an object. One absent section therefore aborts the whole
            // parse before any callback fires and before dataList is touched.
            JSONObject basicObject = jsonObject.getJSONObject(BASIC);
            List<CreateExperience.Basic> basicList = parseBasicArray(basicObject);

            JSONObject languageObject = jsonObject.getJSONObject(LANGUAGE);
            List<CreateExperience.Language> langList = parseLanguageArray(languageObject);

            JSONObject organisationObject = jsonObject.getJSONObject(ORGANISATION);
            List<CreateExperience.Organisation> organisationList = parseOrganisationArray(
                    organisationObject);

            JSONObject expTitleObject = jsonObject.getJSONObject(EXP_TITLE);
            List<CreateExperience.ExperienceTitle> expTitleList = parseExperienceTitleArray(
                    expTitleObject);

            JSONObject timingObject = jsonObject.getJSONObject(TIMING);
            List<CreateExperience.Timing> timingList = parseTimingArray(timingObject);

            JSONObject taglineObject = jsonObject.getJSONObject(TAG_LINE);
            List<CreateExperience.TagLine> taglineList = parseTagLineArray(taglineObject);

            JSONObject photosObject = jsonObject.getJSONObject(PHOTOS);
            List<CreateExperience.Photos> photosList = parsePhotosArray(photosObject);

            JSONObject wywdObject = jsonObject.getJSONObject(WYWD);
            List<CreateExperience.WhatYouWillDo> wywdList = parseWhatYouWillDoArray(wywdObject);

            JSONObject wywbObject = jsonObject.getJSONObject(WYWB);
            List<CreateExperience.WhereYouWillBe> wywbList = parseWhereYouWillBeArray(wywbObject
            );

            JSONObject wwwmObject = jsonObject.getJSONObject(WWWM);
            List<CreateExperience.WhereWeWillMeet> wwwmList = parseWhereWeWillMeetArray(
                    wwwmObject);

            JSONObject wywpObject = jsonObject.getJSONObject(WYWP);
            List<CreateExperience.WhatYouWillProvide> wywpList = parseWhatYouWillProvideArray
                    (wywpObject);

            JSONObject notesObject = jsonObject.getJSONObject(NOTES);
            List<CreateExperience.NoteTOGuest> notesList = parseNotesArray(notesObject);

            JSONObject aboutYouObject = jsonObject.getJSONObject(ABOUT_YOU);
            List<CreateExperience.AboutYou> aboutYouList = parseAboutYouArray(aboutYouObject);

            JSONObject requirementObject = jsonObject.getJSONObject(GUEST_REQUIREMENT);
            List<CreateExperience.GuestRequirement> requirementList = parseGuestRequirementArray
                    (requirementObject);

            JSONObject groupSizeObject = jsonObject.getJSONObject(GROUP_SIZE);
            List<CreateExperience.GroupSize> groupSizeList = parseGroupSizeArray(
                    groupSizeObject);

            JSONObject priceObject = jsonObject.getJSONObject(PRICE);
            List<CreateExperience.Price> priceList = parsePriceArray(priceObject);

            JSONObject cancellationPolicyObject = jsonObject.getJSONObject(CANCELLATION_POLICY);
            List<CreateExperience.CancellationPolicy> cancellationPolicyList
                    = parseCancellationPolicyArray(cancellationPolicyObject);

            // These setters run only after every section above has parsed without throwing, so a
            // failed parse leaves whatever the previous success put into dataList as it was.
            dataList.setExperienceIdList(experienceIdList);
            dataList.setStepCompletedList(stepCompletedList);
            dataList.setCategoriesFieldsList(categoryList);
            dataList.setLanguageFieldsList(languageList);
            dataList.setCurrencyFieldsList(currencyList);

            // This second group holds the one-element lists built from the result entry's
            // sections, one setter per section, in the order they were parsed.
            dataList.setBasicList(basicList);
            dataList.setLanguageList(langList);
            dataList.setOrganisationList(organisationList);
            dataList.setExperienceTitles(expTitleList);
            dataList.setTimingList(timingList);
            dataList.setTagLineList(taglineList);
            dataList.setPhotosList(photosList);
            dataList.setWhatYouWillDoList(wywdList);
            dataList.setWhereYouWillBeList(wywbList);
            dataList.setWhereWeWillMeetList(wwwmList);
            dataList.setWhatYouWillProvideList(wywpList);
            dataList.setNoteTOGuestList(notesList);
            dataList.setAboutYouList(aboutYouList);
            dataList.setRequirementList(requirementList);
            dataList.setGroupSizeList(groupSizeList);
            dataList.setPriceList(priceList);
            dataList.setCancellationPolicyList(cancellationPolicyList);

            callbacks.onSuccess(dataList);
        } else {
            callbacks.onFailed(getResponseMessage(jsonBase));
        }
    }

    /**
     * A fresh CurrencyParser is created per call just to reach its package-visible getCurrency,
     * which turns each array element into a CurrencyFields in array order.
     */
    private ArrayList<CreateExperience.CurrencyFields> parseCurrencyArray(JSONArray currencyArray)
            throws JSONException {
        CurrencyParser parser = new CurrencyParser();
        return parser.getCurrency(currencyArray);
    }

    /**
     * This overload is chosen for the top-level known_languages JSONArray; it hands the array to
     * LanguageParser.getLanguages and returns that list as it is.
     */
    private ArrayList<CreateExperience.LanguageFields> parseLanguageArray(JSONArray languageArray) throws JSONException {
        LanguageParser parser = new LanguageParser();
        return parser.getLanguages(languageArray);
    }

    /**
     * Reuses CategoryParser.getCategories on the top-level category array, so an empty array
     * yields an empty list.
     */
    private ArrayList<CreateExperience.CategoriesFields> parseCategoryArray(JSONArray categoryArray)
            throws JSONException {
        CategoryParser parser = new CategoryParser();
        return parser.getCategories(categoryArray);
    }

    /**
     * Every section parser below follows one pattern: a single object from the result entry
     * becomes a single model object wrapped in a one-element list. step_completed is read through
     * org.json getBoolean, which accepts a boolean or the strings true and false and throws
     * JSONException otherwise. Here the Basics section also supplies type, category, date count
     * and total hours.
     */
    private List<CreateExperience.Basic> parseBasicArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.Basic> list = new ArrayList<CreateExperience.Basic>();
        CreateExperience.Basic basic = new CreateExperience.Basic();
        basic.setCompleted(jsonObject.getBoolean("step_completed"));
        basic.setExperienceId(getString(jsonObject, "exp_id"));
        basic.setType(getString(jsonObject, "exp_type"));
        basic.setCategory(getString(jsonObject, "exp_category"));
        basic.setDateCount(getInt(jsonObject, "date_count"));
        basic.setTotalHours(getInt(jsonObject, "total_hours"));
        list.add(basic);
        return list;
    }

    /**
     * This overload handles the Languages section object and is picked when a JSONObject is
     * passed. selected_languages is stored as one string through setSelectedId.
     */
    private List<CreateExperience.Language> parseLanguageArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.Language> list = new ArrayList<CreateExperience.Language>();
        CreateExperience.Language language = new CreateExperience.Language();
        language.setCompleted(jsonObject.getBoolean("step_completed"));
        language.setExperienceId(getString(jsonObject, "exp_id"));
        language.setSelectedId(getString(jsonObject, "selected_languages"));
        list.add(language);
        return list;
    }

    /**
     * The organization key gives the organisation title, and organization_des gives its
     * description.
     */
    private List<CreateExperience.Organisation> parseOrganisationArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.Organisation> list = new ArrayList<CreateExperience.Organisation>();
        CreateExperience.Organisation organisation = new CreateExperience.Organisation();
        organisation.setCompleted(jsonObject.getBoolean("step_completed"));
        organisation.setExperienceId(getString(jsonObject, "exp_id"));
        organisation.setOrgTitle(getString(jsonObject,
                "organization"));
        organisation.setOrgDesc(getString(jsonObject, "organization_des"));
        list.add(organisation);
        return list;
    }


    private List<CreateExperience.ExperienceTitle> parseExperienceTitleArray(JSONObject
                                                                                     jsonObject) throws
            JSONException {
        List<CreateExperience.ExperienceTitle> list = new ArrayList<CreateExperience.
                ExperienceTitle>();
        CreateExperience.ExperienceTitle title = new CreateExperience.ExperienceTitle();
        title.setCompleted(jsonObject.getBoolean("step_completed"));
        title.setExperienceId(getString(jsonObject, "exp_id"));
        title.setExperienceTitle(getString(jsonObject, "experience_title"));
        list.add(title);
        return list;
    }

    /**
     * Unlike the other sections, Timing reads exp_id, exp_type, date_count and total_hours with
     * org.json's getString and getInt directly, so a missing one throws JSONException here. The
     * schedules array is then parsed by getScheduleList and attached to the same Timing object.
     */
    private List<CreateExperience.Timing> parseTimingArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.Timing> list = new ArrayList<CreateExperience.Timing>();
        CreateExperience.Timing timing = new CreateExperience.Timing();
        timing.setCompleted(jsonObject.getBoolean("step_completed"));
        timing.setExperienceId(jsonObject.getString("exp_id"));
        timing.setExperienceType(jsonObject.getString("exp_type"));
        timing.setDateCount(jsonObject.getInt("date_count"));
        timing.setTotalHours(jsonObject.getInt("total_hours"));
        timing.setScheduleList(getScheduleList(jsonObject));
        list.add(timing);
        return list;
    }

    /**
     * Turns each element of the schedules array into a Schedule in array order, reading every
     * field with org.json's strict getters. An element missing any of its eight keys therefore
     * aborts the whole response parse. An empty schedules array gives an empty list, leaving the
     * Timing with no schedules.
     */
    private List<Schedule> getScheduleList(JSONObject jsonObject) throws JSONException {
        List<Schedule> list = new ArrayList<>();

        JSONArray scheduleArray = getJSONArray(jsonObject, "schedules");
        for (int i = 0; i < scheduleArray.length(); i++) {
            JSONObject object = scheduleArray.getJSONObject(i);
            Schedule schedule = new Schedule();
            schedule.setDateId(object.getString("date_id"));
            schedule.setFromDate(object.getString("from_date"));
            schedule.setToDate(object.getString("to_date"));
            // date_status must be a JSON boolean or the string true or false, and the day, hour
            // and visibility counts must be convertible to int.
            schedule.setDateStatus(object.getBoolean("date_status"));
            schedule.setTotalDays(object.getInt("total_days"));
            schedule.setRemainingDays(object.getInt("remaining_days"));
            schedule.setTotalHours(object.getInt("total_hours"));
            schedule.setVisibilityCount(object.getInt("visibility_count"));
            list.add(schedule);
        }
        return list;
    }

    private List<CreateExperience.TagLine> parseTagLineArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.TagLine> list = new ArrayList<>();
        CreateExperience.TagLine tagLine = new CreateExperience.TagLine();
        tagLine.setCompleted(jsonObject.getBoolean("step_completed"));
        tagLine.setExperienceId(getString(jsonObject, "exp_id"));
        tagLine.setTagLine(getString(jsonObject, "exp_tagline"));
        list.add(tagLine);
        return list;
    }

    /**
     * The photos step carries its images in the exp_images array, which getPhotosList turns into
     * PhotoUpload objects.
     */
    private List<CreateExperience.Photos> parsePhotosArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.Photos> list = new ArrayList<>();
        CreateExperience.Photos photos = new CreateExperience.Photos();
        photos.setCompleted(jsonObject.getBoolean("step_completed"));
        photos.setExperienceId(getString(jsonObject, "exp_id"));
        photos.setPhotos(getPhotosList(getJSONArray(jsonObject, "exp_images")));
        list.add(photos);
        return list;
    }

    /**
     * Each image element supplies the path from product_image and the id from image_id. Elements
     * are kept in array order, and none is skipped, so repeated entries stay repeated.
     */
    private List<PhotoUpload> getPhotosList(JSONArray jsonArray) throws JSONException {
        List<PhotoUpload> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            PhotoUpload upload = new PhotoUpload();
            upload.setImagePath(getString(object, "product_image"));
            upload.setImageId(getString(object, "image_id"));
            list.add(upload);
        }
        return list;
    }

    /**
     * The what-you-will-do text comes from experience_description and is stored as a single string
     * through setWhatYouWillDoArray.
     */
    private List<CreateExperience.WhatYouWillDo> parseWhatYouWillDoArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.WhatYouWillDo> list = new ArrayList<>();

        CreateExperience.WhatYouWillDo whatYouWillDo = new CreateExperience.WhatYouWillDo();
        whatYouWillDo.setCompleted(jsonObject.getBoolean("step_completed"));
        whatYouWillDo.setExperienceId(getString(jsonObject, "exp_id"));
        whatYouWillDo.setWhatYouWillDoArray(getString(jsonObject, "experience_description"));
        list.add(whatYouWillDo);

        return list;
    }

    /**
     * location_description supplies the free-text description of where guests will be, stored as
     * one string.
     */
    private List<CreateExperience.WhereYouWillBe> parseWhereYouWillBeArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.WhereYouWillBe> list = new ArrayList<>();

        CreateExperience.WhereYouWillBe whereYouWillBe = new CreateExperience.WhereYouWillBe();
        whereYouWillBe.setCompleted(jsonObject.getBoolean("step_completed"));
        whereYouWillBe.setExperienceId(getString(jsonObject, "exp_id"));
        whereYouWillBe.setLocationDescription(getString(jsonObject, "location_description"));
        list.add(whereYouWillBe);

        return list;
    }

    /**
     * The meeting place is the only section with coordinates, read through the base getDouble
     * helper. The zip key fills the zipcode field, and the rest of the address is kept as strings.
     */
    private List<CreateExperience.WhereWeWillMeet> parseWhereWeWillMeetArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.WhereWeWillMeet> list = new ArrayList<>();

        CreateExperience.WhereWeWillMeet meet = new CreateExperience.WhereWeWillMeet();
        meet.setCompleted(jsonObject.getBoolean("step_completed"));
        meet.setExperienceId(getString(jsonObject, "exp_id"));
        meet.setLatitude(getDouble(jsonObject, "latitude"));
        meet.setLongitude(getDouble(jsonObject, "longitude"));
        meet.setCity(getString(jsonObject, "city"));
        meet.setState(getString(jsonObject, "state"));
        meet.setCountry(getString(jsonObject, "country"));
        meet.setZipcode(getString(jsonObject, "zip"));
        meet.setAddress(getString(jsonObject, "address"));
        list.add(meet);
        return list;
    }

    /**
     * The items the host provides arrive as the kit_details array inside this section and are
     * parsed by getItemList.
     */
    private List<CreateExperience.WhatYouWillProvide> parseWhatYouWillProvideArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.WhatYouWillProvide> list = new ArrayList<CreateExperience.
                WhatYouWillProvide>();

        CreateExperience.WhatYouWillProvide provide = new CreateExperience.WhatYouWillProvide();
        provide.setCompleted(jsonObject.getBoolean("step_completed"));
        provide.setExperienceId(getString(jsonObject, "exp_id"));
        provide.setItemList(getItemList(getJSONArray(jsonObject,
                "kit_details")));
        list.add(provide);
        return list;
    }

    /**
     * Each kit element becomes a ProvidedItem in array order. The element's own kit_details key,
     * which has the same name as the enclosing array, fills the item's detail text. kit_count is
     * read through getString rather than getInt, so the count is kept as text.
     */
    private List<ProvidedItem> getItemList(JSONArray jsonArray) throws JSONException {
        List<ProvidedItem> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            ProvidedItem item = new ProvidedItem();
            item.setId(getString(object, "kit_id"));
            item.setTitle(getString(object, "kit_title"));
            item.setDetail(getString(object, "kit_details"));
            item.setCount(getString(object, "kit_count"));
            item.setDescription(getString(object, "kit_description"));
            list.add(item);
        }
        return list;
    }

    private List<CreateExperience.NoteTOGuest> parseNotesArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.NoteTOGuest> list = new ArrayList<>();

        CreateExperience.NoteTOGuest noteTOGuest = new CreateExperience.NoteTOGuest();
        noteTOGuest.setCompleted(jsonObject.getBoolean("step_completed"));
        noteTOGuest.setExperienceId(getString(jsonObject, "exp_id"));
        noteTOGuest.setNoteToGuest(getString(jsonObject, "note_to_guest"));
        list.add(noteTOGuest);

        return list;
    }

    /**
     * about_host fills the host's self-description, stored as one string.
     */
    private List<CreateExperience.AboutYou> parseAboutYouArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.AboutYou> list = new ArrayList<>();

        CreateExperience.AboutYou aboutYou = new CreateExperience.AboutYou();
        aboutYou.setCompleted(jsonObject.getBoolean("step_completed"));
        aboutYou.setExperienceId(getString(jsonObject, "exp_id"));
        aboutYou.setAboutYou(getString(jsonObject, "about_host"));
        list.add(aboutYou);

        return list;
    }

    private List<CreateExperience.GuestRequirement> parseGuestRequirementArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.GuestRequirement> list = new ArrayList<>();

        CreateExperience.GuestRequirement guestRequirement = new CreateExperience.GuestRequirement();
        guestRequirement.setCompleted(jsonObject.getBoolean("step_completed"));
        guestRequirement.setExperienceId(getString(jsonObject, "exp_id"));
        guestRequirement.setGuestRequirement(getString(jsonObject, "guest_requirement"));
        list.add(guestRequirement);

        return list;
    }

    /**
     * group_size is stored as a string here, not as an int.
     */
    private List<CreateExperience.GroupSize> parseGroupSizeArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.GroupSize> list = new ArrayList<>();

        CreateExperience.GroupSize groupSize = new CreateExperience.GroupSize();
        groupSize.setCompleted(jsonObject.getBoolean("step_completed"));
        groupSize.setExperienceId(getString(jsonObject, "exp_id"));
        groupSize.setGroupSize(getString(jsonObject, "group_size"));
        list.add(groupSize);

        return list;
    }

    /**
     * The price is read as an int through the base getInt helper, together with its own
     * currency_code. The cancellation policy section below keeps a separate currency_code string.
     */
    private List<CreateExperience.Price> parsePriceArray(JSONObject jsonObject) throws
            JSONException {
        List<CreateExperience.Price> list = new ArrayList<>();

        CreateExperience.Price price = new CreateExperience.Price();
        price.setCompleted(jsonObject.getBoolean("step_completed"));
        price.setExperienceId(getString(jsonObject, "exp_id"));
        price.setPrice(getInt(jsonObject, "price"));
        price.setCurrencyCode(getString(jsonObject, "currency_code"));
        list.add(price);

        return list;
    }

    /**
     * Collects the cancellation terms plus the meta title, keyword and description into one
     * object. The percentage and the security deposit are stored as strings, not numbers.
     */
    private List<CreateExperience.CancellationPolicy> parseCancellationPolicyArray(JSONObject
                                                                                           jsonObject) throws
            JSONException {
        List<CreateExperience.CancellationPolicy> list = new ArrayList<>();

        CreateExperience.CancellationPolicy policy = new CreateExperience.CancellationPolicy();
        policy.setCompleted(jsonObject.getBoolean("step_completed"));
        policy.setExperienceId(getString(jsonObject, "exp_id"));
        policy.setCancelPolicy(getString(jsonObject, "cancel_policy"));
        policy.setCancelPercentage(getString(jsonObject, "cancel_percentage"));
        policy.setCancelPolicyDescription(getString(jsonObject,
                "cancel_policy_description"));
        policy.setSecurityDeposit(getString(jsonObject, "security_deposit"));
        policy.setCurrencyCode(getString(jsonObject, "currency_code"));
        policy.setMetaTitle(getString(jsonObject, "meta_title"));
        policy.setMetaKeyword(getString(jsonObject, "meta_keyword"));
        policy.setMetaDescription(getString(jsonObject, "meta_description"));
        list.add(policy);

        return list;
    }
}
