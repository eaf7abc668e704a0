/*
 * Serializable date range entry with an id, a status flag, from and to dates as text, and day,
 * hour and visibility counts.
 */
package com.privovia.createexperience.datamodel;

import java.io.Serializable;

public class Schedule implements Serializable {

    /**
     * The text fields are null until set; dateStatus starts false.
     */
    private String dateId;
    private boolean dateStatus;
    /**
     * fromDate and toDate are kept as text exactly as given; no parsing or ordering check is done
     * here.
     */
    private String fromDate;
    private String toDate;
    /**
     * The four counts start at 0 until their setters run.
     */
    private int remainingDays;
    private int totalDays;
    private int totalHours;
    private int visibilityCount;

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public boolean getDateStatus() {
        return dateStatus;
    }

    public void setDateStatus(boolean dateStatus) {
        this.dateStatus = dateStatus;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public void setTotalHours(int totalHours) {
        this.totalHours = totalHours;
    }

    public void setVisibilityCount(int visibilityCount) {
        this.visibilityCount = visibilityCount;
    }
}
