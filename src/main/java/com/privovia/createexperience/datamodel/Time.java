/*
 * Carries one date range and its schedule as plain data: a range id, start and end dates kept as
 * strings, day, hour and visibility counts, and two lists of nested records. TimeSheet entries
 * describe timed slots with a title, description and status, and DisabledDates entries each hold
 * one date string. No method parses, checks or derives any value, so counts and dates agree only
 * if the code that fills them keeps them so. Both nested types implement Serializable while Time
 * itself does not.
 */
package com.privovia.createexperience.datamodel;

import java.io.Serializable;
import java.util.List;

public class Time{

    private String DateId;

    /**
     * Date kept as raw text; no format is parsed or enforced here.
     */
    private String FromDate;

    private String ToDate;

    /**
     * Primitive counts default to zero until set, so a zero cannot be told apart from a value
     * never set.
     */
    private int TotalDays;

    private int RemainingDays;

    private int TotalHours;

    private int VisibilityCount;

    /**
     * Both lists stay null until their setters run; the setters keep the caller's list itself, so
     * later changes to that list show up here.
     */
    private List<TimeSheet> timeSheetList;

    private List<DisabledDates> datesList;

    public String getDateId() {
        return DateId;
    }

    public void setDateId(String dateId) {
        DateId = dateId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(int totalDays) {
        TotalDays = totalDays;
    }

    public int getRemainingDays() {
        return RemainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        RemainingDays = remainingDays;
    }

    public int getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(int totalHours) {
        TotalHours = totalHours;
    }

    public int getVisibilityCount() {
        return VisibilityCount;
    }

    public void setVisibilityCount(int visibilityCount) {
        VisibilityCount = visibilityCount;
    }

    public List<TimeSheet> getTimeSheetList() {
        return timeSheetList;
    }

    public void setTimeSheetList(List<TimeSheet> timeSheetList) {
        this.timeSheetList = timeSheetList;
    }

    public List<DisabledDates> getDatesList() {
        return datesList;
    }

    public void setDatesList(List<DisabledDates> datesList) {
        this.datesList = datesList;
    }

    /**
     * Serializable, so a list of these can go into a Bundle when the list type is Serializable
     * too.
     */
    public static class TimeSheet implements Serializable {

        private String DateId;

        private String TimeId;

        private String ScheduleDate;

        private String StartTime;

        private String EndTime;

        private String Title;

        private String Description;

        /**
         * Boxed Boolean, so it can be null; unboxing a null status into a boolean throws
         * NullPointerException.
         */
        private Boolean Status;

        public String getDateId() {
            return DateId;
        }

        public void setDateId(String dateId) {
            DateId = dateId;
        }

        public String getTimeId() {
            return TimeId;
        }

        public void setTimeId(String timeId) {
            TimeId = timeId;
        }

        public String getScheduleDate() {
            return ScheduleDate;
        }

        public void setScheduleDate(String scheduleDate) {
            ScheduleDate = scheduleDate;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public Boolean getStatus() {
            return Status;
        }

        public void setStatus(Boolean status) {
            Status = status;
        }
    }
    /**
     * Wraps one date string per entry, so a set of disabled dates is a list of these objects.
     */
    public static class DisabledDates implements Serializable {

        private String DisableDates;

        public String getDisableDates() {
            return DisableDates;
        }

        public void setDisableDates(String disableDates) {
            DisableDates = disableDates;
        }
    }

}
