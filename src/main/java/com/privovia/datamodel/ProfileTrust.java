/*
 * Holds a profile's phone and email verification flags and a country id as a serializable bean;
 * the flags start false and the id starts at 0 until set.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class ProfileTrust implements Serializable {

    private boolean isPhoneVerified;
    private boolean isEmailIdVerified;
    private int countryId;

    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        // Works without a this. prefix because the parameter phoneVerified differs from the field
        // name.
        isPhoneVerified = phoneVerified;
    }

    public boolean isEmailIdVerified() {
        return isEmailIdVerified;
    }

    public void setEmailIdVerified(boolean emailIdVerified) {
        isEmailIdVerified = emailIdVerified;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }
}
