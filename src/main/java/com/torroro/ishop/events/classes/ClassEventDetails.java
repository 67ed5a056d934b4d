/*
 * Plain Serializable holder for one event's details, with one getter and one setter per field and
 * no checks or conversion. Values are stored and returned exactly as set, so unset references stay
 * null and unset numbers and flags stay 0 or false. Serialized copies depend on the field set, so
 * adding, removing or retyping a field can make objects serialized earlier unreadable.
 */
package com.torroro.ishop.events.classes;

import com.torroro.ishop.home.stores.classes.ClassGallery;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One event's details as the legacy details reply fills it. my_action is the user's
 * attendance (1 going, 2 not interested, 3 maybe, 4 interested); totalGoing is a number as text.
 */
public class ClassEventDetails implements Serializable {

    /**
     * Numeric ids that default to 0 until set, so 0 cannot be told apart from "not set".
     */
    private int event_id;
    private int customer_id;
    private String customer_name;
    private String logo;
    private int expire_in;
    /**
     * Start and end dates are kept as text and nothing here parses them; readers must handle the
     * format and null.
     */
    private String startDate;
    private String endDate;
    private String imageUrl;
    private String title;
    private String details;
    private String host;
    private String url;
    /**
     * Coordinates default to 0.0, so an event never given a location reads as 0,0.
     */
    private double longitude;
    private double latitude;
    private String hostPhoneNumber;
    private String hostEmail;
    private String hostAddress;
    private int type_id;
    /**
     * Defaults to false until the reply sets it.
     */
    private boolean saved;
    private String totalGoing;
    private int my_action;
    private String branchName;
    /**
     * Serializing the object requires every ClassGallery in this list to be Serializable too, or a
     * NotSerializableException is thrown.
     */
    private ArrayList<ClassGallery> arrGallery;

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getExpire_in() {
        return expire_in;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getHostPhoneNumber() {
        return hostPhoneNumber;
    }

    public void setHostPhoneNumber(String hostPhoneNumber) {
        this.hostPhoneNumber = hostPhoneNumber;
    }

    public String getHostEmail() {
        return hostEmail;
    }

    public void setHostEmail(String hostEmail) {
        this.hostEmail = hostEmail;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * Returned as text, so a caller needing a number must parse it and handle null or non-numeric
     * values.
     */
    public String getTotalGoing() {
        return totalGoing;
    }

    public void setTotalGoing(String totalGoing) {
        this.totalGoing = totalGoing;
    }

    public int getMy_action() {
        return my_action;
    }

    public void setMy_action(int my_action) {
        this.my_action = my_action;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this object; it
     * is null until set.
     */
    public ArrayList<ClassGallery> getArrGallery() {
        return arrGallery;
    }

    public void setArrGallery(ArrayList<ClassGallery> arrGallery) {
        this.arrGallery = arrGallery;
    }

}
