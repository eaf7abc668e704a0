/*
 * Groups the parts of one experience's detail data as separate lists: dates, core detail records,
 * photos, languages, host-provided items and reviews. Each list is stored and returned as passed,
 * with no copy, so changes made through a getter's result show in this object. Unset lists are
 * null rather than empty, so callers must check before iterating.
 */
package com.privovia.experience.datamodel.experience_detail;

import java.util.List;

public class ExperienceDetailDataList {
    private List<ExperienceDates> datesList;
    /**
     * Detail records come as a list, so a caller wanting one record must pick an element and
     * handle an empty or null list.
     */
    private List<ExperienceDetail> detailList;
    private List<ExperiencePhotos> photosList;
    private List<ExperienceLanguages> languagesList;
    private List<HostProvides> providesList;
    private List<ExperienceReviews> reviewsList;

    public List<ExperienceDates> getDatesList() {
        return datesList;
    }

    public void setDatesList(List<ExperienceDates> datesList) {
        this.datesList = datesList;
    }

    public List<ExperienceDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ExperienceDetail> detailList) {
        this.detailList = detailList;
    }

    public List<ExperiencePhotos> getPhotosList() {
        return photosList;
    }

    public void setPhotosList(List<ExperiencePhotos> photosList) {
        this.photosList = photosList;
    }

    public List<ExperienceLanguages> getLanguagesList() {
        return languagesList;
    }

    public void setLanguagesList(List<ExperienceLanguages> languagesList) {
        this.languagesList = languagesList;
    }

    public List<HostProvides> getProvidesList() {
        return providesList;
    }

    public void setProvidesList(List<HostProvides> providesList) {
        this.providesList = providesList;
    }

    public List<ExperienceReviews> getReviewsList() {
        return reviewsList;
    }

    public void setReviewsList(List<ExperienceReviews> reviewsList) {
        this.reviewsList = reviewsList;
    }
}
