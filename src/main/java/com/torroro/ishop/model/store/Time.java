/*
 * One opening slot whose two strings come from JSON through Gson and travel in parcels as two
 * values, from first, then to.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One opening time slot, "from" and "to" as the server writes them (e.g. 09:00).
 */
public class Time implements Parcelable {

    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("to")
    @Expose
    private String to;

    public Time() {
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public static final Creator<Time> CREATOR = new Creator<Time>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Time createFromParcel(Parcel in) {
            Time instance = new Time();
            // The order must mirror writeToParcel; both are Strings, so swapping them in one
            // method only would exchange the times silently, for example 09:00 to 17:00 coming
            // back as 17:00 to 09:00.
            instance.from = ((String) in.readValue((String.class.getClassLoader())));
            instance.to = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Time[] newArray(int size) {
            return (new Time[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(from);
        parcel.writeValue(to);
    }

    @Override
    public int describeContents() {
        // Returns 0: nothing written is a file descriptor.
        return 0;
    }

}
