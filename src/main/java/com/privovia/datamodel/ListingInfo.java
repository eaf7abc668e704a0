/*
 * A label and its value as a pair of strings, an entry that PropertyDetail keeps in its
 * listingInfos list.
 */
package com.privovia.datamodel;

import java.io.Serializable;

public class ListingInfo implements Serializable {

    private String labelName;
    private String labelValue;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }
}
