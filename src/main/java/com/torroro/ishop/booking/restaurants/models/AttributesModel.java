package com.torroro.ishop.booking.restaurants.models;

import com.google.gson.annotations.SerializedName;

/**
 * A restaurant table attribute (for example "outdoor" or "non smoking"), as the restaurant
 * attributes search sends it.
 */
public class AttributesModel {

    @SerializedName("id")
    private long id;

    @SerializedName("attributeName")
    private String attributeName;

    public long getId() {
        return id;
    }

    public String getAttributeName() {
        return attributeName;
    }
}
