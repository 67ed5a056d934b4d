package com.torroro.ishop.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's current account state (getUserInfo reply), read after login and on every
 * screen start. customerId and id are null for a user who is not a store's chat assistant.
 */
public class UserChangedData {

    @SerializedName("appUserFirstName")
    @Expose
    public String appUserFirstName;
    @SerializedName("appUserLastName")
    @Expose
    public String appUserLastName;
    @SerializedName("customerName")
    @Expose
    public String customerName;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("customerLogo")
    @Expose
    public String customerLogo;
    @SerializedName("branchName")
    @Expose
    public String branchName;
    @SerializedName("isActive")
    @Expose
    public boolean isActive;
    @SerializedName("isChatAssistant")
    @Expose
    public boolean isChatAssistant;
    @SerializedName("isAdmin")
    @Expose
    public boolean isAdmin;
    @SerializedName("branchIsActive")
    @Expose
    public boolean branchIsActive;
    @SerializedName("isDeleted")
    @Expose
    public boolean isDeleted;
    @SerializedName("customerId")
    @Expose
    public Integer customerId;
    @SerializedName("id")
    @Expose
    public Integer id;
}
