/*
 * Holds the data gathered while an experience is built up step by step, as serializable beans with
 * no logic beyond getters and setters. The outer object carries an experience id and a count of
 * completed steps. Each static nested class except the three ending in Fields models one step, and
 * each repeats the same experienceId and isCompleted pair so it can be stored and marked done on
 * its own. The three Fields classes hold lookup entries for categories, languages and currencies.
 * Nothing here validates values or links the beans to each other; callers fill them through
 * setters and read them back.
 */
package com.privovia.createexperience.datamodel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable here covers only the outer object's own fields, because a static nested class gains
 * nothing from its enclosing type; that is why each nested class declares Serializable itself. No
 * serialVersionUID is declared in any of these classes, so the runtime derives one from the class
 * shape. Adding, removing or renaming a field therefore makes earlier serialized forms unreadable.
 */
public class CreateExperience implements Serializable{

    /**
     * The field name is capitalised while the accessor pair uses bean style, so introspection sees
     * a property named experienceId. The setter needs no this because the parameter and the field
     * differ in case.
     */
    public String getExperienceId() {
        return ExperienceId;
    }

    public void setExperienceId(String experienceId) {
        ExperienceId = experienceId;
    }

    private String ExperienceId;

    public int getCompletedSteps() {
        return CompletedSteps;
    }

    public void setCompletedSteps(int completedSteps) {
        CompletedSteps = completedSteps;
    }

    /**
     * A primitive int, so a new object reads 0 completed steps rather than null. Nothing bounds it
     * against the number of step classes, so a negative or excess count is stored as given.
     */
    private  int CompletedSteps;




    /**
     * Lookup entry holding only an id and a title, with no experienceId or completion flag, so it
     * describes an available choice rather than a saved step.
     */
    public static class CategoriesFields implements Serializable {
        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String categoryId) {
            CategoryId = categoryId;
        }

        public String getCategoryTitle() {
            return CategoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            CategoryTitle = categoryTitle;
        }

