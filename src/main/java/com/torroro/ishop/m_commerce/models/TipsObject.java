/*
 * Gson and Serializable model tying a tip amount to a payment intent id, an order id, and an
 * isPigeon flag.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TipsObject implements Serializable {

    @SerializedName("paymentIntentId")
    @Expose
    public String paymentIntentId;
    @SerializedName("tipValue")
    @Expose
    public int tipValue;
    @SerializedName("orderId")
    @Expose
    public int orderId;
    @SerializedName("isPigeon")
    @Expose
    public boolean isPigeon;
}
