/*
 * Gson and Serializable model for one address record: contact details, country id, name and ISO3
 * code, coordinates, and street-level address parts.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestedLocationObject implements Serializable {

    /**
     * id is a boxed Integer and stays null when absent, while countryId is a primitive int and
     * reads as 0.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;
    @SerializedName("countryId")
    @Expose
    public int countryId;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    /**
     * Coordinates are strings and must be parsed to numbers before use.
     */
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("addressName")
    @Expose
    public String addressName;
    @SerializedName("apartmentNumber")
    @Expose
    public String apartmentNumber;
    @SerializedName("contactName")
    @Expose
    public String contactName;
    /**
     * Sent alongside countryId and countryName.
     */
    @SerializedName("codeIso3")
    @Expose
    public String codeIso3;
    @SerializedName("buildingNumber")
    @Expose
    public String buildingNumber;
    @SerializedName("streetAddress")
    @Expose
    public String streetAddress;
    @SerializedName("zipPostalCode")
    @Expose
    public String zipPostalCode;
    @SerializedName("stateProvince")
    @Expose
    public String stateProvince;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("additionalInstructions")
    @Expose
    public String additionalInstructions;
}
