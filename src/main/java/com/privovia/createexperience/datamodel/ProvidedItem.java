/*
 * Serializable item with a title, description, detail, id and count, all kept as text, so it can
 * be passed in an Intent or Bundle.
 */
package com.privovia.createexperience.datamodel;

import java.io.Serializable;

public class ProvidedItem implements Serializable {

    /**
     * The count is a String, not a number, so callers parse it if they need arithmetic; fields
     * that were never set stay null.
     */
    private String count;
    private String description;
    private String detail;
    private String id;
    private String title;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
