/*
 * Plain holder grouping the bookable minutes under one hour of one weekday. minutes starts empty,
 * and the setters store values as given, including a null list.
 */
package com.torroro.ishop.model.booking;

import java.util.ArrayList;
import java.util.List;

/**
 * One hour of a booking day with the minutes bookable in it.
 */
public class TimeModel {

    private int dayId;
    private int hour;
    private List<Integer> minutes = new ArrayList<>();

    public TimeModel() {
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public List<Integer> getMinutes() {
        return minutes;
    }

    public void setMinutes(List<Integer> minutes) {
        this.minutes = minutes;
    }
}
