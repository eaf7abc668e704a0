/*
 * One type option with an id, a title, a subtitle and a checked flag. The flag starts false and
 * changes only through setTypeIsChecked. The id and texts are strings stored as given, and they
 * are null until set.
 */
package com.privovia.experience.datamodel.experience_list.dialogue;

public class TypeData {

    private String typeId;
    private String typeSubTitle;
    private String typeTitle;
    private boolean typeIsChecked;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeSubTitle() {
        return typeSubTitle;
    }

    public void setTypeSubTitle(String typeSubTitle) {
        this.typeSubTitle = typeSubTitle;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public boolean isTypeIsChecked() {
        return typeIsChecked;
    }

    public void setTypeIsChecked(boolean typeIsChecked) {
        this.typeIsChecked = typeIsChecked;
    }
}
