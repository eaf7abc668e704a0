/*
 * Wraps one language string, so languages can be carried as a list of these objects, as
 * ExperienceDetailDataList does.
 */
package com.privovia.experience.datamodel.experience_detail;

public class ExperienceLanguages {
    private String ExpKnownLanguage;

    public String getExpKnownLanguage() {
        return ExpKnownLanguage;
    }

    public void setExpKnownLanguage(String expKnownLanguage) {
        ExpKnownLanguage = expKnownLanguage;
    }

}
