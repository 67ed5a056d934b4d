/*
 * Holds one gallery entry as read by Gson from its JSON keys. It implements both Parcelable and
 * Serializable, so it can be put in an intent either way; PreviewImagesActivity reads a list of
 * them as a Serializable extra.
 */
package com.torroro.ishop.home.stores.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One gallery entry: an image (logo as thumbnail, logoLarge as the full image), a PDF, or a video
 * whose URL is held in logo. It travels both as a Parcelable and as a Serializable extra.
 */
public class MenuGalleryItem implements Parcelable, Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("customerId")
    @Expose
    private int customerId;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * May be null; nothing here falls back to logo when it is.
     */
    @SerializedName("logoLarge")
    @Expose
    private String logoLarge;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Filled from the JSON key "isVideo" and read through isVideo().
     */
    @SerializedName("isVideo")
    @Expose
    private boolean video;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoLarge() {
        return logoLarge;
    }

    public void setLogoLarge(String logoLarge) {
        this.logoLarge = logoLarge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The reads in createFromParcel must match these six writes in type and order, or fields
        // receive each other's values.
        parcel.writeInt(id);
        parcel.writeInt(customerId);
        parcel.writeString(logo);
        parcel.writeString(logoLarge);
        parcel.writeString(description);
        // The flag is written as an int, 1 for true and 0 for false.
        parcel.writeInt(video ? 1 : 0);
    }

    public final static Parcelable.Creator<MenuGalleryItem> CREATOR = new Creator<MenuGalleryItem>() {

        public MenuGalleryItem createFromParcel(Parcel in) {
            // Built with the no-argument constructor and filled field by field, so no setter runs
            // during unparceling.
            MenuGalleryItem instance = new MenuGalleryItem();
            instance.id = in.readInt();
            instance.customerId = in.readInt();
            instance.logo = in.readString();
            instance.logoLarge = in.readString();
            instance.description = in.readString();
            // Only 1 reads back as true; any other int gives false.
            instance.video = in.readInt() == 1;
            return instance;
        }

        public MenuGalleryItem[] newArray(int size) {
            return (new MenuGalleryItem[size]);
        }

    };

}
