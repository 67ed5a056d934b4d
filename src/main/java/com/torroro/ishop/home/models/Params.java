/*
 * Carries the parameters of an action: an id, URL, event type, customer id, Android package name,
 * and flags for availability, special day, current offer and current event.
 */
package com.torroro.ishop.home.models;

public class Params {
    /**
     * Unset fields keep Java defaults: false for the flags, 0 for the ints and null for url and
     * androidPackage.
     */
    private boolean onlyAvailableOn;
    private String url;
    private int id;
    private int eventType;
    private int customerId;
    private String androidPackage;
    /**
     * These three fields keep the is prefix in their names, while their setters drop it:
     * setSpecialDay, setNowOffer and setNowEvent.
     */
    private boolean isSpecialDay;
    private boolean isNowOffer;
    private boolean isNowEvent;


    public boolean isOnlyAvailableOn() {
        return onlyAvailableOn;
    }

    public void setOnlyAvailableOn(boolean onlyAvailableOn) {
        this.onlyAvailableOn = onlyAvailableOn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    /**
     * Returned as stored; no format check is made here.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public boolean isSpecialDay() {
        return isSpecialDay;
    }

    public void setSpecialDay(boolean specialDay) {
        isSpecialDay = specialDay;
    }

    public boolean isNowOffer() {
        return isNowOffer;
    }

    public void setNowOffer(boolean nowOffer) {
        isNowOffer = nowOffer;
    }

    public boolean isNowEvent() {
        return isNowEvent;
    }

    public void setNowEvent(boolean nowEvent) {
        isNowEvent = nowEvent;
    }


}
