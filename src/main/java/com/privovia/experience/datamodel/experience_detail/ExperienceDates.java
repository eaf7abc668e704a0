/*
 * Mutable holder for one dated slot of an experience: a date, its id, start and end hours and a
 * title. Each value is kept as a plain string exactly as set, with no parsing or validation.
 */
package com.privovia.experience.datamodel.experience_detail;

public class ExperienceDates {

    /**
     * No format is enforced here, so any date layout is up to whoever sets and reads it.
     */
    private String date;
    private String dateId;
    private String endHours;
    private String startHours;
    private String title;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public String getEndHours() {
        return endHours;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    public String getStartHours() {
        return startHours;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
