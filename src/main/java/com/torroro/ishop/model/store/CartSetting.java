/*
 * Carries two boolean flags, read by Gson from the JSON keys "isActiveCart" and
 * "customerAvailability", and passes them between Android components through a Parcel.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartSetting implements Parcelable {

    @SerializedName("isActiveCart")
    @Expose
    private boolean isActiveCart;

    @SerializedName("customerAvailability")
    @Expose
    private boolean customerAvailability;

    /**
     * CREATOR calls this no-arg constructor before filling the fields directly, and Gson can use
     * it as well.
     */
    public CartSetting() {
    }


    /**
     *
     * @return
     * The isActiveCart
     */
    public boolean isActiveCart() {
        return isActiveCart;
    }

    /**
     *
     * @param isActiveCart
     * The isActiveCart
     */
    public void setActiveCart(boolean isActiveCart) {
        this.isActiveCart = isActiveCart;
    }

    public boolean isCustomerAvailability() {
        return customerAvailability;
    }

    public void setCustomerAvailability(boolean customerAvailability) {
        this.customerAvailability = customerAvailability;
    }

    /**
     * Reads the two flags in the order writeToParcel writes them, isActiveCart first. Both are
     * booleans, so swapping the lines on only one side would exchange the values without any
     * error.
     */
    public static final Creator<CartSetting> CREATOR = new Creator<CartSetting>() {
        @SuppressWarnings({
                "unchecked"
        })
        public CartSetting createFromParcel(Parcel in) {
            CartSetting instance = new CartSetting();
            // writeValue boxed the primitive into a Boolean, so this unboxing cast never sees null
            // for a parcel made by writeToParcel.
            instance.isActiveCart = ((boolean) in.readValue((boolean.class.getClassLoader())));
            instance.customerAvailability = ((boolean) in.readValue((boolean.class.getClassLoader())));
            return instance;
        }

        public CartSetting[] newArray(int size) {
            return (new CartSetting[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(isActiveCart);
        parcel.writeValue(customerAvailability);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
