/*
 * Holds party-size limits (default, minimum and maximum), a start day, a list of
 * RestaurantAttribute entries and a list of Schedule entries. Gson fills it from JSON through the
 * SerializedName keys, and it moves between Android components as a Parcelable. A Parcel stores
 * values by position, not by name, so writeToParcel and CREATOR.createFromParcel must handle the
 * six fields in the same order.
 */
package com.torroro.ishop.model.booking.saloon;

import android.os.Parcel;
import android.os.Parcelable;

import com.torroro.ishop.model.booking.Schedule;
import com.torroro.ishop.model.booking.restaurant.RestaurantAttribute;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SalonData implements Parcelable
{

    @SerializedName("defaultNumberOfPeople")
    @Expose
    private int defaultNumberOfPeople;
    @SerializedName("minNumberOfPeople")
    @Expose
    private int minNumberOfPeople;
    @SerializedName("maxNumberOfPeople")
    @Expose
    private int maxNumberOfPeople;
    @SerializedName("startDay")
    @Expose
    private int startDay;
    @SerializedName("attributes")
    @Expose
    private List<RestaurantAttribute> attributes = new ArrayList<RestaurantAttribute>();
    @SerializedName("schedule")
    @Expose
    private List<Schedule> schedule = new ArrayList<Schedule>();

    /**
     * 
     * @return
     *     The defaultNumberOfPeople
     */
    public int getDefaultNumberOfPeople() {
        return defaultNumberOfPeople;
    }

    /**
     * 
     * @param defaultNumberOfPeople
     *     The defaultNumberOfPeople
     */
    public void setDefaultNumberOfPeople(int defaultNumberOfPeople) {
        this.defaultNumberOfPeople = defaultNumberOfPeople;
    }

    /**
     * 
     * @return
     *     The minNumberOfPeople
     */
    public int getMinNumberOfPeople() {
        return minNumberOfPeople;
    }

    /**
     * 
     * @param minNumberOfPeople
     *     The minNumberOfPeople
     */
    public void setMinNumberOfPeople(int minNumberOfPeople) {
        this.minNumberOfPeople = minNumberOfPeople;
    }

    /**
     * 
     * @return
     *     The maxNumberOfPeople
     */
    public int getMaxNumberOfPeople() {
        return maxNumberOfPeople;
    }

    /**
     * 
     * @param maxNumberOfPeople
     *     The maxNumberOfPeople
     */
    public void setMaxNumberOfPeople(int maxNumberOfPeople) {
        this.maxNumberOfPeople = maxNumberOfPeople;
    }

    /**
     * 
     * @return
     *     The startDay
     */
    public int getStartDay() {
        return startDay;
    }

    /**
     * 
     * @param startDay
     *     The startDay
     */
    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    /**
     * 
     * @return
     *     The attributes
     */
    public List<RestaurantAttribute> getAttributes() {
        // Returns the stored list itself, not a copy. Changes made by the caller show up in this
        // object and in what writeToParcel later writes.
        return attributes;
    }

    /**
     * 
     * @param attributes
     *     The attributes
     */
    public void setAttributes(List<RestaurantAttribute> attributes) {
        this.attributes = attributes;
    }

    /**
     * 
     * @return
     *     The schedule
     */
    public List<Schedule> getSchedule() {
        return schedule;
    }

    /**
     * 
     * @param schedule
     *     The schedule
     */
    public void setSchedule(List<Schedule> schedule) {
        this.schedule = schedule;
    }
    public static final Parcelable.Creator<SalonData> CREATOR = new Parcelable.Creator<SalonData>() {
        @SuppressWarnings({
            "unchecked"
        })
        public SalonData createFromParcel(Parcel in) {
            SalonData instance = new SalonData();
            // writeValue boxed the int as an Integer, so readValue returns an Integer that the
            // cast unboxes. int.class has no class loader, so null is passed, which is enough for
            // boxed numbers.
            instance.defaultNumberOfPeople = ((int) in.readValue((int.class.getClassLoader())));
            instance.minNumberOfPeople = ((int) in.readValue((int.class.getClassLoader())));
            instance.maxNumberOfPeople = ((int) in.readValue((int.class.getClassLoader())));
            instance.startDay = ((int) in.readValue((int.class.getClassLoader())));
            // readList appends into the empty list the new instance already holds. The class
            // loader is used to resolve the element type of each entry as it is rebuilt.
            in.readList(instance.attributes, (RestaurantAttribute.class.getClassLoader()));
            in.readList(instance.schedule, (Schedule.class.getClassLoader()));
            return instance;
        }

        public SalonData[] newArray(int size) {
            return (new SalonData[size]);
        }

    }
    ;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the wire order: defaultNumberOfPeople, minNumberOfPeople, maxNumberOfPeople,
        // startDay, then the two lists. createFromParcel reads in exactly this order, so a field
        // added to one method must be added at the same position in the other.
        dest.writeValue(defaultNumberOfPeople);
        dest.writeValue(minNumberOfPeople);
        dest.writeValue(maxNumberOfPeople);
        dest.writeValue(startDay);
        dest.writeList(attributes);
        dest.writeList(schedule);
    }

}
