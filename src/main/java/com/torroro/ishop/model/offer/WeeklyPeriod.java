/*
 * Holds one pair of start and end strings, bound by Gson to the JSON keys "start" and "end", and
 * moves them through an Android Parcel. The plain setters and the chaining with-methods assign the
 * same fields. writeToParcel and CREATOR must handle the two strings in the same order.
 */
package com.torroro.ishop.model.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeeklyPeriod implements Parcelable {
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("end")
    @Expose
    private String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public WeeklyPeriod withStart(String start) {
        this.start = start;
        return this;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public WeeklyPeriod withEnd(String end) {
        this.end = end;
        return this;
    }

    /**
     * Rebuilds an instance by reading values back in the exact order writeToParcel wrote them:
     * start, then end. A null string written by writeValue comes back as null.
     */
    public static final Parcelable.Creator<WeeklyPeriod> CREATOR = new Creator<WeeklyPeriod>() {
        @SuppressWarnings({
                "unchecked"
        })
        public WeeklyPeriod createFromParcel(Parcel in) {
            WeeklyPeriod instance = new WeeklyPeriod();
            instance.start = ((String) in.readValue((String.class.getClassLoader())));
            instance.end = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public WeeklyPeriod[] newArray(int size) {
            return (new WeeklyPeriod[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(start);
        parcel.writeValue(end);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
