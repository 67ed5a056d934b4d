/*
 * Gson target for the gallery search reply. Status, status code and message describe the outcome
 * next to one data page, and only getters are offered, so callers read the parsed values without
 * changing them.
 */
package com.torroro.ishop.home.stores.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the gallery searches: the envelope's data is one page of gallery items.
 */
public class MenuGalleryWrapper {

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
     * Mapped from the JSON key "data"; it is null when the reply has no such key.
     */
    @SerializedName("data")
    @Expose
    private MenuGallery data;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public MenuGallery getData() {
        return data;
    }
}
