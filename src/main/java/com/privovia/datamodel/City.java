/*
 * Describes a city entry of DashboardData: a name, an image URL, a property URL and an unread
 * count, each stored as a string with no checks.
 */
package com.privovia.datamodel;

public class City {

    private String imageUrl;
    private String name;
    /**
     * A count held as text, so it must be parsed before any arithmetic; null when never set.
     */
    private String overAllUnreadCount;
    private String propertyUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOverAllUnreadCount() {
        return overAllUnreadCount;
    }

    public void setOverAllUnreadCount(String overAllUnreadCount) {
        this.overAllUnreadCount = overAllUnreadCount;
    }

    public void setPropertyUrl(String propertyUrl) {
        this.propertyUrl = propertyUrl;
    }
}
