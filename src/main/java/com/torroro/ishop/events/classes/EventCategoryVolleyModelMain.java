/*
 * Carries the parsed event type search reply; with no setters, Gson fills each field from its JSON
 * key, keeping the status code and message as strings.
 */
package com.torroro.ishop.events.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope of the event type search reply; data holds the event types.
 */
public class EventCategoryVolleyModelMain {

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
    private List<EventCategoryVolleyModelSup> data = null;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<EventCategoryVolleyModelSup> getData() {
        return data;
    }
}
