/*
 * Holds the full details of one event as returned in JSON: ids, dates, texts, host contacts,
 * location, schedule wrappers, custom tabs and attributes, plus a local showProgress flag. Gson
 * fills the fields through their @SerializedName keys, which mix snake_case such as event_id with
 * camelCase such as startDate. The Java names can be changed freely, but changing a key breaks the
 * mapping. writeToParcel and CREATOR.createFromParcel move 23 of the fields in one shared order.
 * distance, the weekly and monthly period lists, eventCustomTabs, attributes and showProgress are
 * not in the parcel, so a rebuilt copy has them at their initial values.
 */
package com.torroro.ishop.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.torroro.ishop.model.offer.DailyPeriodWrapper;
import com.torroro.ishop.model.offer.MonthlyPeriodWrapper;
import com.torroro.ishop.model.offer.WeeklyPeriodWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetailsData implements Parcelable
{
    /**
     * The ints, isSaved and distance are primitives, so keys missing from the JSON leave them at
     * 0, false or 0.0 rather than null.
     */
    @Expose
    @SerializedName("event_id")
    private int eventId;
    @Expose
    @SerializedName("customer_id")
    private int customerId;
    @Expose
    @SerializedName("expire_in")
    private int expireIn;
    /**
     * Dates are kept as the raw JSON strings; nothing in this class parses or checks them.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("details")
    private String details;
    @Expose
    @SerializedName("host")
    private String host;
    @Expose
    @SerializedName("url")
    private String url;
    /**
     * The coordinates arrive as strings and are never parsed here, so a caller that needs numbers
     * has to convert them and deal with null or non-numeric text itself.
     */
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("hostPhoneNumber")
    private String hostPhoneNumber;
    @Expose
    @SerializedName("hostEmail")
    private String hostEmail;
    @Expose
    @SerializedName("hostAddress")
    private String hostAddress;
    @Expose
    @SerializedName("isSaved")
    private boolean isSaved;
    /**
     * The JSON key and the accessor names share this exact spelling, and the key must match the
     * server's key for Gson to fill the field.
     */
    @Expose
    @SerializedName("recarentType")
    private String recarentType;
    /**
     * Daily schedules come as one wrapper object, while weekly and monthly ones come as lists. Of
     * the three, only dailyPeriods is written to the parcel.
     */
    @Expose
    @SerializedName("dailyPeriods")
    private DailyPeriodWrapper dailyPeriods;
    /**
     * The two period lists have no setter or with-method, so Gson's reflection is the only shown
     * way they get filled. Their getters return null when the JSON lacks the keys.
     */
    @Expose
    @SerializedName("weeklyPeriods")
    private List<WeeklyPeriodWrapper> weeklyPeriodWrappers = null;
    @Expose
    @SerializedName("monthlyPeriods")
    private List<MonthlyPeriodWrapper> monthlyPeriodWrappers = null;
    @Expose
    @SerializedName("customer_name")
    private String customerName;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("branchName")
    private String branchName;

    /**
     * Parcelled as the 22nd value, just before myAction.
     */
    @Expose
    @SerializedName("total_going")
    private int totalGoing;

    @Expose
    @SerializedName("my_action")
    private int myAction;

    /**
     * distance is not written to the parcel, so a copy rebuilt from one holds 0.0 here.
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    //otherTabs
    @Expose
    @SerializedName("eventCustomTabs")
    private List<EventCustomTab> eventCustomTabs = null;

    /**
     * Neither this list nor eventCustomTabs is parcelled, even though both element types implement
     * Parcelable. A copy rebuilt from a parcel has both as null.
     */
    @Expose
    @SerializedName("attributes")
    private List<EventDetailsAttribute> attributes = null;



    private boolean showProgress = true;


    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * As in the other models, each with-method sets the field on this instance and returns it for
     * chaining.
     */
    public EventDetailsData withEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public EventDetailsData withCustomerId(int customerId) {
        this.customerId = customerId;
        return this;
    }

    public int getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public EventDetailsData withExpireIn(int expireIn) {
        this.expireIn = expireIn;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public EventDetailsData withStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public EventDetailsData withEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public EventDetailsData withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EventDetailsData withTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public EventDetailsData withDetails(String details) {
        this.details = details;
        return this;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public EventDetailsData withHost(String host) {
        this.host = host;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public EventDetailsData withUrl(String url) {
        this.url = url;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public EventDetailsData withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public EventDetailsData withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getHostPhoneNumber() {
        return hostPhoneNumber;
    }

    public void setHostPhoneNumber(String hostPhoneNumber) {
        this.hostPhoneNumber = hostPhoneNumber;
    }

    public EventDetailsData withHostPhoneNumber(String hostPhoneNumber) {
        this.hostPhoneNumber = hostPhoneNumber;
        return this;
    }

    public String getHostEmail() {
        return hostEmail;
    }

    public void setHostEmail(String hostEmail) {
        this.hostEmail = hostEmail;
    }

    public EventDetailsData withHostEmail(String hostEmail) {
        this.hostEmail = hostEmail;
        return this;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public EventDetailsData withHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
        return this;
    }

    public boolean isIsSaved() {
        return isSaved;
    }

    public void setIsSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    public EventDetailsData withIsSaved(boolean isSaved) {
        this.isSaved = isSaved;
        return this;
    }

    public String getRecarentType() {
        return recarentType;
    }

    public void setRecarentType(String recarentType) {
        this.recarentType = recarentType;
    }

    public EventDetailsData withRecarentType(String recarentType) {
        this.recarentType = recarentType;
        return this;
    }

    public DailyPeriodWrapper getDailyPeriods() {
        return dailyPeriods;
    }

    public void setDailyPeriods(DailyPeriodWrapper dailyPeriods) {
        this.dailyPeriods = dailyPeriods;
    }

    /**
     * These getters return the stored list itself, so changes a caller makes through it change
     * this object too.
     */
    public List<MonthlyPeriodWrapper> getMonthlyPeriodWrappers() {
        return monthlyPeriodWrappers;
    }

    public List<WeeklyPeriodWrapper> getWeeklyPeriodWrappers() {
        return weeklyPeriodWrappers;
    }


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    public EventDetailsData withCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public EventDetailsData withLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }


    public EventDetailsData withBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public int getTotalGoing() {
        return totalGoing;
    }

    public void setTotalGoing(int totalGoing) {
        this.totalGoing = totalGoing;
    }

    public EventDetailsData withTotalGoing(int totalGoing) {
        this.totalGoing = totalGoing;
        return this;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public int getMyAction() {
        return myAction;
    }

    public void setMyAction(int myAction) {
        this.myAction = myAction;
    }


    /**
     * Returns the live list, or null when the JSON had no "attributes" key.
     */
    public List<EventDetailsAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<EventDetailsAttribute> attributes) {
        this.attributes = attributes;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<EventCustomTab> getEventCustomTabs() {
        return eventCustomTabs;
    }

    public void setEventCustomTabs(List<EventCustomTab> eventCustomTabs) {
        this.eventCustomTabs = eventCustomTabs;
    }

    public EventDetailsData withMyAction(int myAction) {
        this.myAction = myAction;
        return this;
    }


    /**
     * Android reaches this through the public static CREATOR field when it unparcels an
     * EventDetailsData.
     */
    public static final Creator<EventDetailsData> CREATOR = new Creator<EventDetailsData>() {
        @SuppressWarnings({
                "unchecked"
        })
        public EventDetailsData createFromParcel(Parcel in) {
            EventDetailsData instance = new EventDetailsData();
            // A cast from Object to int compiles as a cast to Integer followed by unboxing, so a
            // null or a value of another type at this position would throw. writeToParcel always
            // writes a boxed int here.
            instance.eventId = ((int) in.readValue((int.class.getClassLoader())));
            instance.customerId = ((int) in.readValue((int.class.getClassLoader())));
            instance.expireIn = ((int) in.readValue((int.class.getClassLoader())));
            instance.startDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.endDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.title = ((String) in.readValue((String.class.getClassLoader())));
            instance.details = ((String) in.readValue((String.class.getClassLoader())));
            instance.host = ((String) in.readValue((String.class.getClassLoader())));
            instance.url = ((String) in.readValue((String.class.getClassLoader())));
            instance.longitude = ((String) in.readValue((String.class.getClassLoader())));
            instance.latitude = ((String) in.readValue((String.class.getClassLoader())));
            instance.hostPhoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.hostEmail = ((String) in.readValue((String.class.getClassLoader())));
            instance.hostAddress = ((String) in.readValue((String.class.getClassLoader())));
            // The Boolean cast then unboxes; this matches isSaved, which is the 16th value
            // written.
            instance.isSaved = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.recarentType = ((String) in.readValue((String.class.getClassLoader())));
            // Read with the wrapper class's own loader, so Parcel can find that application type
            // when rebuilding it.
            instance.dailyPeriods = ((DailyPeriodWrapper) in.readValue((DailyPeriodWrapper.class.getClassLoader())));
            instance.customerName = ((String) in.readValue((String.class.getClassLoader())));
            instance.logo = ((String) in.readValue((String.class.getClassLoader())));
            instance.branchName = ((String) in.readValue((String.class.getClassLoader())));
            instance.totalGoing = ((int) in.readValue((int.class.getClassLoader())));
            // Last of the 23 reads. A field added to writeToParcel needs a read at the same
            // position here, or every value after it lands in the wrong field.
            instance.myAction = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public EventDetailsData[] newArray(int size) {
            return (new EventDetailsData[size]);
        }

    };



    /**
     * Writes the 23 parcelled fields in the order createFromParcel reads them. The primitives are
     * boxed on their way into writeValue's Object parameter, and null strings are written as nulls
     * that read back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(eventId);
        parcel.writeValue(customerId);
        parcel.writeValue(expireIn);
        parcel.writeValue(startDate);
        parcel.writeValue(endDate);
        parcel.writeValue(imageUrl);
        parcel.writeValue(title);
        parcel.writeValue(details);
        parcel.writeValue(host);
        parcel.writeValue(url);
        parcel.writeValue(longitude);
        parcel.writeValue(latitude);
        parcel.writeValue(hostPhoneNumber);
        parcel.writeValue(hostEmail);
        parcel.writeValue(hostAddress);
        parcel.writeValue(isSaved);
        parcel.writeValue(recarentType);
        parcel.writeValue(dailyPeriods);
        parcel.writeValue(customerName);
        parcel.writeValue(logo);
        parcel.writeValue(branchName);
        parcel.writeValue(totalGoing);
        parcel.writeValue(myAction);
    }

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    public int describeContents() {
        return  0;
    }

}
