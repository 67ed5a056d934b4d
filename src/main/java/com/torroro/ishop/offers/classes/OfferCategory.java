/*
 * Holds one offer type as Gson fills it from the reply's id, name and imageUrl keys; with getters
 * only, its values come solely from deserialization.
 */
package com.torroro.ishop.offers.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer type (category) of the offer type search reply.
 */
public class OfferCategory {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
