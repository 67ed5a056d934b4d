/*
 * Carries one social media entry for a customer, filled from JSON by Gson through the serialized
 * names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the four fields in the same order (id, customerId,
 * socialMedia, socialMediaTypeId), because a Parcel is read back by position and not by field
 * name.
 */
package com.torroro.ishop.home.stores.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerSocialMedium implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("customerId")
    @Expose
    private int customerId;
    @SerializedName("socialMedia")
    @Expose
    private String socialMedia;
    @SerializedName("socialMediaTypeId")
    @Expose
    private int socialMediaTypeId;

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

    public String getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public int getSocialMediaTypeId() {
        return socialMediaTypeId;
    }

    public void setSocialMediaTypeId(int socialMediaTypeId) {
        this.socialMediaTypeId = socialMediaTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue boxes each int to an Integer and prefixes a type tag, which is why the reader
        // uses readValue and casts back rather than readInt.
        parcel.writeValue(id);
        parcel.writeValue(customerId);
        parcel.writeValue(socialMedia);
        parcel.writeValue(socialMediaTypeId);
    }

    public final static Parcelable.Creator<CustomerSocialMedium> CREATOR = new Creator<CustomerSocialMedium>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CustomerSocialMedium createFromParcel(Parcel in) {
            // Built with the no-arg constructor and then filled field by field; CREATOR is nested
            // in the class, so it can assign the private fields directly.
            CustomerSocialMedium instance = new CustomerSocialMedium();
            // int.class and String.class both report a null class loader, so no custom loader
            // takes part in reading these built-in types.
            instance.id = ((int) in.readValue((int.class.getClassLoader())));
            instance.customerId = ((int) in.readValue((int.class.getClassLoader())));
            instance.socialMedia = ((String) in.readValue((String.class.getClassLoader())));
            instance.socialMediaTypeId = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        // Returns an array of the requested length whose slots are all null.
        public CustomerSocialMedium[] newArray(int size) {
            return (new CustomerSocialMedium[size]);
        }

    };

}
