/*
 * Maps one city entry of the server's JSON onto a Realm row. Each getter and setter forwards to
 * the realmGet$/realmSet$ pair that a managed Realm proxy can override to reach the stored row.
 */
package com.torroro.ishop.models.cashe.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.LocationCitiesRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A city of the city picker; latitude and longitude come as text.
 */
public class LocationCities extends RealmObject implements LocationCitiesRealmProxyInterface {

    /**
     * This is text, not a number, so callers must parse it. Double.parseDouble throws on null or
     * badly formed text, so a city without coordinates needs a check first.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * The picker's selection is stored on the row itself, so a choice made once stays on the
     * stored city until it is cleared.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;
    @SerializedName("name")
    @Expose
    private String name;

    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public boolean isSelected() {
        return realmGet$selected();
    }

    /**
     * On a managed city this must run inside a Realm write transaction; otherwise Realm throws
     * IllegalStateException.
     */
    public void setSelected(boolean selected) {
        realmSet$selected(selected);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(String value) {
        latitude = value;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(String value) {
        longitude = value;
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
    public boolean realmGet$selected() {
        return selected;
    }

    @Override
    public void realmSet$selected(boolean value) {
        selected = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }
}
