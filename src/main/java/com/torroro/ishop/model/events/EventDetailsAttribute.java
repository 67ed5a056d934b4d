/*
 * Holds one named attribute of an event, with an icon, a key and a list of
 * EventDetailsAttributeValue entries. Gson fills it from JSON, and it moves between Android
 * components as a Parcelable. writeToParcel writes name, icon and key as single values and then
 * the list, and CREATOR reads them back in that same order.
 */
package com.torroro.ishop.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsAttribute implements Parcelable
{

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("key")
    private String key;
    /**
     * This is null until JSON or a setter provides a list. After a parcel round trip it is never
     * null, because createFromParcel always builds a fresh list.
     */
    @Expose
    @SerializedName("value")
    private List<EventDetailsAttributeValue> value = null;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public EventDetailsAttribute withName(String name)
    {
        this.name = name;
        return this;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public EventDetailsAttribute withIcon(String icon)
    {
        this.icon = icon;
        return this;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public EventDetailsAttribute withKey(String key)
    {
        this.key = key;
        return this;
    }

    public List<EventDetailsAttributeValue> getValue()
    {
        return value;
    }

    public void setValue(List<EventDetailsAttributeValue> value)
    {
        this.value = value;
    }

    public EventDetailsAttribute withValue(List<EventDetailsAttributeValue> value)
    {
        this.value = value;
        return this;
    }


    public static final Creator<EventDetailsAttribute> CREATOR = new Creator<EventDetailsAttribute>() {
        @SuppressWarnings({
                "unchecked"
        })
        public EventDetailsAttribute createFromParcel(Parcel in) {
            EventDetailsAttribute instance = new EventDetailsAttribute();
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.icon = ((String) in.readValue((String.class.getClassLoader())));
            instance.key = ((String) in.readValue((String.class.getClassLoader())));
            // readList fills an existing list, so one must be there
            instance.value = new ArrayList<>();
            // A list written as null is stored with a negative length, which readList treats as
            // zero entries, so a null list comes back as an empty one.
            in.readList(instance.value, (com.torroro.ishop.model.events.EventDetailsAttributeValue.class.getClassLoader()));
            return instance;
        }

        public EventDetailsAttribute[] newArray(int size) {
            return (new EventDetailsAttribute[size]);
        }

    };

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(name);
        parcel.writeValue(icon);
        parcel.writeValue(key);
        // writeList writes each element with writeValue, so every EventDetailsAttributeValue must
        // be a type Parcel can write. On the way back, readList uses that class's loader to
        // rebuild the elements.
        parcel.writeList(value);
    }
}
