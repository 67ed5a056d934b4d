/*
 * Holds one social-media entry tied to a customer: its own id, a customer id, a socialMedia string
 * and a type id, all mapped by Gson from the JSON keys in the annotations. writeToParcel and
 * CREATOR move the four fields through an Android Parcel in one fixed order: id, customerId,
 * socialMedia, socialMediaTypeId. Both sides must keep that order.
 */
package com.torroro.ishop.model.store;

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

    /**
     * CREATOR calls this no-arg constructor and then sets fields directly, so the setters play no
     * part in unparcelling.
     */
    public CustomerSocialMedium() {
    }

    /**
     *
     * @return
     * The id
     */
    public int getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The customerId
     */
    public int getCustomerId() {
        return customerId;
    }

    /**
     *
     * @param customerId
     * The customerId
     */
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     *
     * @return
     * The socialMedia
     */
    public String getSocialMedia() {
        return socialMedia;
    }

    /**
     *
     * @param socialMedia
     * The socialMedia
     */
    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    /**
     *
     * @return
     * The socialMediaTypeId
     */
    public int getSocialMediaTypeId() {
        return socialMediaTypeId;
    }

    /**
     *
     * @param socialMediaTypeId
     * The socialMediaTypeId
     */
    public void setSocialMediaTypeId(int socialMediaTypeId) {
        this.socialMediaTypeId = socialMediaTypeId;
    }


    /**
     * Swapping id and customerId on only one side would raise no error, since both are ints, but
     * it would exchange their values.
     */
    public static final Creator<CustomerSocialMedium> CREATOR = new Creator<CustomerSocialMedium>() {
        @SuppressWarnings({
                "unchecked"
        })
        public CustomerSocialMedium createFromParcel(Parcel in) {
            CustomerSocialMedium instance = new CustomerSocialMedium();
            // The int casts unbox the Integers that writeValue stored from the primitive fields,
            // so they are never null for a parcel written by this class.
            instance.id = ((int) in.readValue((int.class.getClassLoader())));
            instance.customerId = ((int) in.readValue((int.class.getClassLoader())));
            instance.socialMedia = ((String) in.readValue((String.class.getClassLoader())));
            instance.socialMediaTypeId = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        public CustomerSocialMedium[] newArray(int size) {
            return (new CustomerSocialMedium[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(id);
        parcel.writeValue(customerId);
        parcel.writeValue(socialMedia);
        parcel.writeValue(socialMediaTypeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
