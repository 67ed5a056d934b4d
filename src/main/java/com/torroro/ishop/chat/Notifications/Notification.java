/*
 * Plain data holder for a chat notification, described for Gson: each private field has a
 * @SerializedName giving its exact, case-sensitive JSON key and an @Expose mark, which matters
 * only when Gson is built to skip unexposed fields. Callers fill it either through the
 * eighteen-argument constructor or through the no-argument constructor plus setters. Gson reads
 * and writes the fields by reflection, so the getters and setters are not needed for the JSON
 * itself.
 */
package com.torroro.ishop.chat.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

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
     * The JSON key is spelled sented; any reader of the JSON must use exactly that spelling.
     */
    @SerializedName("sented")
    @Expose
    private String sented;
    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("sound")
    @Expose
    private String sound;
    @SerializedName("badge")
    @Expose
    private String badge;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("chatAssistantId")
    @Expose
    private String chatAssistantId;
    @SerializedName("userCustomer")
    @Expose
    private String userCustomer;
    @SerializedName("userImageUrl")
    @Expose
    private String userImageUrl;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("branchIsActive")
    @Expose
    private String branchIsActive;
    /**
     * IsActive and Storename are the only keys here that start with a capital letter, so their
     * JSON names do not follow the lower-case pattern of the others.
     */
    @SerializedName("IsActive")
    @Expose
    private String IsActive;
    @SerializedName("Storename")
    @Expose
    private String Storename;
    /**
     * A primitive boolean, so it starts false and, unlike the String fields, is never null.
     */
    @SerializedName("isGroup")
    @Expose
    private boolean isGroup;
    @SerializedName("partnerId")
    @Expose
    private String partnerId;
    @SerializedName("partnerEmail")
    @Expose
    private String partnerEmail;
    @SerializedName("groupName")
    @Expose
    private String groupName;

    /**
     * Argument order does not follow field order, since groupName comes before isGroup, and nearly
     * all parameters are Strings, so swapping two adjacent Strings still compiles but fills the
     * wrong keys. sound and badge are not parameters and stay null unless their setters are
     * called.
     */
    public Notification(String user, String body, String title, String sented, String identifier
                        , String type, String customerId, String chatAssistantId, String userCustomer, String userImageUrl
            , String userName, String branchIsActive, String isActive, String storename, String groupName
            , boolean isGroup, String partnerId, String partnerEmail) {
        this.user = user;
        this.body = body;
        this.title = title;
        this.sented = sented;
        this.identifier = identifier;
        this.type = type;
        this.customerId = customerId;
        this.chatAssistantId = chatAssistantId;
        this.userCustomer = userCustomer;
        this.userImageUrl = userImageUrl;
        this.userName = userName;
        this.branchIsActive = branchIsActive;
        // isActive and storename differ from their fields only in case, so these two assignments
        // reach the fields without a this prefix.
        IsActive = isActive;
        Storename = storename;
        this.groupName = groupName;
        this.isGroup = isGroup;
        this.partnerId = partnerId;
        this.partnerEmail = partnerEmail;
    }

    /**
     * Creates an empty instance: every String field starts null and isGroup starts false until
     * setters fill them.
     */
    public Notification() {
    }


    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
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

    /**
     * Boolean getter named after the property itself, paired with setGroup below, as the JavaBeans
     * pattern does for booleans.
     */
    public boolean isGroup() {
        return isGroup;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getSented() {
        return sented;
    }

    public void setSented(String sented) {
        this.sented = sented;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getUserCustomer() {
        return userCustomer;
    }

    public void setUserCustomer(String userCustomer) {
        this.userCustomer = userCustomer;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    /**
     * Alias of getUserName: both return the same userName field, and setUsername writes the same
     * field as setUserName, so the two pairs are interchangeable.
     */
    public String getUsername() {
        return userName;
    }

    public void setUsername(String username) {
        this.userName = username;
    }

    public String getBranchIsActive() {
        return branchIsActive;
    }

    public void setBranchIsActive(String branchIsActive) {
        this.branchIsActive = branchIsActive;
    }

    /**
     * Returns the value serialized under the capitalised key IsActive, which is separate from
     * branchIsActive.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getStorename() {
        return Storename;
    }

    public void setStorename(String storename) {
        Storename = storename;
    }
}
