/*
 * Gson target for an order reply, reading order_id and status from the JSON as strings.
 */
package com.torroro.ishop.m_commerce.models.serverModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RersponseForMetaGrowthOrderObject {

    @SerializedName("order_id")
    @Expose
    public String orderId;

    @SerializedName("status")
    @Expose
    public String status;
}
