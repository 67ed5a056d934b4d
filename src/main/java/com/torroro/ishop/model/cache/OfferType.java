/*
 * Holds one offer type as a Realm-persisted record that Gson fills from the JSON keys name,
 * searchAppearance, selectedIcon, id and imageUrl, and that can be passed between Android
 * components as a Parcelable. Parceling writes the five fields with writeValue in a fixed order,
 * and CREATOR reads them back with readValue in that same order, so both sides must be changed
 * together.
 */
package com.torroro.ishop.model.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.torroro.ishop.newSearch.ISearch;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class OfferType extends RealmObject implements Parcelable, ISearch {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is missing.
     */
    @Expose
    @SerializedName("searchAppearance")
    private Boolean searchAppearance;

    @Expose
    @SerializedName("selectedIcon")
    private String selectedIcon;

    /**
     * Boxed Integer, so an id absent from JSON stays null rather than 0, and getId can return
     * null.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;



    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     *
     * @param imageUrl
     * The imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The searchAppearance
     */
    public Boolean getSearchAppearance() {
        return searchAppearance;
    }

    /**
     *
     * @param searchAppearance
     * The searchAppearance
     */
    public void setSearchAppearance(Boolean searchAppearance) {
        this.searchAppearance = searchAppearance;
    }

    /**
     *
     * @return
     * The selectedIcon
     */
    public String getSelectedIcon() {
        return selectedIcon;
    }

    /**
     *
     * @param selectedIcon
     * The selectedIcon
     */
    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }


    public static final Parcelable.Creator<OfferType> CREATOR = new Parcelable.Creator<OfferType>() {

        @SuppressWarnings({
                "unchecked"
        })
        public OfferType createFromParcel(Parcel in) {
            // Builds the object with the no-arg constructor and assigns fields directly, bypassing
            // the setters. Each readValue call takes the next value written by writeToParcel, so
            // this order (id, imageUrl, name, searchAppearance, selectedIcon) must mirror that
            // method exactly, or fields get swapped or fail their casts.
            OfferType instance = new OfferType();
            instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            instance.searchAppearance = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.selectedIcon = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Lets the framework allocate arrays when reading several OfferType values; entries start
        // as null.
        public OfferType[] newArray(int size) {
            return (new OfferType[size]);
        }

    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue tags each value with its type, which lets null fields survive the round trip
        // and lets createFromParcel cast each result back.
        dest.writeValue(id);
        dest.writeValue(imageUrl);
        dest.writeValue(name);
        dest.writeValue(searchAppearance);
        dest.writeValue(selectedIcon);
    }

}
