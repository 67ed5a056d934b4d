/*
 * Holds one booking time slot, made of a time string and an integer available value. Gson maps
 * both from the JSON keys time and available, and the class passes between Android components as a
 * Parcelable through CREATOR and writeToParcel.
 */
package com.torroro.ishop.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableTimes implements Parcelable {

    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("available")
    private int available;

    public static final Creator<AvailableTimes> CREATOR = new Creator<AvailableTimes>() {

        @SuppressWarnings({
                "unchecked"
        })
        public AvailableTimes createFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel wrote them, time then available; any
            // other order would put values in the wrong fields.
            AvailableTimes instance = new AvailableTimes();
            instance.time = ((String) in.readValue((String.class.getClassLoader())));
            // readValue returns a boxed Integer, which the cast unboxes into the int field.
            instance.available = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public AvailableTimes[] newArray(int size) {
            return (new AvailableTimes[size]);
        }
    };


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(time);
        dest.writeValue(available);
    }

    public int describeContents() {
        return 0;
    }
}
