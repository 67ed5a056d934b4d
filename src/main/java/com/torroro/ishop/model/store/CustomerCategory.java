/*
 * Gson maps one category entry from JSON, and the Parcelable methods carry it as four values,
 * written and read in the order categoryId, categoryName, parentId, imageUrl. StoreModel nests it
 * as its default category and in its category list.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category the store belongs to (with its icon); parentId "0" marks a main category.
 */
public class CustomerCategory implements Parcelable {

    @SerializedName("categoryId")
    @Expose
    private int categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Kept as a String, so code testing for a main category has to compare the text "0", not the
     * number 0.
     */
    @SerializedName("parentId")
    @Expose
    private String parentId;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public CustomerCategory() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static final Creator<CustomerCategory> CREATOR = new Creator<CustomerCategory>() {
        @SuppressWarnings({
                "unchecked"
        })
        public CustomerCategory createFromParcel(Parcel in) {
            CustomerCategory instance = new CustomerCategory();
            // Unboxes the Integer written for the primitive categoryId, which is never null.
            instance.categoryId = ((int) in.readValue((int.class.getClassLoader())));
            instance.categoryName = ((String) in.readValue((String.class.getClassLoader())));
            instance.parentId = ((String) in.readValue((String.class.getClassLoader())));
            instance.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public CustomerCategory[] newArray(int size) {
            return (new CustomerCategory[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here fixes the read order in CREATOR; swapping two writes would hand a String
        // to a cast that expects an Integer and throw ClassCastException.
        parcel.writeValue(categoryId);
        parcel.writeValue(categoryName);
        parcel.writeValue(parentId);
        parcel.writeValue(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
