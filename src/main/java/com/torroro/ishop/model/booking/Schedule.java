/*
 * Carries one weekday's bookable times. Gson fills it from a reply, and it travels between
 * components as a Parcelable. writeToParcel and CREATOR handle dayId, date and times in the same
 * order, and the read side builds a fresh Schedule through the empty constructor.
 */
package com.torroro.ishop.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookable times ("HH:mm") of one weekday of a booking schedule, and the first date it applies to.
 */
public class Schedule implements Parcelable {

    @SerializedName("dayId")
    @Expose
    private int dayId;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * times starts as an empty list. A reply without "times" therefore leaves it empty rather than
     * null, and createFromParcel can read straight into it.
     */
    @SerializedName("times")
    @Expose
    private List<String> times = new ArrayList<>();

    public Schedule() {
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Schedule createFromParcel(Parcel in) {
            Schedule instance = new Schedule();
            // dayId was written boxed by writeValue, so it comes back as an Integer and the cast
            // unboxes it.
            instance.dayId = ((int) in.readValue((int.class.getClassLoader())));
            instance.date = ((String) in.readValue((String.class.getClassLoader())));
            // readList appends into the existing empty list instead of replacing it. A null list
            // was written as -1 and reads back as that empty list.
            in.readList(instance.times, (String.class.getClassLoader()));
            return instance;
        }

        public Schedule[] newArray(int size) {
            return (new Schedule[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order dayId, date, times must match the reads in createFromParcel.
        parcel.writeValue(dayId);
        parcel.writeValue(date);
        parcel.writeList(times);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
