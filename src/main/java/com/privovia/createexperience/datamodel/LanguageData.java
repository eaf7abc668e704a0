/*
 * Bean for one language option, holding a name, a code and a checked flag; unlike the other beans,
 * it is not serializable.
 */
package com.privovia.createexperience.datamodel;

public class LanguageData {
    private String LanguageName;

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public Boolean getLanguageIsChecked() {
        return LanguageIsChecked;
    }

    public void setLanguageIsChecked(Boolean languageIsChecked) {
        LanguageIsChecked = languageIsChecked;
    }

    private String LanguageCode;
    /**
     * A Boolean wrapper, so it can be null, and unboxing a null flag into a boolean throws
     * NullPointerException.
     */
    private Boolean LanguageIsChecked;
}
