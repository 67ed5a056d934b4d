/*
 * Holds one extra tab attached to an event. Gson fills it from JSON through the @SerializedName
 * keys, and it passes between Android components as a Parcelable. Each field has a getter, a void
 * setter and a with-method that sets the field and returns this, so calls can be chained.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order, id first and isOther
 * last, and a parcel can only be read back in the order it was written.
 */
package com.torroro.ishop.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventCustomTab implements Parcelable {

    /**
     * The ints and the boolean are primitives, so a key missing from the JSON leaves them at 0 or
     * false rather than null.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("eventId")
    private int eventId;
    @Expose
    @SerializedName("tabType")
    private String tabType;
    @Expose
    @SerializedName("tabValue")
    private String tabValue;
    @Expose
    @SerializedName("androidPackageName")
    private String androidPackageName;
    @Expose
    @SerializedName("androidDeepLink")
    private String androidDeepLink;

    @Expose
    @SerializedName("iosDeepLink")
    private String iosDeepLink;
    @Expose
    @SerializedName("iosUrl")
    private String iosUrl;

    @Expose
    @SerializedName("tabName")
    private String tabName;

    @Expose
    @SerializedName("tabIcon")
    private String tabIcon;

    @Expose
    @SerializedName("isOther")
    private boolean isOther;

    /**
     * Android looks this object up by the name CREATOR when it unparcels a tab, so it has to stay
     * public, static and final.
     */
    public static final Creator<EventCustomTab> CREATOR = new Creator<EventCustomTab>() {
        @Override
        public EventCustomTab createFromParcel(Parcel in) {
            EventCustomTab tab = new EventCustomTab();
            // readValue returns the boxed Integer that writeValue stored, and the cast unboxes it.
            // int.class.getClassLoader() is null, which is enough here because built-in boxed
            // types need no custom loader.
            tab.id = (Integer) in.readValue(int.class.getClassLoader());
            tab.eventId = (Integer) in.readValue(int.class.getClassLoader());
            // A string written as null is read back as null, so these fields keep a null across
            // the parcel.
            tab.tabType = (String) in.readValue(String.class.getClassLoader());
            tab.tabValue = (String) in.readValue(String.class.getClassLoader());
            tab.androidPackageName = (String) in.readValue(String.class.getClassLoader());
            tab.androidDeepLink = (String) in.readValue(String.class.getClassLoader());
            tab.iosDeepLink = (String) in.readValue(String.class.getClassLoader());
            tab.iosUrl = (String) in.readValue(String.class.getClassLoader());
            tab.tabName = (String) in.readValue(String.class.getClassLoader());
            tab.tabIcon = (String) in.readValue(String.class.getClassLoader());
            // This is the last read, matching the last writeValue. Reading one value more or less
            // than was written shifts every later field onto the wrong value.
            tab.isOther = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return tab;
        }

        @Override
        public EventCustomTab[] newArray(int size) {
            // Parcel uses this when it reads arrays of tabs; every slot starts as null.
            return new EventCustomTab[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The with-methods change this same object and return it. For example, new
     * EventCustomTab().withId(3).withEventId(7) gives one tab with id 3 and eventId 7, not a copy.
     */
    public EventCustomTab withId(int id) {
        this.id = id;
        return this;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public EventCustomTab withEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public EventCustomTab withTabType(String tabType) {
        this.tabType = tabType;
        return this;
    }

    public String getTabValue() {
        return tabValue;
    }

    public void setTabValue(String tabValue) {
        this.tabValue = tabValue;
    }

    public EventCustomTab withTabValue(String tabValue) {
        this.tabValue = tabValue;
        return this;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public EventCustomTab withAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
        return this;
    }

    public String getAndroidDeepLink() {
        return androidDeepLink;
    }

    public void setAndroidDeepLink(String androidDeepLink) {
        this.androidDeepLink = androidDeepLink;
    }

    public EventCustomTab withAndroidDeepLink(String androidDeepLink) {
        this.androidDeepLink = androidDeepLink;
        return this;
    }

    public String getIosDeepLink() {
        return iosDeepLink;
    }

    public void setIosDeepLink(String iosDeepLink) {
        this.iosDeepLink = iosDeepLink;
    }

    public EventCustomTab withIosDeepLink(String iosDeepLink) {
        this.iosDeepLink = iosDeepLink;
        return this;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public EventCustomTab withIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
        return this;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public EventCustomTab withTabName(String tabName) {
        this.tabName = tabName;
        return this;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public EventCustomTab withTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
        return this;
    }

    /**
     * The method name carries an extra "Is" because the field is already called isOther. The JSON
     * key stays "isOther" because of the annotation, whatever the method is called.
     */
    public boolean isIsOther() {
        return isOther;
    }

    public void setIsOther(boolean isOther) {
        this.isOther = isOther;
    }

    public EventCustomTab withIsOther(boolean isOther) {
        this.isOther = isOther;
        return this;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written with writeValue, which stores a type tag before the value. The order
     * must match createFromParcel exactly, so a new field has to be added to both methods at the
     * same position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(id);
        parcel.writeValue(eventId);
        parcel.writeValue(tabType);
        parcel.writeValue(tabValue);
        parcel.writeValue(androidPackageName);
        parcel.writeValue(androidDeepLink);
        parcel.writeValue(iosDeepLink);
        parcel.writeValue(iosUrl);
        parcel.writeValue(tabName);
        parcel.writeValue(tabIcon);
        parcel.writeValue(isOther);
    }
}
