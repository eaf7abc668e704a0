/*
 * Holds a list of PreviousItem entries behind a getter and setter; the list stays null until set.
 */
package com.privovia.createexperience.datamodel;

import java.util.List;

public class PreviousItemList {

    private List<PreviousItem> itemList;

    public List<PreviousItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<PreviousItem> itemList) {
        this.itemList = itemList;
    }
}
