package com.torroro.ishop.home.stores.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the store menu request: the envelope's data is the list of the store's menus.
 */
public class MenuWrapper {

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
    private List<MenuData> data;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<MenuData> getData() {
        return data;
    }
}
