/*
 * Holds one group of event periods as parsed from JSON by Gson: a type string, a list of
 * EventDetailsPeriod entries and two int day ids. Each field can be filled by Gson through its
 * serialized name, by the plain setters, or by the with methods, which return this so calls chain.
 * writeToParcel and CREATOR carry the four fields across an Android Parcel in one fixed order:
 * type, dailyPeriods, dayIdFrom, dayIdTo.
 */
package com.torroro.ishop.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsPeriodsWrapper implements Parcelable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("dailyPeriods")
    @Expose
    private List<EventDetailsPeriod> dailyPeriods = null;
    @SerializedName("dayIdFrom")
    @Expose
    private int dayIdFrom;
    @SerializedName("dayIdTo")
    @Expose
    private int dayIdTo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns this, so for example new
     * EventDetailsPeriodsWrapper().withType(t).withDayIdFrom(1).withDayIdTo(7) builds and fills
     * one instance in a single expression.
     */
    public EventDetailsPeriodsWrapper withType(String type) {
        this.type = type;
        return this;
    }

    public List<EventDetailsPeriod> getDailyPeriods() {
        return dailyPeriods;
    }

    public void setDailyPeriods(List<EventDetailsPeriod> dailyPeriods) {
        this.dailyPeriods = dailyPeriods;
    }

    public EventDetailsPeriodsWrapper withDailyPeriods(List<EventDetailsPeriod> dailyPeriods) {
        this.dailyPeriods = dailyPeriods;
        return this;
    }

    public int getDayIdFrom() {
        return dayIdFrom;
    }

    public void setDayIdFrom(int dayIdFrom) {
        this.dayIdFrom = dayIdFrom;
    }

    public EventDetailsPeriodsWrapper withDayIdFrom(int dayIdFrom) {
        this.dayIdFrom = dayIdFrom;
        return this;
    }

    public int getDayIdTo() {
        return dayIdTo;
    }

    public void setDayIdTo(int dayIdTo) {
        this.dayIdTo = dayIdTo;
    }

    public EventDetailsPeriodsWrapper withDayIdTo(int dayIdTo) {
        this.dayIdTo = dayIdTo;
        return this;
    }

    /**
     * writeList stores the element count and then each period through writeValue, so every
     * EventDetailsPeriod must be a type Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeList(dailyPeriods);
        // The int is boxed to Integer and written with a type tag; createFromParcel unboxes it
        // again with an int cast.
        dest.writeValue(dayIdFrom);
        dest.writeValue(dayIdTo);
    }

    public int describeContents() {
        return 0;
    }

    public final static Creator<EventDetailsPeriodsWrapper> CREATOR = new Creator<EventDetailsPeriodsWrapper>() {

        @SuppressWarnings({
                "unchecked"
        })
        public EventDetailsPeriodsWrapper createFromParcel(Parcel in) {
            EventDetailsPeriodsWrapper instance = new EventDetailsPeriodsWrapper();
            instance.type = ((String) in.readValue((String.class.getClassLoader())));
            // readList fills an existing list, so it must not be null
            instance.dailyPeriods = new ArrayList<EventDetailsPeriod>();
            in.readList(instance.dailyPeriods, (EventDetailsPeriodsWrapper.class.getClassLoader()));
            // Reads follow the exact write order; swapping any two would hand one field's value to
            // another or fail the cast.
            instance.dayIdFrom = ((int) in.readValue((int.class.getClassLoader())));
            instance.dayIdTo = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        // Parcel uses this to size arrays of this type; the slots start null.
        public EventDetailsPeriodsWrapper[] newArray(int size) {
            return (new EventDetailsPeriodsWrapper[size]);
        }

    };

}
