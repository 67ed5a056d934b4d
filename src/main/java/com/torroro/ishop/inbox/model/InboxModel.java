/*
 * Holds one inbox conversation both as a Gson-parsed reply and as a Realm-stored row. Every public
 * getter and setter calls the matching realmGet$ or realmSet$ method instead of touching the
 * field. As a result, the same call reads and writes the database row once the object is managed,
 * and the plain field while it is not. Gson fills the fields directly by reflection, so parsing
 * does not pass through the setters.
 */
package com.torroro.ishop.inbox.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.InboxModelRealmProxyInterface;
import io.realm.RealmObject;

/**
 * One inbox conversation with a store (customer): its last text, unread count and date. The
 * cached inbox is searched by column and deleted by customerId.
 */
public class InboxModel extends RealmObject implements InboxModelRealmProxyInterface {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("customerId")
    @Expose
    private int customerId;
    @SerializedName("typeId")
    @Expose
    private int typeId;
    @SerializedName("unreadCount")
    @Expose
    private int unreadCount;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("customerLogo")
    @Expose
    private String customerLogo;
    /**
     * isSelected carries a serialized name like the reply fields. It is therefore stored with the
     * row, and it is parsed from or written into JSON under "isSelected".
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;
    /**
     * lineColor gets no default here, so it reads 0 until a reply or setLineColor gives it a
     * value.
     */
    @SerializedName("lineColor")
    @Expose
    private int lineColor;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public int getCustomerId() {
        return realmGet$customerId();
    }

    public void setCustomerId(int customerId) {
        realmSet$customerId(customerId);
    }

    public int getTypeId() {
        return realmGet$typeId();
    }

    public void setTypeId(int typeId) {
        realmSet$typeId(typeId);
    }

    public int getUnreadCount() {
        return realmGet$unreadCount();
    }

    public void setUnreadCount(int unreadCount) {
        realmSet$unreadCount(unreadCount);
    }

    public String getCreatedDate() {
        return realmGet$createdDate();
    }

    public void setCreatedDate(String createdDate) {
        realmSet$createdDate(createdDate);
    }

    public String getCustomerName() {
        return realmGet$customerName();
    }

    public void setCustomerName(String customerName) {
        realmSet$customerName(customerName);
    }

    public String getCustomerLogo() {
        return realmGet$customerLogo();
    }

    public void setCustomerLogo(String customerLogo) {
        realmSet$customerLogo(customerLogo);
    }

    /**
     * The getter and setter form the bean pair isSelected()/setSelected() for a property named
     * selected. The field and the Realm accessors keep the name isSelected.
     */
    public boolean isSelected() {
        return realmGet$isSelected();
    }

    public void setSelected(boolean isSelected) {
        realmSet$isSelected(isSelected);
    }

    public int getLineColor() {
        return realmGet$lineColor();
    }

    public void setLineColor(int lineColor) {
        realmSet$lineColor(lineColor);
    }

    /**
     * These overrides are the unmanaged path and read or write the fields directly. For a managed
     * object, Realm's proxy subclass replaces each of them with access to the stored row. That is
     * why the public getters and setters above go through these methods instead of the fields.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String value) {
        text = value;
    }

    @Override
    public int realmGet$customerId() {
        return customerId;
    }

    @Override
    public void realmSet$customerId(int value) {
        customerId = value;
    }

    @Override
    public int realmGet$typeId() {
        return typeId;
    }

    @Override
    public void realmSet$typeId(int value) {
        typeId = value;
    }

    @Override
    public int realmGet$unreadCount() {
        return unreadCount;
    }

    @Override
    public void realmSet$unreadCount(int value) {
        unreadCount = value;
    }

    @Override
    public String realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public void realmSet$createdDate(String value) {
        createdDate = value;
    }

    @Override
    public String realmGet$customerName() {
        return customerName;
    }

    @Override
    public void realmSet$customerName(String value) {
        customerName = value;
    }

    @Override
    public String realmGet$customerLogo() {
        return customerLogo;
    }

    @Override
    public void realmSet$customerLogo(String value) {
        customerLogo = value;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public void realmSet$isSelected(boolean value) {
        isSelected = value;
    }

    @Override
    public int realmGet$lineColor() {
        return lineColor;
    }

    @Override
    public void realmSet$lineColor(int value) {
        lineColor = value;
    }
}
