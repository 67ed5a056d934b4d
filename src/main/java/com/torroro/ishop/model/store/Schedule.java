/*
 * Represents a range of days, given by from and to day ids and a day name, with a list of Time
 * entries, all read by Gson from the JSON keys in the annotations. writeToParcel writes the two
 * ids, then the name, then the list, and CREATOR reads them back in that same order.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Schedule implements Parcelable {

    @SerializedName("dayIdFrom")
    @Expose
    private int dayIdFrom;
    @SerializedName("dayIdTo")
    @Expose
    private int dayIdTo;
    @SerializedName("dayName")
    @Expose
    private String dayName;
    /**
     * Starts empty for two reasons. createFromParcel can append to it, and JSON without a "times"
     * key leaves an empty list rather than null.
     */
    @SerializedName("times")
    @Expose
    private List<Time> times = new ArrayList<Time>();

    public Schedule() {
    }

    /**
     * @return The dayName
     */
    public String getDayName() {
        return dayName;
    }

    /**
     * @param dayName The dayName
     */
    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /**
     * @return The times
     */
    public List<Time> getTimes() {
        return times;
    }

    /**
     * @param times The times
     */
    public void setTimes(List<Time> times) {
        this.times = times;
    }

    public int getDayIdFrom() {
        return dayIdFrom;
    }

    public void setDayIdFrom(int dayIdFrom) {
        this.dayIdFrom = dayIdFrom;
    }

    public int getDayIdTo() {
        return dayIdTo;
    }

    public void setDayIdTo(int dayIdTo) {
        this.dayIdTo = dayIdTo;
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Schedule createFromParcel(Parcel in) {
            Schedule instance = new Schedule();
            // dayIdFrom is read before dayIdTo to match writeToParcel. Both are ints, so swapping
            // only one side would reverse the range without any error.
            instance.dayIdFrom = ((int) in.readValue((int.class.getClassLoader())));
            instance.dayIdTo = ((int) in.readValue((int.class.getClassLoader())));
            instance.dayName = ((String) in.readValue((String.class.getClassLoader())));
            // Appends the parcelled Time items to the list made by the field initializer. Time's
            // class loader lets the reader resolve each element's recorded type.
            in.readList(instance.times, (Time.class.getClassLoader()));
            return instance;
        }

        public Schedule[] newArray(int size) {
            return (new Schedule[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(dayIdFrom);
        parcel.writeValue(dayIdTo);
        parcel.writeValue(dayName);
        parcel.writeList(times);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
