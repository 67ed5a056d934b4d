/*
 * Groups two day ids, a day name, start and end strings and a list of WeeklyPeriod entries, bound
 * by Gson to the JSON keys in the annotations. The with-methods assign a field and return this, so
 * calls can be chained while building an instance. writeToParcel writes the list first and then
 * the five scalar fields, and CREATOR reads them back in that same order. A new field must go at
 * the same position on both sides.
 */
package com.torroro.ishop.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WeeklyPeriodWrapper implements Parcelable {

    /**
     * Stays null until JSON or a setter supplies a list. After a parcel round trip, null becomes
     * an empty list, because writeList records null as no items and the reader starts from a fresh
     * ArrayList.
     */
    @SerializedName("periods")
    @Expose
    private List<WeeklyPeriod> weeklyPeriods = null;
    @SerializedName("dayIdFrom")
    @Expose
    private int dayIdFrom;
    @SerializedName("dayName")
    @Expose
    private String dayName;
    @SerializedName("dayIdTo")
    @Expose
    private int dayIdTo;
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("end")
    @Expose
    private String end;

    public List<WeeklyPeriod> getWeeklyPeriods() {
        return weeklyPeriods;
    }

    public void setWeeklyPeriods(List<WeeklyPeriod> weeklyPeriods) {
        this.weeklyPeriods = weeklyPeriods;
    }

    /**
     * Does the same assignment as setWeeklyPeriods but returns this. The list is stored as passed,
     * not copied.
     */
    public WeeklyPeriodWrapper withPeriods(List<WeeklyPeriod> weeklyPeriods) {
        this.weeklyPeriods = weeklyPeriods;
        return this;
    }

    public int getDayIdFrom() {
        return dayIdFrom;
    }

    public void setDayIdFrom(int dayIdFrom) {
        this.dayIdFrom = dayIdFrom;
    }

    public WeeklyPeriodWrapper withDayIdFrom(int dayIdFrom) {
        this.dayIdFrom = dayIdFrom;
        return this;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public WeeklyPeriodWrapper withDayName(String dayName) {
        this.dayName = dayName;
        return this;
    }

    public int getDayIdTo() {
        return dayIdTo;
    }

    public void setDayIdTo(int dayIdTo) {
        this.dayIdTo = dayIdTo;
    }

    public WeeklyPeriodWrapper withDayIdTo(int dayIdTo) {
        this.dayIdTo = dayIdTo;
        return this;
    }

    public static final Parcelable.Creator<WeeklyPeriodWrapper> CREATOR = new Creator<WeeklyPeriodWrapper>() {
        @SuppressWarnings({
                "unchecked"
        })
        public WeeklyPeriodWrapper createFromParcel(Parcel in) {
            WeeklyPeriodWrapper instance = new WeeklyPeriodWrapper();
            // readList adds into the given list, so it must not be null
            instance.weeklyPeriods = new ArrayList<>();
            in.readList(instance.weeklyPeriods, (WeeklyPeriod.class.getClassLoader()));
            // The int cast unboxes the Integer that writeValue stored from the primitive
            // dayIdFrom, so it is never null here; the same holds for dayIdTo two lines below.
            instance.dayIdFrom = ((int) in.readValue((int.class.getClassLoader())));
            instance.dayName = ((String) in.readValue((String.class.getClassLoader())));
            instance.dayIdTo = ((int) in.readValue((int.class.getClassLoader())));
            // start and end come after the day fields because writeToParcel writes them last;
            // reading them earlier would shift every later value.
            instance.start = ((String) in.readValue((String.class.getClassLoader())));
            instance.end = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public WeeklyPeriodWrapper[] newArray(int size) {
            return (new WeeklyPeriodWrapper[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(weeklyPeriods);
        parcel.writeValue(dayIdFrom);
        parcel.writeValue(dayName);
        parcel.writeValue(dayIdTo);
        parcel.writeValue(start);
        parcel.writeValue(end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
