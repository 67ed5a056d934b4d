/*
 * Holds one entry of loyalty history, read from JSON by Gson and passed between Android components
 * as a Parcelable. Gson fills the private fields from the JSON keys named in each SerializedName,
 * and the getters and setters expose them to the rest of the app. For Parcel transport,
 * writeToParcel writes all thirteen fields as tagged values in a fixed sequence.
 * CREATOR.createFromParcel reads them back in that same sequence into a new instance, so the two
 * methods must be edited together.
 */
package com.torroro.ishop.newLoyalty.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are boxed types or Strings, so a key missing from the JSON leaves the field null
 * rather than 0 or false; callers that unbox point, status or the other Integer getters must check
 * for null first.
 */
public class LoyaltyHistoryDataModel implements Parcelable {

    /**
     * The SerializedName value, not the field name, decides which JSON key fills the field; Expose
     * only matters when the Gson instance is built to exclude fields that lack it.
     */
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    /**
     * Kept as the raw string from the JSON; nothing in this class parses it as a date.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("point")
    @Expose
    private Integer point;
    @SerializedName("actionId")
    @Expose
    private Integer actionId;
    @SerializedName("action")
    @Expose
    private Integer action;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("relatedCustomerId")
    @Expose
    private Integer relatedCustomerId;
    @SerializedName("generatedNumber")
    @Expose
    private String generatedNumber;
    @SerializedName("actionName")
    @Expose
    private String actionName;
    @SerializedName("relatedCustomerName")
    @Expose
    private String relatedCustomerName;
    @SerializedName("actionDescription")
    @Expose
    private String actionDescription;
    @SerializedName("voucherName")
    @Expose
    private String voucherName;
    @SerializedName("voucherDescription")
    @Expose
    private String voucherDescription;
    /**
     * Android looks up this field by the exact name CREATOR through reflection when a Parcel
     * holding this class is read, so it must stay public, static and named so.
     */
    public final static Creator<LoyaltyHistoryDataModel> CREATOR = new Creator<LoyaltyHistoryDataModel>() {

        public LoyaltyHistoryDataModel createFromParcel(Parcel in) {
            LoyaltyHistoryDataModel instance = new LoyaltyHistoryDataModel();
            // readValue reads the type tag that writeValue put before each value, so a field
            // written as null comes back as null rather than failing.
            instance.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            // Each cast assumes the slot written at the same position; if point were read here
            // instead, the Integer cast would receive this String and throw ClassCastException.
            instance.createdDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.point = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.actionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.action = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.relatedCustomerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.generatedNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.actionName = ((String) in.readValue((String.class.getClassLoader())));
            instance.relatedCustomerName = ((String) in.readValue((String.class.getClassLoader())));
            instance.actionDescription = ((String) in.readValue((String.class.getClassLoader())));
            instance.voucherName = ((String) in.readValue((String.class.getClassLoader())));
            instance.voucherDescription = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Used to allocate arrays when typed arrays of this class are read from a Parcel; every
        // slot starts null.
        public LoyaltyHistoryDataModel[] newArray(int size) {
            return (new LoyaltyHistoryDataModel[size]);
        }

    };

    /**
     * Getters hand back the stored value as is, including null for any key absent from the JSON.
     */
    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getActionId() {
        return actionId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getGeneratedNumber() {
        return generatedNumber;
    }

    public void setGeneratedNumber(String generatedNumber) {
        this.generatedNumber = generatedNumber;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }

    public Integer getRelatedCustomerId() {
        return relatedCustomerId;
    }

    public void setRelatedCustomerId(Integer relatedCustomerId) {
        this.relatedCustomerId = relatedCustomerId;
    }

    public String getRelatedCustomerName() {
        return relatedCustomerName;
    }

    public void setRelatedCustomerName(String relatedCustomerName) {
        this.relatedCustomerName = relatedCustomerName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getVoucherDescription() {
        return voucherDescription;
    }

    public void setVoucherDescription(String voucherDescription) {
        this.voucherDescription = voucherDescription;
    }

    // Order must match createFromParcel
    public void writeToParcel(Parcel dest, int flags) {
        // Writing status before action here while createFromParcel reads action first would not
        // throw, since both casts are to Integer; the two values would silently swap, so order
        // matters even where types agree.
        dest.writeValue(customerId);
        dest.writeValue(createdDate);
        dest.writeValue(point);
        dest.writeValue(actionId);
        dest.writeValue(action);
        dest.writeValue(status);
        dest.writeValue(relatedCustomerId);
        dest.writeValue(generatedNumber);
        dest.writeValue(actionName);
        dest.writeValue(relatedCustomerName);
        dest.writeValue(actionDescription);
        dest.writeValue(voucherName);
        dest.writeValue(voucherDescription);
    }

    /**
     * Zero means the object carries no file descriptors, which holds because every field is a
     * number or a string.
     */
    public int describeContents() {
        return 0;
    }

}
