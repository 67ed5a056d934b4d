/*
 * Carries the fields of a chat push as a plain bean. AssistantsMessagingActivity fills it through
 * the setters and wraps it in a Sender, and the Gson converter of the Retrofit client turns it
 * into JSON, using the key in each SerializedName. Every field is a String except isGroup. Being a
 * primitive boolean, isGroup is always written, and it is false unless setGroup is called.
 */
package com.torroro.ishop.chat.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The data part of a push sent through APIService. Its keys are the ones pelveto.GCM.GCMIntentService
 * reads from RemoteMessage.getData(); null fields are left out of the JSON.
 */
public class Data {

    /**
     * The chat screen puts the sender's uid here.
     */
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The chat screen puts the receiver's id under this key.
     */
    @SerializedName("sented")
    @Expose
    private String sented;
    /**
     * The chat screen puts the sender's email here.
     */
    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("chatAssistantId")
    @Expose
    private String chatAssistantId;
    @SerializedName("userImageUrl")
    @Expose
    private String userImageUrl;
    /**
     * The key starts with a capital S. The chat screen puts the sender's display name here, the
     * same value it uses for title.
     */
    @SerializedName("Storename")
    @Expose
    private String Storename;
    /**
     * The chat screen always sets "default".
     */
    @SerializedName("sound")
    @Expose
    private String sound;
    /**
     * Sent as text, for example "3" when the receiver's iosBadgeCount has just become 3.
     */
    @SerializedName("badge")
    @Expose
    private String badge;
    @SerializedName("branchIsActive")
    @Expose
    private String branchIsActive;
    /**
     * The key is "IsActive" with a capital I, while "branchIsActive" starts in lower case. JSON
     * keys are case sensitive, so a reader must use exactly these spellings.
     */
    @SerializedName("IsActive")
    @Expose
    private String IsActive;
    @SerializedName("partnerId")
    @Expose
    private String partnerId;
    @SerializedName("partnerEmail")
    @Expose
    private String partnerEmail;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    /**
     * The chat screen never calls setGroup, so its pushes carry false here.
     */
    @SerializedName("isGroup")
    @Expose
    private boolean isGroup;

    /**
     * The setters fill the fields after construction; none is required.
     */
    public Data() {
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSented() {
        return sented;
    }

    public void setSented(String sented) {
        this.sented = sented;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getChatAssistantId() {
        return chatAssistantId;
    }

    public void setChatAssistantId(String chatAssistantId) {
        this.chatAssistantId = chatAssistantId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getStorename() {
        return Storename;
    }

    public void setStorename(String storename) {
        this.Storename = storename;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBranchIsActive() {
        return branchIsActive;
    }

    public void setBranchIsActive(String branchIsActive) {
        this.branchIsActive = branchIsActive;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerEmail() {
        return partnerEmail;
    }

    public void setPartnerEmail(String partnerEmail) {
        this.partnerEmail = partnerEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * Backs the "isGroup" key. The accessor pair is isGroup/setGroup rather than a get/set pair.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }
}
