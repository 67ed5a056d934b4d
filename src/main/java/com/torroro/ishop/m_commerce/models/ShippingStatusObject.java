package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model pairing a shipping status string with a due date, both kept as raw strings.
 */
public class ShippingStatusObject {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("dueDate")
    @Expose
    public String dueDate;
}
