/*
 * Plain data holder for one row of the side menu, which is either a section header (title flag
 * set) or a selectable entry with an icon resource, a label in value, a completion flag and a
 * short id.
 */
package com.privovia.postproperty.minidrawer;

public class DrawerMenuItem {

    private boolean isTitle;

    private int drawableIconId;

    private boolean isCompleted;
    private String value;
    /**
     * Entries built by MasterFragment get ids 1 to 8, and headers get -1, which the adapter reads
     * as not clickable.
     */
    private short id;

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getDrawableIconId() {
        return drawableIconId;
    }

    public void setDrawableIconId(int drawableIconId) {
        this.drawableIconId = drawableIconId;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public short getId() {
        return id;
    }

    public void setId(short id) {
        this.id = id;
    }
}
