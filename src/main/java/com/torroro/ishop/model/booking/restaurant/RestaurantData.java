/*
 * Carries a restaurant's booking settings as Gson maps them from JSON: party size limits, a start
 * day and date, attributes, a schedule, disabled dates, store data, two point values and a hint.
 * Android components pass it as a Parcelable, so writeToParcel and CREATOR must handle the twelve
 * values in the same order. Getters return the live field objects, so editing a returned list
 * changes this instance.
 */
package com.torroro.ishop.model.booking.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import com.torroro.ishop.model.booking.Schedule;
import com.torroro.ishop.model.store.StoreModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RestaurantData implements Parcelable {

    public static final Creator<RestaurantData> CREATOR = new Creator<RestaurantData>() {
        @SuppressWarnings({
                "unchecked"
        })
        public RestaurantData createFromParcel(Parcel in) {
            RestaurantData instance = new RestaurantData();
            // Reads the twelve values in exactly the order writeToParcel writes them; adding a
            // field means inserting it at the same position in both methods.
            instance.defaultNumberOfPeople = ((int) in.readValue((int.class.getClassLoader())));
            instance.minNumberOfPeople = ((int) in.readValue((int.class.getClassLoader())));
            instance.maxNumberOfPeople = ((int) in.readValue((int.class.getClassLoader())));
            instance.startDay = ((int) in.readValue((int.class.getClassLoader())));
            instance.startDate = ((String) in.readValue((String.class.getClassLoader())));
            // readList appends into the existing list, which relies on the field initializers
            // having created an empty ArrayList; the class loader lets Parcel rebuild the
            // RestaurantAttribute elements.
            in.readList(instance.attributes, (RestaurantAttribute.class.getClassLoader()));
            in.readList(instance.schedule, (Schedule.class.getClassLoader()));
            in.readList(instance.disabledDates, (String.class.getClassLoader()));
            // A null storeData is written and read back as null.
            instance.storeData = ((StoreModel) in.readValue((StoreModel.class.getClassLoader())));
            // Each int comes back as a boxed Integer and is unboxed by the cast.
            instance.point = ((int) in.readValue((int.class.getClassLoader())));
            instance.adminPoint = ((int) in.readValue((int.class.getClassLoader())));
            instance.bookingHint = ((String) in.readValue(String.class.getClassLoader()));
            return instance;
        }

        public RestaurantData[] newArray(int size) {
            return (new RestaurantData[size]);
        }
    };
    /**
     * Party-size bounds and default; nothing here checks that the default lies between min and
     * max.
     */
    @Expose
    @SerializedName("defaultNumberOfPeople")
    private int defaultNumberOfPeople;
    @Expose
    @SerializedName("minNumberOfPeople")
    private int minNumberOfPeople;
    @Expose
    @SerializedName("maxNumberOfPeople")
    private int maxNumberOfPeople;
    @Expose
    @SerializedName("startDay")
    private int startDay;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    /**
     * The three lists start empty, so their getters return a non-null list unless a setter or
     * deserialization replaces them.
     */
    @Expose
    @SerializedName("attributes")
    private List<RestaurantAttribute> attributes = new ArrayList<>();
    @Expose
    @SerializedName("schedule")
    private ArrayList<Schedule> schedule = new ArrayList<>();
    @Expose
    @SerializedName("disabledDates")
    private ArrayList<String> disabledDates = new ArrayList<>();
    /**
     * Nested store data, kept as given; it stays null when the JSON has no storeData.
     */
    @Expose
    @SerializedName("storeData")

    private StoreModel storeData;
    @Expose
    @SerializedName("point")
    private int point;
    @Expose
    @SerializedName("adminPoint")
    private int adminPoint;
    @Expose
    @SerializedName("bookingHint")
    private String bookingHint;

    public int getDefaultNumberOfPeople() {
        return defaultNumberOfPeople;
    }

    public void setDefaultNumberOfPeople(int defaultNumberOfPeople) {
        this.defaultNumberOfPeople = defaultNumberOfPeople;
    }

    public int getMinNumberOfPeople() {
        return minNumberOfPeople;
    }

    public void setMinNumberOfPeople(int minNumberOfPeople) {
        this.minNumberOfPeople = minNumberOfPeople;
    }

    public int getMaxNumberOfPeople() {
        return maxNumberOfPeople;
    }

    public void setMaxNumberOfPeople(int maxNumberOfPeople) {
        this.maxNumberOfPeople = maxNumberOfPeople;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public List<RestaurantAttribute> getAttributes() {
        return attributes;
    }

    /**
     * Replaces the list reference itself, so the caller's list becomes this object's attributes
     * and later changes to either show in both.
     */
    public void setAttributes(List<RestaurantAttribute> attributes) {
        this.attributes = attributes;
    }

    public ArrayList<Schedule> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<Schedule> schedule) {
        this.schedule = schedule;
    }

    /**
     * Lists go through writeList and the other values through writeValue, which boxes the ints and
     * also accepts a null string or storeData.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(defaultNumberOfPeople);
        dest.writeValue(minNumberOfPeople);
        dest.writeValue(maxNumberOfPeople);
        dest.writeValue(startDay);
        dest.writeValue(startDate);
        dest.writeList(attributes);
        dest.writeList(schedule);
        dest.writeList(disabledDates);
        dest.writeValue(storeData);
        dest.writeValue(point);
        dest.writeValue(adminPoint);
        dest.writeValue(bookingHint);
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    public int describeContents() {
        return 0;
    }


    public StoreModel getStoreData() {
        return storeData;
    }

    public void setStoreData(StoreModel storeData) {
        this.storeData = storeData;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getAdminPoint() {
        return adminPoint;
    }

    public void setAdminPoint(int adminPoint) {
        this.adminPoint = adminPoint;
    }

    public ArrayList<String> getDisabledDates() {
        return disabledDates;
    }

    public void setDisabledDates(ArrayList<String> disabledDates) {
        this.disabledDates = disabledDates;
    }

    public String getBookingHint() {
        return bookingHint;
    }

    public void setBookingHint(String bookingHint) {
        this.bookingHint = bookingHint;
    }
}
