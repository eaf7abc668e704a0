/*
 * Wraps one image URL string, stored unchecked, so photos can be carried as a list of these, as
 * ExperienceDetailDataList does.
 */
package com.privovia.experience.datamodel.experience_detail;

public class ExperiencePhotos {
    private String ExpHostImagesUrl;

    public String getExpHostImagesUrl() {
        return ExpHostImagesUrl;
    }

    public void setExpHostImagesUrl(String expHostImagesUrl) {
        ExpHostImagesUrl = expHostImagesUrl;
    }
}
