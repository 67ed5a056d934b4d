/*
 * Turns one reservation JSON object into a serializable value holder whose fields are then read
 * through getters. The constructor is the only entry point. It first reads a fixed set of required
 * keys with org.json getters, which throw when a key is missing or has the wrong type. It then
 * fills the optional keys only when they are present, so those fields stay null otherwise. The
 * booking date arrives as one text with a "T" separator, and that text is split into a date part
 * and, unless a bookingTime key is given, a time part. Most text setters are private, so outside
 * code can change only ids, status, points, coordinates and a few display fields after
 * construction.
 */
package com.torroro.ishop.booking.models;

import java.io.Serializable;

import org.json.JSONObject;

public class ReservationModel implements Serializable {
    private int id;
    private String branchName;
    private String customerName;
    private String bookingDate;
    private String bookingTime;
    /**
     * Held as text built from the JSON integer, and null when the numberOfPeople key is absent.
     */
    private String numberOfPeople;
    private String phoneNumber;
    private String note;
    private String serviceName;
    private String staffName;
    private String status;

    /**
     * Read from the required latitude and longitude keys as doubles.
     */
    private double latitude, longitude;
    private String branchPhoneNumber;
    private String serviceTypeIcon;
    private String bookingModelName;

    private int customerId;
    private int showStatus;
    /**
     * These four point fields are package-private, so code in the same package can reach them
     * directly as well as through the accessors.
     */
    int point;
    boolean pointStatus;
    int adminPoint;
    boolean adminPointStatus;


    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public boolean isPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(boolean pointStatus) {
        this.pointStatus = pointStatus;
    }

    public int getAdminPoint() {
        return adminPoint;
    }

    public void setAdminPoint(int adminPoint) {
        this.adminPoint = adminPoint;
    }

    public boolean isAdminPointStatus() {
        return adminPointStatus;
    }

    public void setAdminPointStatus(boolean adminPointStatus) {
        this.adminPointStatus = adminPointStatus;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Any missing or mistyped required key (id, point, adminPoint, both point flags, bookingDate,
     * branchName, customerName, note, phoneNumber, branchPhoneNumber, status, latitude, longitude,
     * customerId, showStatus) throws, so no half-filled object is returned.
     */
    public ReservationModel(JSONObject jReservation) throws Exception {
        // Read first because both the date and, by default, the time are derived from this one
        // text.
        String date = jReservation.getString("bookingDate");
        setId(jReservation.getInt("id"));
        setPoint(jReservation.getInt("point"));
        setAdminPoint(jReservation.getInt("adminPoint"));
        setAdminPointStatus(jReservation.getBoolean("adminPointStatus"));
        setPointStatus(jReservation.getBoolean("pointStatus"));
        // Keeps only the text before the first "T". If the text has no "T", indexOf returns -1 and
        // substring throws, which aborts the constructor.
        setBookingDate(date.substring(0, date.indexOf("T")));//bookingDate
        setBranchName(jReservation.getString("branchName"));
        setCustomerName(jReservation.getString("customerName"));
        setNote(jReservation.getString("note"));
        setPhoneNumber(jReservation.getString("phoneNumber"));
        setBranchPhoneNumber(jReservation.getString("branchPhoneNumber"));
        setStatus(jReservation.getString("status"));
        setLatitude(jReservation.getDouble("latitude"));
        setLongitude(jReservation.getDouble("longitude"));
        setCustomerId(jReservation.getInt("customerId"));
        setShowStatus(jReservation.getInt("showStatus"));
        // An explicit bookingTime key takes precedence over the time parsed out of bookingDate.
        if (jReservation.has("bookingTime"))
            setBookingTime(jReservation.getString("bookingTime"));
        else {
            // With no bookingTime key, the time comes from the text after "T" in bookingDate, cut
            // at the first ".". For example, "...T18:30:00.000" gives "18:30:00". If there is no
            // ".", the whole text after "T" is kept.
            StringBuilder timeData = new StringBuilder(date.substring(date.indexOf("T") + 1, date.length()));
            if (timeData.indexOf(".") >= 0)
                timeData.setLength(timeData.indexOf("."));
            setBookingTime(timeData.toString()); // booking time
        }

        if (jReservation.has("numberOfPeople")) {
            // The integer is turned into text by concatenation, so 4 becomes "4". A value that is
            // not a number makes getInt throw.
            setNumberOfPeople(jReservation.getInt("numberOfPeople") + "");
        }
        // The remaining display fields are optional and keep null when their keys are absent.
        if (jReservation.has("serviceName"))
            setServiceName(jReservation.getString("serviceName"));
        if (jReservation.has("staffName"))
            setStaffName(jReservation.getString("staffName"));
        if (jReservation.has("serviceTypeIcon"))
            setServiceTypeIcon(jReservation.getString("serviceTypeIcon"));
        if (jReservation.has("bookingModelName"))
            setBookingModelName(jReservation.getString("bookingModelName"));


    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBranchName() {
        return branchName;
    }

    private void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCustomerName() {
        return customerName;
    }

    private void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    private void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    private void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getNumberOfPeople() {
        return numberOfPeople;
    }

    private void setNumberOfPeople(String numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    private void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNote() {
        return note;
    }

    private void setNote(String note) {
        this.note = note;
    }

    public String getServiceName() {
        return serviceName;
    }

    private void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getStaffName() {
        return staffName;
    }

    private void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getBranchPhoneNumber() {
        return branchPhoneNumber;
    }

    public void setBranchPhoneNumber(String branchPhoneNumber) {
        this.branchPhoneNumber = branchPhoneNumber;
    }

    public String getServiceTypeIcon() {
        return serviceTypeIcon;
    }

    public void setServiceTypeIcon(String serviceTypeIcon) {
        this.serviceTypeIcon = serviceTypeIcon;
    }

    public String getBookingModelName() {
        return bookingModelName;
    }

    public void setBookingModelName(String bookingModelName) {
        this.bookingModelName = bookingModelName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
}
