/*
 * Holds one start and end pair as strings, filled by Gson from the JSON keys "start" and "end" and
 * passed between Android components as a Parcelable. writeToParcel writes start then end, CREATOR
 * reads them back in that order, and null strings come back as null.
 */
package com.torroro.ishop.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDetailsPeriod implements Parcelable
{

    @Expose
    @SerializedName("start")
    private String start;
    @Expose
    @SerializedName("end")
    private String end;

    public String getStart()
    {
        return start;
    }

    public void setStart(String start)
    {
        this.start = start;
    }

    /**
     * Sets the field on this instance and returns it, so withStart(a).withEnd(b) fills one object.
     */
    public EventDetailsPeriod withStart(String start)
    {
        this.start = start;
        return this;
    }

    public String getEnd()
    {
        return end;
    }

    public void setEnd(String end)
    {
        this.end = end;
    }

    public EventDetailsPeriod withEnd(String end)
    {
        this.end = end;
        return this;
    }


    public static final Creator<EventDetailsPeriod> CREATOR = new Creator<EventDetailsPeriod>() {
        @SuppressWarnings({
                "unchecked"
        })
        public EventDetailsPeriod createFromParcel(Parcel in) {
            EventDetailsPeriod instance = new EventDetailsPeriod();
            // The strings are not checked or parsed, so they keep whatever format the JSON held.
            instance.start = ((String) in.readValue((String.class.getClassLoader())));
            instance.end = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public EventDetailsPeriod[] newArray(int size) {
            return (new EventDetailsPeriod[size]);
        }

    };

    public int describeContents() {
        return  0;
    }
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(start);
        parcel.writeValue(end);
    }
}
