/*
 * Bundles a list of BookingDetails with a list of ExperienceSchedules, so both travel together as
 * one object. Each list is stored and returned as passed, with no copying, and reads as null until
 * set.
 */
package com.privovia.experience.datamodel.experience_buy_now;

import java.util.List;

public class ExperienceBuyNowList {
    private List<BookingDetails> detailsList;
    private List<ExperienceSchedules> schedulesList;

    public List<BookingDetails> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<BookingDetails> detailsList) {
        this.detailsList = detailsList;
    }

    public List<ExperienceSchedules> getSchedulesList() {
        return schedulesList;
    }

    public void setSchedulesList(List<ExperienceSchedules> schedulesList) {
        this.schedulesList = schedulesList;
    }
}
