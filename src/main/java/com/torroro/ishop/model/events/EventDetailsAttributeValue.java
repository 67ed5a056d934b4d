/*
 * Carries one event attribute value between Gson parsing and Android parcels; the single key field
 * is the whole state, so writeToParcel and CREATOR each handle exactly one value.
 */
package com.torroro.ishop.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One value of an event attribute ("attributes[].value[]"). The key is a translation key.
 */
public class EventDetailsAttributeValue implements Parcelable
{

    @Expose
    @SerializedName("key")
    private String key;

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * Rebuilds an instance from the one value writeToParcel wrote; a null key round-trips as null,
     * since writeValue records null with its own type tag.
     */
    public static final Creator<EventDetailsAttributeValue> CREATOR = new Creator<EventDetailsAttributeValue>() {
        public EventDetailsAttributeValue createFromParcel(Parcel in) {
            EventDetailsAttributeValue instance = new EventDetailsAttributeValue();
            instance.key = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public EventDetailsAttributeValue[] newArray(int size) {
            return (new EventDetailsAttributeValue[size]);
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(key);
    }
}
