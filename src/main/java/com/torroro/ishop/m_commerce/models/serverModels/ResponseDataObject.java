package com.torroro.ishop.m_commerce.models.serverModels;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope {status, statusCode, msg, data, version} with an object (or any
 * other value) under "data". data stays a JSON tree; the caller turns it into the type it needs.
 */
public class ResponseDataObject {

    @SerializedName("status")
    @Expose
    public boolean status;
    @SerializedName("statusCode")
    @Expose
    public String statusCode;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public JsonElement data;
    @SerializedName("version")
    @Expose
    public int version;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
