/*
 * Holds one store of a store search page, filled by Gson from the reply's JSON keys and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a
 * pair: they write and read the same eleven fields in the same order. A field added to one must be
 * added at the same position in the other, or every later field is read shifted. Boxed fields keep
 * null through the parcel; the three int flags do not.
 */
package com.torroro.ishop.home.stores.classes.NewStoreDetailsStoresModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store of a store search page, with the JSON names of the store search reply.
 * is_favorite, hasBooking and is_virtual are 1 or 0.
 */
public class NewStoreDetailsStoresDataModel implements Parcelable {
    /**
     * Boxed, so a key missing from the reply stays null after Gson parsing, unlike the int flags
     * below, which default to 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("cover_image")
    @Expose
    private String coverImage;
    @SerializedName("distance")
    @Expose
    private Double distance;
    @SerializedName("number_of_likes")
    @Expose
    private Integer numberOfLikes;
    /**
     * A 0 here means either not favorite or a reply without the key; the two cannot be told apart
     * afterwards.
     */
    @SerializedName("is_favorite")
    @Expose
    private int isFavorite;
    @SerializedName("offer_count")
    @Expose
    private Integer offerCount;
    @SerializedName("hasBooking")
    @Expose
    private int hasBooking;
    @SerializedName("is_virtual")
    @Expose
    private int isVirtual;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(Integer numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(Integer offerCount) {
        this.offerCount = offerCount;
    }

    public int getHasBooking() {
        return hasBooking;
    }

    public void setHasBooking(int hasBooking) {
        this.hasBooking = hasBooking;
    }

    /**
     * The only accessor for isVirtual, and no setter exists, so the value changes only through
     * parsing or unparcelling.
     */
    public int getIs_virtual() {
        return isVirtual;
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each boxed value, so a null id missing from the reply
        // is written as a null marker and read back as null.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.logo);
        dest.writeString(this.coverImage);
        dest.writeValue(this.distance);
        dest.writeValue(this.numberOfLikes);
        // writeInt carries plain ints and cannot carry null; it matches readInt at the same
        // position in createFromParcel.
        dest.writeInt(this.isFavorite);
        dest.writeValue(this.offerCount);
        dest.writeInt(this.hasBooking);
        dest.writeInt(this.isVirtual);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<NewStoreDetailsStoresDataModel> CREATOR = new Parcelable.Creator<NewStoreDetailsStoresDataModel>() {
        @Override
        public NewStoreDetailsStoresDataModel createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor and sets the fields directly, in the exact
            // order that writeToParcel wrote them.
            NewStoreDetailsStoresDataModel model = new NewStoreDetailsStoresDataModel();
            model.id = (Integer) source.readValue(Integer.class.getClassLoader());
            model.name = source.readString();
            model.description = source.readString();
            model.logo = source.readString();
            model.coverImage = source.readString();
            model.distance = (Double) source.readValue(Double.class.getClassLoader());
            model.numberOfLikes = (Integer) source.readValue(Integer.class.getClassLoader());
            model.isFavorite = source.readInt();
            model.offerCount = (Integer) source.readValue(Integer.class.getClassLoader());
            model.hasBooking = source.readInt();
            model.isVirtual = source.readInt();
            return model;
        }

        @Override
        public NewStoreDetailsStoresDataModel[] newArray(int size) {
            // Array factory used by Parcel for typed arrays; every slot starts as null.
            return new NewStoreDetailsStoresDataModel[size];
        }
    };
}
