/*
 * Maps one country entry of the server's JSON onto a Realm row through Gson field names, with
 * plain getters and setters and no other logic.
 */
package com.torroro.ishop.models.cashe.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One country of the phone-number picker: countryKey is the name shown, code the ISO code and
 * phoneKey the dialling prefix written with a leading "00" (e.g. "00961").
 */
public class CountryCode extends RealmObject {

    /**
     * Gson leaves this at 0 when the JSON has no id. No primary key is declared, so saving the
     * same country twice gives two rows.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("countryKey")
    @Expose
    private String countryKey;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Kept as text so the leading zeros of the prefix survive; a number type would drop them.
     */
    @SerializedName("phoneKey")
    @Expose
    private String phoneKey;
    @SerializedName("name")
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryKey() {
        return countryKey;
    }

    public void setCountryKey(String countryKey) {
        this.countryKey = countryKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhoneKey() {
        return phoneKey;
    }

    public void setPhoneKey(String phoneKey) {
        this.phoneKey = phoneKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
