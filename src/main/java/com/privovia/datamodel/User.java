/*
 * Serializable profile record holding identity, contact and background fields plus four
 * cancellation and dispute counters. Values are stored exactly as passed, with no validation or
 * formatting. Three fields, dateOfBirth, gender and key, can be set but have no getter here, so
 * code outside this class cannot read them back through it.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * The four counters are ints that default to 0 when unset; their setters accept any value,
     * including negatives.
     */
    private int cancellationAboutYouCount;
    private int cancellationByYouCount;
    private String description;
    private int disputeAboutYouCount;
    private int disputeByYouCount;
    private String email;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    /**
     * userId is a String, unlike the int ids in PropertyImage and WishListItem.
     */
    private String userId;
    private String userImage;
    private String work;
    private String school;
    private String language;
    /**
     * Write-only fields: set below but never returned by any method of this class.
     */
    private String dateOfBirth;
    private String gender;
    /**
     * key is held as plain text like the other fields; as a non-transient field of a Serializable
     * class, it is written out whenever the object is serialized.
     */
    private String key;

    public int getCancellationAboutYouCount() {
        return cancellationAboutYouCount;
    }

    public void setCancellationAboutYouCount(int cancellationAboutYouCount) {
        this.cancellationAboutYouCount = cancellationAboutYouCount;
    }

    public int getCancellationByYouCount() {
        return cancellationByYouCount;
    }

    public void setCancellationByYouCount(int cancellationByYouCount) {
        this.cancellationByYouCount = cancellationByYouCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDisputeAboutYouCount() {
        return disputeAboutYouCount;
    }

    public void setDisputeAboutYouCount(int disputeAboutYouCount) {
        this.disputeAboutYouCount = disputeAboutYouCount;
    }

    public int getDisputeByYouCount() {
        return disputeByYouCount;
    }

    public void setDisputeByYouCount(int disputeByYouCount) {
        this.disputeByYouCount = disputeByYouCount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
