/*
 * Holds one branch of a store as parsed by Gson, read-only through its getters. It is Serializable
 * so a branch can travel in a Bundle, the way StoreBranchesMapDetailsFragment reads it from its
 * "data" argument.
 */
package com.torroro.ishop.home.stores.classes.branchesmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One branch of a store. Coordinates are kept as the strings received; distance is in the unit
 * the request asked for.
 */
public class BranchesMapDataModel2 implements Serializable {
    /**
     * Primitive ids read 0 when the key is absent from the reply.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("customer_id")
    @Expose
    private int customerId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("street_address")
    @Expose
    private String streetAddress;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("working_hours")
    @Expose
    private String workingHours;
    /**
     * Latitude and longitude are strings, so a caller has to parse them into numbers before
     * placing the branch on a map.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Boxed, so it is null when the reply has no distance; the details fragment then shows empty
     * text.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;

    public int getId() {
        return id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Double getDistance() {
        return distance;
    }
}
