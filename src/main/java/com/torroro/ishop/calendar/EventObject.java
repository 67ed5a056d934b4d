/*
 * Maps one event of the calendar response onto public fields, each named by its JSON key through
 * @SerializedName. Its dated periods arrive as the nested list, and the activity flattens each
 * period into its own calendar Event.
 */
package com.torroro.ishop.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventObject {

    @Expose
    @SerializedName("customerId")
    public Long customerId;

    @Expose
    @SerializedName("eventId")
    public Long eventId;

    @Expose
    @SerializedName("eventName")
    public String eventName;

    @Expose
    @SerializedName("customerName")
    public String customerName;

    @Expose
    @SerializedName("bookingModel")
    public String bookingModel;

    @Expose
    @SerializedName("bookingId")
    public Long bookingId;

    @Expose
    @SerializedName("startDate")
    public String startDate;

    @Expose
    @SerializedName("endDate")
    public String endDate;

    @Expose
    @SerializedName("branchId")
    public Long branchId;

    @Expose
    @SerializedName("branchName")
    public String branchName;

    @Expose
    @SerializedName("type")
    public String type;

    /**
     * Gson keeps this empty list when the key is absent but sets null for an explicit JSON null,
     * so readers check for both.
     */
    @Expose
    @SerializedName("periods")
    public List<DayPeriodObject> periodsList = new ArrayList<>();

    /**
     * One dated time range of an event; eventName, customerName, branchName, type and eventId are
     * also copied in from the parent by the activity.
     */
    public class DayPeriodObject {

        @Expose
        @SerializedName("date")
        public String date;

        @Expose
        @SerializedName("timeFrom")
        public String timeFrom;

        @Expose
        @SerializedName("timeTo")
        public String timeTo;

        @Expose
        @SerializedName("toTimeFromAnotherDate")
        public String toTimeFromAnotherDate;

        @Expose
        @SerializedName("isAllTheDay")
        public boolean isAllTheDay;

        @Expose
        @SerializedName("eventName")
        public String eventName;

        @Expose
        @SerializedName("customerName")
        public String customerName;

        @Expose
        @SerializedName("branchName")
        public String branchName;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("eventId")
        public Long eventId;
    }
}
