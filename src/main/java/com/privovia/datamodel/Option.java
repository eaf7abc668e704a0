/*
 * Groups a named option with its id and a list of OptionItem choices. ArrayList and OptionItem
 * both implement Serializable, so an Option with its items can be serialized whole.
 */
package com.privovia.datamodel;

import java.io.Serializable;
import java.util.ArrayList;

public class Option implements Serializable {

    private String name;
    private ArrayList<OptionItem> optionItems;
    private String optionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<OptionItem> getOptionItems() {
        return optionItems;
    }

    public void setOptionItems(ArrayList<OptionItem> optionItems) {
        this.optionItems = optionItems;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
