/*
 * Gathers a separate list for each bean type of CreateExperience into one holder. It has two lists
 * of outer CreateExperience objects, one list per step bean, and one list each for the category,
 * language and currency lookup entries. Every field starts null and is filled only by its setter.
 * Each getter returns the stored reference, so callers share the same list and can change it. No
 * method relates the lists to each other, so matching entries across them, for example by
 * experienceId, is left to callers.
 */
package com.privovia.createexperience.datamodel;

import java.util.List;

/**
 * Unlike the beans it holds, this class does not implement Serializable. Java serialization of a
 * CreateExperienceDataList therefore throws NotSerializableException, even though every element
 * type it lists is serializable.
 */
public class CreateExperienceDataList {
    /**
     * ExperienceIdList and stepCompletedList share the element type CreateExperience; which fields
     * each list's entries carry is decided by the code that fills it, not here.
     */
    private List<CreateExperience> ExperienceIdList;
    private List<CreateExperience> stepCompletedList;
    private List<CreateExperience.Basic> basicList;
    /**
     * The accessors follow each field's name, so the bean properties here are experienceTitles
     * and, further down, requirementList, rather than names built from the element types.
     */
    private List<CreateExperience.ExperienceTitle> experienceTitles;
    private List<CreateExperience.Organisation> organisationList;
    private List<CreateExperience.Language> languageList;
    /**
     * These three lists hold lookup entries rather than per-experience step beans, so their
     * elements carry no experienceId to match against the other lists.
     */
    private  List<CreateExperience.CategoriesFields> categoriesFieldsList;
    private  List<CreateExperience.LanguageFields> languageFieldsList;
    private  List<CreateExperience.CurrencyFields> currencyFieldsList;
    private  List<CreateExperience.Timing> timingList;
    private  List<CreateExperience.TagLine> tagLineList;
    private  List<CreateExperience.Photos> photosList;
    private  List<CreateExperience.WhatYouWillDo> whatYouWillDoList;
    private  List<CreateExperience.WhereYouWillBe> whereYouWillBeList;
    private  List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList;
    private  List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList;
    private  List<CreateExperience.NoteTOGuest> noteTOGuestList;
    private  List<CreateExperience.AboutYou> aboutYouList;
    private  List<CreateExperience.GuestRequirement> requirementList;
    private  List<CreateExperience.GroupSize> groupSizeList;
    private  List<CreateExperience.Price> priceList;
    private  List<CreateExperience.CancellationPolicy> cancellationPolicyList;

    /**
     * Each getter returns null until the matching setter has run, so a caller that iterates a list
     * must check for null first.
     */
    public List<CreateExperience> getExperienceIdList() {
        return ExperienceIdList;
    }

    /**
     * Each setter keeps the caller's list object itself. Later additions or removals made by the
     * caller show up here, and passing null clears the field.
     */
    public void setExperienceIdList(List<CreateExperience> experienceIdList) {
        ExperienceIdList = experienceIdList;
    }

    public List<CreateExperience> getStepCompletedList() {
        return stepCompletedList;
    }

    public void setStepCompletedList(List<CreateExperience> stepCompletedList) {
        this.stepCompletedList = stepCompletedList;
    }

    public List<CreateExperience.CategoriesFields> getCategoriesFieldsList() {
        return categoriesFieldsList;
    }

    public void setCategoriesFieldsList(List<CreateExperience.CategoriesFields> categoriesFieldsList) {
        this.categoriesFieldsList = categoriesFieldsList;
    }

    public  List<CreateExperience.LanguageFields> getLanguageFieldsList() {
        return languageFieldsList;
    }

    public void setLanguageFieldsList( List<CreateExperience.LanguageFields> languageFieldsList) {
        this.languageFieldsList = languageFieldsList;
    }

    public  List<CreateExperience.CurrencyFields> getCurrencyFieldsList() {
        return currencyFieldsList;
    }

    public void setCurrencyFieldsList(List<CreateExperience.CurrencyFields> currencyFieldsList) {
        this.currencyFieldsList = currencyFieldsList;
    }

