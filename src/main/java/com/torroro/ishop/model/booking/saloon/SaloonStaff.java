/*
 * Holds one staff member's staffId, start day, start date and list of Schedule entries. Gson fills
 * it from JSON, and it passes between Android components as a Parcelable. writeToParcel writes the
 * four fields in declaration order, and createFromParcel reads them back in that same order into a
 * new instance.
 */
package com.torroro.ishop.model.booking.saloon;

import android.os.Parcel;
import android.os.Parcelable;

import com.torroro.ishop.model.booking.Schedule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SaloonStaff implements Parcelable
{

    @SerializedName("staffId")
    @Expose
    private int staffId;
    @SerializedName("startDay")
    @Expose
    private int startDay;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("schedule")
    @Expose
    private ArrayList<Schedule> schedule = new ArrayList<>();

    /**
     * 
     * @return
     *     The staffId
     */
    public int getStaffId() {
        return staffId;
    }

    /**
     * 
     * @param staffId
     *     The staffId
     */
    public void setStaffId(int staffId) {
        this.staffId = staffId;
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
     *     The schedule
     */
    public ArrayList<Schedule> getSchedule() {
        // Returns the live list, not a copy, so edits by the caller change this object.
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
    public static final Parcelable.Creator<SaloonStaff> CREATOR = new Parcelable.Creator<SaloonStaff>() {
        @SuppressWarnings({
            "unchecked"
        })
        public SaloonStaff createFromParcel(Parcel in) {
            SaloonStaff instance = new SaloonStaff();
            // The int was written boxed, so it is read as an Integer and unboxed. int.class has no
            // class loader, so null is passed, which suffices for boxed numbers.
            instance.staffId = ((int) in.readValue((int.class.getClassLoader())));
            instance.startDay = ((int) in.readValue((int.class.getClassLoader())));
            instance.startDate = ((String) in.readValue((String.class.getClassLoader())));
            // readList appends into the empty list the new instance created, so the result holds
            // exactly the entries that were written.
            in.readList(instance.schedule, (Schedule.class.getClassLoader()));
            return instance;
        }

        public SaloonStaff[] newArray(int size) {
            return (new SaloonStaff[size]);
        }

    }
    ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(staffId);
        dest.writeValue(startDay);
        dest.writeValue(startDate);
        dest.writeList(schedule);
    }

}
