/*
 * Holds JSON data for a saloon booking screen: a start day and date, two point values, a hint
 * text, an icon string, lists of staff, services, schedule entries and disabled dates, and a
 * nested StoreModel. Gson fills it using the SerializedName keys, and it crosses Android component
 * boundaries as a Parcelable. writeToParcel writes eleven values and createFromParcel reads them
 * back in the same sequence, so the two methods must always change together.
 */
package com.torroro.ishop.model.booking.saloon;

import android.os.Parcel;
import android.os.Parcelable;

import com.torroro.ishop.model.booking.Schedule;
import com.torroro.ishop.model.store.StoreModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SaloonData implements Parcelable {

    @SerializedName("startDay")
    @Expose
    private Integer startDay;
    @SerializedName("adminPoint")
    @Expose
    private int adminPoint;
    @SerializedName("point")
    @Expose
    private int point;
    @SerializedName("bookingHint")
    @Expose
    private String bookingHint;

    @SerializedName("startDate")
    @Expose
    private String startDate;
    /**
     * The JSON key is "staff", while the field and its accessors use the name staffs. This list
     * and the other lists below start as null rather than empty, so a missing JSON key leaves them
     * null and callers of the getters must handle null.
     */
    @SerializedName("staff")
    @Expose
    private ArrayList<SaloonStaff> staffs = null;
    @SerializedName("services")
    @Expose
    private ArrayList<Service> services = null;
    @SerializedName("schedule")
    @Expose
    private ArrayList<Schedule> schedule = null;

    @SerializedName("disabledDates")
    @Expose
    private ArrayList<String> disabledDates = null;

    @SerializedName("serviceTypeIcon")
    @Expose
    private String serviceTypeIcon;
    @SerializedName("storeData")
    @Expose
    private StoreModel storeData;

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

    /**
     * 
     * @return
     *     The startDay
     */
    public Integer getStartDay() {
        return startDay;
    }

    /**
     * 
     * @param startDay
     *     The startDay
     */
    public void setStartDay(Integer startDay) {
        this.startDay = startDay;
    }

    /**
     * 
     * @return
     *     The startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 
     * @param startDate
     *     The startDate
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 
     * @return
     *     The services
     */
    public ArrayList<Service> getServices() {
        return services;
    }

    /**
     * 
     * @param services
     *     The services
     */
    public void setServices(ArrayList<Service> services) {
        this.services = services;
    }

    /**
     * 
     * @return
     *     The schedule
     */
    public ArrayList<Schedule> getSchedule() {
        return schedule;
    }

    /**
     * 
     * @param schedule
     *     The schedule
     */
    public void setSchedule(ArrayList<Schedule> schedule) {
        this.schedule = schedule;
    }
    public String getServiceTypeIcon() {
        return serviceTypeIcon;
    }

    public void setServiceTypeIcon(String serviceTypeIcon) {
        this.serviceTypeIcon = serviceTypeIcon;
    }


    public ArrayList<SaloonStaff> getStaffs() {
        return staffs;
    }

    public void setStaffs(ArrayList<SaloonStaff> staffs) {
        this.staffs = staffs;
    }

    public StoreModel getStoreData() {
        return storeData;
    }

    public void setStoreData(StoreModel storeData) {
        this.storeData = storeData;
    }

    public ArrayList<String> getDisabledDates() {
        return disabledDates;
    }

    public void setDisabledDates(ArrayList<String> disabledDates) {
        this.disabledDates = disabledDates;
    }



    public static final Creator<SaloonData> CREATOR = new Creator<SaloonData>() {
        @SuppressWarnings({
            "unchecked"
        })
        public SaloonData createFromParcel(Parcel in) {
            SaloonData instance = new SaloonData();
            // Read order mirrors writeToParcel
            instance.startDay = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.startDate = ((String) in.readValue((String.class.getClassLoader())));
            // readArrayList builds a fresh list rather than filling an existing one, and its class
            // loader resolves each element's type. A list written as null by writeList comes back
            // as null.
            instance.services = in.readArrayList((com.torroro.ishop.model.booking.saloon.Service.class.getClassLoader()));
            instance.schedule = in.readArrayList((Schedule.class.getClassLoader()));
            instance.staffs = in.readArrayList((SaloonStaff.class.getClassLoader()));
            instance.disabledDates = in.readArrayList((String.class.getClassLoader()));

            instance.serviceTypeIcon = ((String) in.readValue((String.class.getClassLoader())));
            // The nested StoreModel goes through writeValue and readValue, which tag the value
            // with its type. StoreModel therefore has to be a type that Parcel.writeValue accepts,
            // or writeToParcel throws.
            instance.storeData = ((StoreModel) in.readValue((StoreModel.class.getClassLoader())));
            // point and adminPoint were boxed by writeValue, so they are read as Integer and
            // unboxed into the int fields.
            instance.point =  ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.adminPoint =  ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.bookingHint =  ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public SaloonData[] newArray(int size) {
            return (new SaloonData[size]);
        }

    }
    ;

    public String getBookingHint() {
        return bookingHint;
    }

    public void setBookingHint(String bookingHint) {
        this.bookingHint = bookingHint;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(startDay);
        dest.writeValue(startDate);
        dest.writeList(services);
        dest.writeList(schedule);
        dest.writeList(staffs);
        dest.writeList(disabledDates);
        dest.writeValue(serviceTypeIcon);
        dest.writeValue(storeData);
        // point and adminPoint are written after storeData, even though they are declared first.
        // createFromParcel matches this write order, not the declaration order.
        dest.writeValue(point);
        dest.writeValue(adminPoint);
        dest.writeValue(bookingHint);


    }

}
