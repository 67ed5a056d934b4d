/*
 * Plain holder for one branch of a store, filled and read through a getter and setter per field
 * with no conversion or checks of its own.
 */
package com.torroro.ishop.home.stores.classes;

/**
 * One branch of a store with its address, phone, working hours and distance. Coordinates are kept as the strings received.
 */
public class ClassStoreDetailsAroundMe {
    private int id;
    private int customer_id;
    /**
     * A double that defaults to 0.0; its unit is not fixed here.
     */
    private double distance;
    private String name;
    private String city;
    private String street_address;
    private String state_province;
    /**
     * Kept as a string, so leading zeros survive, e.g. "01234" is not turned into 1234.
     */
    private String zip_postal_code;
    /**
     * Both coordinates are text, unlike distance, so map or distance use must parse them, e.g.
     * "12.5" to 12.5, and cope with text that does not parse.
     */
    private String longitude;
    private String latitude;
    /**
     * Kept as text, so formatting such as a leading plus sign is preserved.
     */
    private String phone_number;
    /**
     * Free text; no hours format is parsed here.
     */
    private String working_hours;
    /**
     * Only holds what a caller sets, 0 by default; nothing here counts anything.
     */
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet_address() {
        return street_address;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public String getState_province() {
        return state_province;
    }

    public void setState_province(String state_province) {
        this.state_province = state_province;
    }

    public String getZip_postal_code() {
        return zip_postal_code;
    }

    public void setZip_postal_code(String zip_postal_code) {
        this.zip_postal_code = zip_postal_code;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getWorking_hours() {
        return working_hours;
    }

    public void setWorking_hours(String working_hours) {
        this.working_hours = working_hours;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
