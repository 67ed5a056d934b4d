/*
 * Gson model for the strings a response sends under "clientSecret" and "stripePublishableKey". It
 * implements Serializable, so Java serialization can write it whole.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdminSecretKeyObject implements Serializable {


    @Expose
    @SerializedName("clientSecret")
    public String clientSecret;
    @Expose
    @SerializedName("stripePublishableKey")
    public String stripePublishableKey;

}
