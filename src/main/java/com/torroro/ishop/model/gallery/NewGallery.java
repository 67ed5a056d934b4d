/*
 * Describes one gallery item parsed from JSON by Gson: its id, a customer id, a logo string, a
 * large logo string, a description and whether the item is a video. Plain getters and setters
 * expose each field. writeToParcel writes the six fields into an Android Parcel as tagged values,
 * and CREATOR reads them back in the same order to rebuild the item.
 */
package com.torroro.ishop.model.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewGallery implements Parcelable {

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
     * Gson fills this from either the logo_large key or the imageUrl key, so both response shapes
     * land in one field. When serializing, Gson writes it under logo_large.
     */
    @SerializedName(value = "logo_large", alternate = "imageUrl")
    @Expose
    private String logoLarge;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Gson reads the isVideo key into this boolean, which stays false when the key is absent. Its
     * accessors are isVideo and setVideo.
     */
    @SerializedName("isVideo")
    @Expose
    private boolean isVideo;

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

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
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

    /**
     * The write order is id, customerId, logo, logoLarge, description, isVideo. createFromParcel
     * must read in that same sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(customerId);
        dest.writeValue(logo);
        dest.writeValue(logoLarge);
        dest.writeValue(description);
        dest.writeValue(isVideo);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static field by the name CREATOR when unmarshalling a
     * NewGallery.
     */
    public final static Parcelable.Creator<NewGallery> CREATOR = new Creator<NewGallery>() {


        @SuppressWarnings({
                "unchecked"
        })
        public NewGallery createFromParcel(Parcel in) {
            NewGallery instance = new NewGallery();
            // Each readValue returns the boxed Integer or Boolean that writeValue stored, and the
            // cast unboxes it.
            instance.id = ((int) in.readValue((int.class.getClassLoader())));
            instance.customerId = ((int) in.readValue((int.class.getClassLoader())));
            instance.logo = ((String) in.readValue((String.class.getClassLoader())));
            instance.logoLarge = ((String) in.readValue((String.class.getClassLoader())));
            instance.description = ((String) in.readValue((String.class.getClassLoader())));
            instance.isVideo = ((boolean) in.readValue((boolean.class.getClassLoader())));
            return instance;
        }

        // Slots of the returned array start null; Parcel fills them with createFromParcel.
        public NewGallery[] newArray(int size) {
            return (new NewGallery[size]);
        }

    };

}