    public List<CreateExperience.Basic> getBasicList() {
        return basicList;
    }

    public void setBasicList(List<CreateExperience.Basic> basicList) {
        this.basicList = basicList;
    }

    public List<CreateExperience.Language> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(List<CreateExperience.Language> languageList) {
        this.languageList = languageList;
    }

    public List<CreateExperience.Organisation> getOrganisationList() {
        return organisationList;
    }

    public void setOrganisationList(List<CreateExperience.Organisation> organisationList) {
        this.organisationList = organisationList;
    }

    public List<CreateExperience.ExperienceTitle> getExperienceTitles() {
        return experienceTitles;
    }

    public void setExperienceTitles(List<CreateExperience.ExperienceTitle> experienceTitles) {
        this.experienceTitles = experienceTitles;
    }

    public List<CreateExperience.Timing> getTimingList() {
        return timingList;
    }

    public void setTimingList(List<CreateExperience.Timing> timingList) {
        this.timingList = timingList;
    }

    public List<CreateExperience.TagLine> getTagLineList() {
        return tagLineList;
    }

    public void setTagLineList(List<CreateExperience.TagLine> tagLineList) {
        this.tagLineList = tagLineList;
    }

    public List<CreateExperience.Photos> getPhotosList() {
        return photosList;
    }

    public void setPhotosList(List<CreateExperience.Photos> photosList) {
        this.photosList = photosList;
    }

    public List<CreateExperience.WhatYouWillDo> getWhatYouWillDoList() {
        return whatYouWillDoList;
    }

    public void setWhatYouWillDoList(List<CreateExperience.WhatYouWillDo> whatYouWillDoList) {
        this.whatYouWillDoList = whatYouWillDoList;
    }

    public List<CreateExperience.WhereYouWillBe> getWhereYouWillBeList() {
        return whereYouWillBeList;
    }

    public void setWhereYouWillBeList(List<CreateExperience.WhereYouWillBe> whereYouWillBeList) {
        this.whereYouWillBeList = whereYouWillBeList;
    }

    public List<CreateExperience.WhereWeWillMeet> getWhereWeWillMeetList() {
        return whereWeWillMeetList;
    }

    public void setWhereWeWillMeetList(List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList) {
        this.whereWeWillMeetList = whereWeWillMeetList;
    }

    public List<CreateExperience.WhatYouWillProvide> getWhatYouWillProvideList() {
        return whatYouWillProvideList;
    }

    public void setWhatYouWillProvideList(List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList) {
        this.whatYouWillProvideList = whatYouWillProvideList;
    }

    public List<CreateExperience.NoteTOGuest> getNoteTOGuestList() {
        return noteTOGuestList;
    }

    public void setNoteTOGuestList(List<CreateExperience.NoteTOGuest> noteTOGuestList) {
        this.noteTOGuestList = noteTOGuestList;
    }

    public List<CreateExperience.AboutYou> getAboutYouList() {
        return aboutYouList;
    }

    public void setAboutYouList(List<CreateExperience.AboutYou> aboutYouList) {
        this.aboutYouList = aboutYouList;
    }

    public List<CreateExperience.GuestRequirement> getRequirementList() {
        return requirementList;
    }

    public void setRequirementList(List<CreateExperience.GuestRequirement> requirementList) {
        this.requirementList = requirementList;
    }

    public  List<CreateExperience.GroupSize> getGroupSizeList() {
        return groupSizeList;
    }

    public void setGroupSizeList( List<CreateExperience.GroupSize> groupSizeList) {
        this.groupSizeList = groupSizeList;
    }

    public List<CreateExperience.Price> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<CreateExperience.Price> priceList) {
        this.priceList = priceList;
    }

    public List<CreateExperience.CancellationPolicy> getCancellationPolicyList() {
        return cancellationPolicyList;
    }

    public void setCancellationPolicyList(List<CreateExperience.CancellationPolicy> cancellationPolicyList) {
        this.cancellationPolicyList = cancellationPolicyList;
    }
}
