/*
 * Gson reads the reply into these fields. The getters expose the outcome and the slot list, and
 * setData lets a caller replace the list afterwards.
 */
package com.torroro.ishop.model.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson envelope of the available-times reply; data holds the slots.
 */
public class AvailableTimesWrapper {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * data stays null when the reply lacks the key or sends null, so a caller must check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<AvailableTimes> data = null;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<AvailableTimes> getData() {
        return data;
    }

    public void setData(ArrayList<AvailableTimes> data) {
        this.data = data;
    }
}
