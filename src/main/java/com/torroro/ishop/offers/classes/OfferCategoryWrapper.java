/*
 * Receives the whole offer type search reply from Gson: a status flag, a status code and a
 * message, with the list of offer types under data. It has getters only, and data stays null when
 * the reply has no data key.
 */
package com.torroro.ishop.offers.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope of the offer type search reply; data holds the offer types.
 */
public class OfferCategoryWrapper {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<OfferCategory> data = null;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfferCategory> getData() {
        return data;
    }
}
