/*
 * Maps one lookup entry of the server's JSON onto a Realm row and also lets it travel between
 * Android components as a Parcel. Getters and setters forward to the realmGet$/realmSet$ pair that
 * a managed Realm proxy can override. writeToParcel reads through the same accessors, and CREATOR
 * rebuilds a plain object with the setters. Because of this, the two must list the fields in one
 * order.
 */
package com.torroro.ishop.models.cashe.realm;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.LocationLookupRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A lookup value of one type (booking models BKNGMDL, booking service types BKNGSRVSTYP, booking
 * statuses BKNGSTS, movie statuses MVSTS...). A booking sub-type points to its parent through
 * bookingTypeId or bookingModelId. Parcelable, as the items of a BookingLookups group.
 */
public class LocationLookup extends RealmObject implements Parcelable, LocationLookupRealmProxyInterface {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Held as free text. Nothing here checks it against the known group codes, so an unknown code
     * is stored as it is.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("selectedIcon")
    @Expose
    private String selectedIcon;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Gson leaves this at 0 when the JSON has no bookingTypeId, so a parent id of 0 cannot be told
     * apart from a missing one; bookingModelId behaves the same way.
     */
    @SerializedName("bookingTypeId")
    @Expose
    private int bookingTypeId;
    @SerializedName("bookingModelId")
    @Expose
    private int bookingModelId;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getSelectedIcon() {
        return realmGet$selectedIcon();
    }

    public void setSelectedIcon(String selectedIcon) {
        realmSet$selectedIcon(selectedIcon);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getBookingTypeId() {
        return realmGet$bookingTypeId();
    }

    public void setBookingTypeId(int bookingTypeId) {
        realmSet$bookingTypeId(bookingTypeId);
    }

    public int getBookingModelId() {
        return realmGet$bookingModelId();
    }

    public void setBookingModelId(int bookingModelId) {
        realmSet$bookingModelId(bookingModelId);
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
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        type = value;
    }

    @Override
    public String realmGet$selectedIcon() {
        return selectedIcon;
    }

    @Override
    public void realmSet$selectedIcon(String value) {
        selectedIcon = value;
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
    public int realmGet$bookingTypeId() {
        return bookingTypeId;
    }

    @Override
    public void realmSet$bookingTypeId(int value) {
        bookingTypeId = value;
    }

    @Override
    public int realmGet$bookingModelId() {
        return bookingModelId;
    }

    @Override
    public void realmSet$bookingModelId(int value) {
        bookingModelId = value;
    }

    /**
     * Writes the fields in the order CREATOR reads them: id, type, selectedIcon, name, bookingTypeId,
     * bookingModelId.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a matching write here and a matching read in CREATOR at the
        // same position. Otherwise every later value is read into the wrong field, and a string
        // read where an int was written corrupts the rest.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$type());
        dest.writeString(realmGet$selectedIcon());
        dest.writeString(realmGet$name());
        dest.writeInt(realmGet$bookingTypeId());
        dest.writeInt(realmGet$bookingModelId());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<LocationLookup> CREATOR = new Creator<LocationLookup>() {
        @Override
        public LocationLookup createFromParcel(Parcel in) {
            // The copy is a new unmanaged object, detached from any Realm. Changes to it do not
            // reach a stored row until it is copied into Realm.
            LocationLookup lookup = new LocationLookup();
            lookup.realmSet$id(in.readInt());
            lookup.realmSet$type(in.readString());
            lookup.realmSet$selectedIcon(in.readString());
            lookup.realmSet$name(in.readString());
            lookup.realmSet$bookingTypeId(in.readInt());
            lookup.realmSet$bookingModelId(in.readInt());
            return lookup;
        }

        @Override
        public LocationLookup[] newArray(int size) {
            // Returns an array of nulls of the asked size for Parcel to fill with lookups built by
            // createFromParcel.
            return new LocationLookup[size];
        }
    };

}
