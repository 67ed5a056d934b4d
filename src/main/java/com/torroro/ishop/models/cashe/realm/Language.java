/*
 * Maps one language entry of the server's JSON onto a Realm row, field by field through Gson
 * names. Each public getter and setter forwards to its realmGet$/realmSet$ pair, which a managed
 * Realm proxy can override so that reads and writes reach the stored row. On an unmanaged copy,
 * the plain field holds the value. Choosing the default language and applying a right-to-left
 * layout are left to callers; nothing here does either.
 */
package com.torroro.ishop.models.cashe.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.LanguageRealmProxyInterface;
import io.realm.RealmObject;

/**
 * An app language. The row with isDefault set gives the language id the app sends
 * (SystemController.getLanguageID).
 */
public class Language extends RealmObject implements LanguageRealmProxyInterface {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Nothing here keeps this flag to a single row; that rests on the data the server sends.
     */
    @SerializedName("isDefault")
    @Expose
    private boolean isDefault;
    /**
     * Gson leaves booleans false when the key is missing, so a language whose answer lacks isRtl
     * is treated as left-to-right.
     */
    @SerializedName("isRtl")
    @Expose
    private boolean isRtl;
    @SerializedName("isActive")
    @Expose
    private boolean isActive;
    @SerializedName("createdBy")
    @Expose
    private int createdBy;
    /**
     * Dates are kept as the raw text the server sends and are never parsed here, so a change of
     * format only shows up where a caller parses them.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    @SerializedName("updatedBy")
    @Expose
    private int updatedBy;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Named isDefault rather than getIsDefault. Gson maps JSON through the annotated fields, so
     * these accessor names do not affect parsing.
     */
    public boolean isDefault() {
        return realmGet$isDefault();
    }

    /**
     * On a managed row, this setter and every other one here must run inside a Realm write
     * transaction, or Realm throws IllegalStateException. An unmanaged copy can be changed freely.
     */
    public void setDefault(boolean isDefault) {
        realmSet$isDefault(isDefault);
    }

    public boolean isRtl() {
        return realmGet$isRtl();
    }

    public void setRtl(boolean isRtl) {
        realmSet$isRtl(isRtl);
    }

    public boolean isActive() {
        return realmGet$isActive();
    }

    public void setActive(boolean isActive) {
        realmSet$isActive(isActive);
    }

    public int getCreatedBy() {
        return realmGet$createdBy();
    }

    public void setCreatedBy(int createdBy) {
        realmSet$createdBy(createdBy);
    }

    public String getCreatedDate() {
        return realmGet$createdDate();
    }

    public void setCreatedDate(String createdDate) {
        realmSet$createdDate(createdDate);
    }

    public String getUpdatedDate() {
        return realmGet$updatedDate();
    }

    public void setUpdatedDate(String updatedDate) {
        realmSet$updatedDate(updatedDate);
    }

    public int getUpdatedBy() {
        return realmGet$updatedBy();
    }

    public void setUpdatedBy(int updatedBy) {
        realmSet$updatedBy(updatedBy);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String value) {
        code = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public boolean realmGet$isDefault() {
        return isDefault;
    }

    @Override
    public void realmSet$isDefault(boolean value) {
        isDefault = value;
    }

    @Override
    public boolean realmGet$isRtl() {
        return isRtl;
    }

    @Override
    public void realmSet$isRtl(boolean value) {
        isRtl = value;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public void realmSet$isActive(boolean value) {
        isActive = value;
    }

    @Override
    public int realmGet$createdBy() {
        return createdBy;
    }

    @Override
    public void realmSet$createdBy(int value) {
        createdBy = value;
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
    public String realmGet$updatedDate() {
        return updatedDate;
    }

    @Override
    public void realmSet$updatedDate(String value) {
        updatedDate = value;
    }

    @Override
    public int realmGet$updatedBy() {
        return updatedBy;
    }

    @Override
    public void realmSet$updatedBy(int value) {
        updatedBy = value;
    }
}
