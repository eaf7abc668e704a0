/*
 * Holds a list of Time entries, which stays null until setTimeList is called.
 */
package com.privovia.createexperience.datamodel;

import java.util.List;

public class TimeDataList {

    private List<Time> timeList;

    public List<Time> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<Time> timeList) {
        this.timeList = timeList;
    }
}
