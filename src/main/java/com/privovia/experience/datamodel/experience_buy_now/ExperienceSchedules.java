/*
 * Holds one schedule entry, a title with a date and start and end times. All four are strings
 * stored without parsing, so the order of the times is not checked here.
 */
package com.privovia.experience.datamodel.experience_buy_now;

public class ExperienceSchedules {

    private String Title;
    private String ScheduleDate;
    private String StartTime;
    private String EndTime;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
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
}
