/*
 * Represents an event type with an id, image URL, name, search appearance flag and selected icon.
 * It serves as a Realm object, a Gson target, an ISearch item and an Android Parcelable. Accessors
 * route through realmGet$/realmSet$, so a managed proxy can intercept them. writeToParcel and
 * CREATOR work as a pair: one writes the five values in a fixed order and the other reads them
 * back in the same order into a fresh unmanaged EventType.
 */
package com.torroro.ishop.model.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.torroro.ishop.newSearch.ISearch;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.EventTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class EventType extends RealmObject implements Parcelable, ISearch,EventTypeRealmProxyInterface{

    /**
     * Boxed types let id and searchAppearance stay null when the JSON omits them, and writeValue
     * and readValue carry that null through a Parcel.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("searchAppearance")
    @Expose
    private Boolean searchAppearance;

    @SerializedName("selectedIcon")
    @Expose
    private String selectedIcon;

    /**
     * Only RealmObjectProxy instances get context injection, so the new EventType() in CREATOR
     * yields an unmanaged copy.
     */
    public EventType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Boolean getSearchAppearance() {
        return realmGet$searchAppearance();
    }

    public void setSearchAppearance(Boolean searchAppearance) {
        realmSet$searchAppearance(searchAppearance);
    }

    public String getSelectedIcon() {
        return realmGet$selectedIcon();
    }

    public void setSelectedIcon(String selectedIcon) {
        realmSet$selectedIcon(selectedIcon);
    }

    /**
     * Order matters here: createFromParcel reads id, imageUrl, name, searchAppearance and
     * selectedIcon in exactly this sequence, so adding or reordering a field must change both
     * sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(realmGet$id());
        dest.writeValue(realmGet$imageUrl());
        dest.writeValue(realmGet$name());
        dest.writeValue(realmGet$searchAppearance());
        dest.writeValue(realmGet$selectedIcon());
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Boolean realmGet$searchAppearance() {
        return searchAppearance;
    }

    @Override
    public String realmGet$selectedIcon() {
        return selectedIcon;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$searchAppearance(Boolean searchAppearance) {
        this.searchAppearance = searchAppearance;
    }

    @Override
    public void realmSet$selectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public static final Creator<EventType> CREATOR = new Creator<EventType>() {
        @Override
        public EventType createFromParcel(Parcel in) {
            EventType type = new EventType();
            // Each readValue uses the class loader of the expected type and casts the result, so a
            // value written in a different position would raise a ClassCastException here.
            type.realmSet$id( (Integer) in.readValue(Integer.class.getClassLoader()));
            type.realmSet$imageUrl( (String) in.readValue(String.class.getClassLoader()));
            type.realmSet$name( (String) in.readValue(String.class.getClassLoader()));
            type.realmSet$searchAppearance( (Boolean) in.readValue(Boolean.class.getClassLoader()));
            type.realmSet$selectedIcon( (String) in.readValue(String.class.getClassLoader()));
            return type;
        }

        // Allocates an array of the given size with every slot null.
        @Override
        public EventType[] newArray(int size) {
            return new EventType[size];
        }
    };
}
