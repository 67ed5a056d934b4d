/*
 * Maps one searched place onto a Realm row and its JSON form. Getters and setters forward to the
 * realmGet$/realmSet$ pair that a managed Realm proxy can override to reach the stored row.
 */
package com.torroro.ishop.models.cashe.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.NewSearchLocationModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A place the user searched for. id is the place id and the primary key, so searching the same
 * place again updates its row; date (ms) orders the history newest first.
 */
public class NewSearchLocationModel extends RealmObject implements NewSearchLocationModelRealmProxyInterface {

    /**
     * Set this before the object is copied into Realm. Realm keeps a primary key fixed once the
     * row exists and refuses a second row with the same value.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * The field and its JSON key are both spelled latedute, so data written with a latitude key
     * would not fill it.
     */
    @SerializedName("latedute")
    @Expose
    private double latedute;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    /**
     * Milliseconds, kept as a long. An int would overflow after about 24.8 days, since 2^31 ms is
     * roughly 2,147,483 seconds.
     */
    @SerializedName("date")
    @Expose
    private long date;

    public String getId() {
        return realmGet$id();
    }

    /**
     * This setter is spelled setid in lower case, unlike the others, so code looking for setId
     * will not find it.
     */
    public void setid(String id) {
        realmSet$id(id);
    }

    public String getFullName() {
        return realmGet$fullName();
    }

    public void setFullName(String fullName) {
        realmSet$fullName(fullName);
    }

    public double getLatedute() {
        return realmGet$latedute();
    }

    public void setLatedute(double latedute) {
        realmSet$latedute(latedute);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public long getDate() {
        return realmGet$date();
    }

    public void setDate(long date) {
        realmSet$date(date);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public String realmGet$fullName() {
        return fullName;
    }

    @Override
    public void realmSet$fullName(String value) {
        fullName = value;
    }

    @Override
    public double realmGet$latedute() {
        return latedute;
    }

    @Override
    public void realmSet$latedute(double value) {
        latedute = value;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double value) {
        longitude = value;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(long value) {
        date = value;
    }
}
