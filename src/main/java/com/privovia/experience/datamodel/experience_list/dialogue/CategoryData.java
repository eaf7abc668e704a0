/*
 * One category option with an id, a title and a checked flag. The flag starts false and, being
 * private, changes only through setCategoryIsChecked. The same objects can therefore carry the
 * user's ticks between showings.
 */
package com.privovia.experience.datamodel.experience_list.dialogue;

public class CategoryData {

    private String categoryId;
    private String categoryTitle;
    private boolean categoryIsChecked;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public boolean isCategoryIsChecked() {
        return categoryIsChecked;
    }

    public void setCategoryIsChecked(boolean categoryIsChecked) {
        this.categoryIsChecked = categoryIsChecked;
    }
}
