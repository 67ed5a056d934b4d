/*
 * Describes one selectable attribute belonging to a customer, with id, customerId and
 * attributeName mapped from JSON by Gson and parcelled in that order. The selected flag has no
 * @Expose and is not written to the parcel, so a copy rebuilt from a parcel always starts
 * unselected.
 */
package com.torroro.ishop.model.booking.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantAttribute implements Parcelable {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("customerId")
    private int customerId;
    @Expose
    @SerializedName("attributeName")
    private String attributeName;

    // is for selection
    private boolean selected = false;

    public static final Creator<RestaurantAttribute> CREATOR = new Creator<RestaurantAttribute>() {


        @SuppressWarnings({
                "unchecked"
        })
        public RestaurantAttribute createFromParcel(Parcel in) {
            RestaurantAttribute instance = new RestaurantAttribute();
            // The order must match writeToParcel: id, customerId, then attributeName.
            instance.id = ((int) in.readValue((int.class.getClassLoader())));
            instance.customerId = ((int) in.readValue((int.class.getClassLoader())));
            instance.attributeName = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public RestaurantAttribute[] newArray(int size) {
            return (new RestaurantAttribute[size]);
        }

    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Static accessor for the same CREATOR instance.
     */
    public static Creator<RestaurantAttribute> getCREATOR() {
        return CREATOR;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(customerId);
        dest.writeValue(attributeName);
    }

    /**
     * Equality uses id only, so an attribute with id 7 equals any other with id 7, whatever its
     * name or selection; List.contains, indexOf and remove therefore match by id.
     */
    @Override
    public boolean equals(Object obj) {
        return ((RestaurantAttribute) obj).id == id;
    }

    public int describeContents() {
        return 0;
    }

}
