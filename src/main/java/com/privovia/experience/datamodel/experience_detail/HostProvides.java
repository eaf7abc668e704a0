/*
 * Holds one item the host provides: a short title, a longer title, a count and a description. All
 * four are strings stored without checks. Count is text, so callers parse it before using it as a
 * number, and an unset count reads as null rather than 0.
 */
package com.privovia.experience.datamodel.experience_detail;

public class HostProvides {
    private String Title;
    private String DetailedTitle;
    private String Count;
    private String Description;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDetailedTitle() {
        return DetailedTitle;
    }

    public void setDetailedTitle(String detailedTitle) {
        DetailedTitle = detailedTitle;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