        private String CategoryId;
        private String CategoryTitle;
    }

    /**
     * Language lookup entry with an id and a display name, shaped like the other Fields classes.
     */
    public static class LanguageFields implements Serializable {
        private String LanguageId;

        public String getLanguageName() {
            return LanguageName;
        }

        public void setLanguageName(String languageName) {
            LanguageName = languageName;
        }

        private String LanguageName;

        public String getLanguageId() {
            return LanguageId;
        }

        public void setLanguageId(String languageId) {
            LanguageId = languageId;
        }
    }

    /**
     * Currency lookup entry with id, symbol and type as free strings. Price and CancellationPolicy
     * refer to currency only by a code string, and nothing in this class ties that code to these
     * entries.
     */
    public static class CurrencyFields implements Serializable {
        public String getCurrencyId() {
            return CurrencyId;
        }

        public void setCurrencyId(String currencyId) {
            CurrencyId = currencyId;
        }

        public String getCurrencySymbol() {
            return CurrencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            CurrencySymbol = currencySymbol;
        }

        public String getCurrencyType() {
            return CurrencyType;
        }

        public void setCurrencyType(String currencyType) {
            CurrencyType = currencyType;
        }

        private String CurrencyId;
        private String CurrencySymbol;
        private String CurrencyType;
    }

    /**
     * Step bean for the basic details: type and category as free strings, plus a date count and an
     * hour total. Its isCompleted flag follows the pattern every step bean shares: it is false
     * until a caller sets it, and it is exposed as the bean property completed through
     * isCompleted() and setCompleted().
     */
    public static class Basic implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        private String Type;

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        private String Category;

        public int getDateCount() {
            return DateCount;
        }

        public void setDateCount(int dateCount) {
            DateCount = dateCount;
        }

        public int getTotalHours() {
            return TotalHours;
        }

        public void setTotalHours(int totalHours) {
            TotalHours = totalHours;
        }

        /**
         * Both counts are primitive ints that default to 0. Timing holds its own DateCount and
         * TotalHours, and nothing here copies one pair into the other, so callers that use both
         * must keep them consistent.
         */
        private int DateCount;
        private int TotalHours;
        private boolean isCompleted;
    }

    /**
     * Records the chosen language as a single selectedId string rather than as a list.
     */
    public  static class Language implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getSelectedId() {
            return selectedId;
        }

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }

        private String selectedId;
    }

    /**
     * Organisation step: a title and a description as free text, beside the shared id and
     * completion flag.
     */
    public static class Organisation implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;


        public String getOrgTitle() {
            return OrgTitle;
        }

        public void setOrgTitle(String orgTitle) {
            OrgTitle = orgTitle;
        }

        public String getOrgDesc() {
            return OrgDesc;
        }

        public void setOrgDesc(String orgDesc) {
            OrgDesc = orgDesc;
        }

        private String OrgTitle;
        private String OrgDesc;
    }

    public static class ExperienceTitle implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getExperienceTitle() {
            return experienceTitle;
        }

        public void setExperienceTitle(String experienceTitle) {
            this.experienceTitle = experienceTitle;
        }

        private String experienceTitle;
    }

    /**
     * Timing step combining a free-text experienceType with a list of Schedule entries and the
     * same two counters that Basic has.
     */
    public static class Timing implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getExperienceType() {
            return experienceType;
        }

        public void setExperienceType(String experienceType) {
            this.experienceType = experienceType;
        }

        private String experienceType;
        /**
         * Serializing a Timing succeeds only if the list object and each element in it are
         * serializable; a null list is written as null. The getter returns this same reference and
         * the setter stores the caller's list without copying it, so later changes made through
         * either side show up in the bean.
         */
        private List<Schedule> scheduleList;

        public List<Schedule> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<Schedule> scheduleList) {
            this.scheduleList = scheduleList;
        }

        public int getDateCount() {
            return DateCount;
        }

        public void setDateCount(int dateCount) {
            DateCount = dateCount;
        }

        private int DateCount;


        public int getTotalHours() {
            return TotalHours;
        }

        public void setTotalHours(int totalHours) {
            TotalHours = totalHours;
        }

        private int TotalHours;
    }

    public static class TagLine implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getTagLine() {
            return tagLine;
        }

        public void setTagLine(String tagLine) {
            this.tagLine = tagLine;
        }

        private String tagLine;
    }

    /**
     * PhotoUpload is Serializable, so the photos travel with the bean under Java serialization
     * provided the list implementation is serializable too. The list reference is shared with
     * callers in the same way as in Timing.
     */
    public static class Photos implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public List<PhotoUpload> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotoUpload> photos) {
            this.photos = photos;
        }

        private List<PhotoUpload> photos;
    }

    public static class WhatYouWillDo implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;
        /**
         * Held as a single String despite its name; any list structure inside it is decided by the
         * code that writes and reads the value.
         */
        private String WhatYouWillDoArray;

        public String getWhatYouWillDoArray() {
            return WhatYouWillDoArray;
        }

        public void setWhatYouWillDoArray(String whatYouWillDoArray) {
            WhatYouWillDoArray = whatYouWillDoArray;
        }
    }

    /**
     * Holds only a free-text description of the place; the structured address and coordinates live
     * in WhereWeWillMeet.
     */
    public static class WhereYouWillBe implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getLocationDescription() {
            return locationDescription;
        }

        public void setLocationDescription(String locationDescription) {
            this.locationDescription = locationDescription;
        }

        private String locationDescription;
    }

    /**
     * Meeting point made of address parts as free strings and a coordinate pair as doubles.
     * Nothing checks that the coordinates match the address or fall within the latitude and
     * longitude ranges.
     */
    public static class WhereWeWillMeet implements Serializable {

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Both default to 0, and 0 is also a valid coordinate. An unset meeting point therefore
         * reads the same as 0,0.
         */
        private double latitude;
        private double longitude;

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private  String experienceId;
        private boolean isCompleted;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Every address part, zipcode included, is a String, so leading zeros and letters are kept
         * exactly as entered.
         */
        private String city;
        private String state;
        private String country;
        private String zipcode;
        private String address;
    }

    public static class WhatYouWillProvide implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public List<ProvidedItem> getItemList() {
            return itemList;
        }

        public void setItemList(List<ProvidedItem> itemList) {
            this.itemList = itemList;
        }

        /**
         * Stored and returned as the same reference. Java serialization of the bean also needs
         * each ProvidedItem element to be serializable.
         */
        private List<ProvidedItem> itemList;
    }


    /**
     * This bean and AboutYou and GuestRequirement each add one free-text String to the shared id
     * and flag. No length or emptiness check is made, so both null and an empty string are stored
     * as given.
     */
    public static class NoteTOGuest implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getNoteToGuest() {
            return noteToGuest;
        }

        public void setNoteToGuest(String noteToGuest) {
            this.noteToGuest = noteToGuest;
        }

        private String noteToGuest;
    }

    public static class AboutYou implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getAboutYou() {
            return aboutYou;
        }

        public void setAboutYou(String aboutYou) {
            this.aboutYou = aboutYou;
        }

        private String aboutYou;
    }


    public static class GuestRequirement implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getGuestRequirement() {
            return guestRequirement;
        }

        public void setGuestRequirement(String guestRequirement) {
            this.guestRequirement = guestRequirement;
        }

        private String guestRequirement;
    }


    public static class GroupSize implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getGroupSize() {
            return groupSize;
        }

        public void setGroupSize(String groupSize) {
            this.groupSize = groupSize;
        }

        /**
         * Stored as a String rather than a number, so the value is never checked to be numeric or
         * positive; a reader that needs a count has to parse it.
         */
        private String groupSize;
    }


    public static class Price implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public String getCurrencyCode() {
            return CurrencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            CurrencyCode = currencyCode;
        }

        /**
         * An int, so only whole amounts fit. A new Price reads 0, which cannot be told apart from
         * a real price of zero. The CurrencyCode beside it is paired with the amount only by the
         * caller.
         */
        private int Price;
        private String CurrencyCode;
    }

    /**
     * Collects the cancellation terms and, in the same bean, meta title, keyword and description
     * strings. Every value is a String, so none is parsed or range-checked here.
     */
    public static class CancellationPolicy implements Serializable {

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        private String experienceId;
        private boolean isCompleted;

        public String getCancelPolicy() {
            return cancelPolicy;
        }

        public void setCancelPolicy(String cancelPolicy) {
            this.cancelPolicy = cancelPolicy;
        }

        public String getCancelPercentage() {
            return cancelPercentage;
        }

        public void setCancelPercentage(String cancelPercentage) {
            this.cancelPercentage = cancelPercentage;
        }

        public String getCancelPolicyDescription() {
            return cancelPolicyDescription;
        }

        public void setCancelPolicyDescription(String cancelPolicyDescription) {
            this.cancelPolicyDescription = cancelPolicyDescription;
        }

        public String getSecurityDeposit() {
            return securityDeposit;
        }

        public void setSecurityDeposit(String securityDeposit) {
            this.securityDeposit = securityDeposit;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getMetaTitle() {
            return metaTitle;
        }

        public void setMetaTitle(String metaTitle) {
            this.metaTitle = metaTitle;
        }

        public String getMetaKeyword() {
            return metaKeyword;
        }

        public void setMetaKeyword(String metaKeyword) {
            this.metaKeyword = metaKeyword;
        }

        public String getMetaDescription() {
            return metaDescription;
        }

        public void setMetaDescription(String metaDescription) {
            this.metaDescription = metaDescription;
        }

        private String cancelPolicy;
        /**
         * The percentage and the deposit are text, so a value such as "50" or "50%" is stored as
         * given, and any arithmetic needs the reader to parse it first.
         */
        private String cancelPercentage;
        private String cancelPolicyDescription;
        private String securityDeposit;
        private String currencyCode;

        private String metaTitle;
        private String metaKeyword;
        private String metaDescription;
    }


}
