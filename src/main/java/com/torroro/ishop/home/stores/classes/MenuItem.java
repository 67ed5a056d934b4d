/*
 * Describes one menu entry: id, price, currency, image URL, owning customer id, name and
 * description. Gson maps snake_case JSON keys onto the camelCase fields, and the object is passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel walk the
 * seven fields in the same fixed order, and that order is the only link between written values and
 * fields, since a Parcel carries no names.
 */
package com.torroro.ishop.home.stores.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem implements Parcelable {

    @SerializedName("item_id")
    @Expose
    private int itemId;
    /**
     * The price is kept as text and never parsed here, so any numeric use or formatting is up to
     * the caller.
     */
    @SerializedName("item_price")
    @Expose
    private String itemPrice;
    @SerializedName("item_currency")
    @Expose
    private String itemCurrency;
    @SerializedName("item_image_url")
    @Expose
    private String itemImageUrl;
    @SerializedName("item_customer_id")
    @Expose
    private int itemCustomerId;
    @SerializedName("item_name")
    @Expose
    private String itemName;
    @SerializedName("item_description")
    @Expose
    private String itemDescription;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemCurrency() {
        return itemCurrency;
    }

    public void setItemCurrency(String itemCurrency) {
        this.itemCurrency = itemCurrency;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public void setItemImageUrl(String itemImageUrl) {
        this.itemImageUrl = itemImageUrl;
    }

    public int getItemCustomerId() {
        return itemCustomerId;
    }

    public void setItemCustomerId(int itemCustomerId) {
        this.itemCustomerId = itemCustomerId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Every value goes through writeValue, which tags its type so
     * that readValue can return the matching boxed object.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(itemId);
        parcel.writeValue(itemPrice);
        parcel.writeValue(itemCurrency);
        parcel.writeValue(itemImageUrl);
        // itemCustomerId sits fifth, between the image URL and the name, and must be read back
        // from that slot. If it were swapped with a String read, the int cast on that value would
        // throw a ClassCastException.
        parcel.writeValue(itemCustomerId);
        parcel.writeValue(itemName);
        parcel.writeValue(itemDescription);
    }

    public final static Parcelable.Creator<MenuItem> CREATOR = new Creator<MenuItem>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MenuItem createFromParcel(Parcel in) {
            MenuItem instance = new MenuItem();
            // Each readValue consumes the next tagged value in sequence. Casting to int unboxes
            // the Integer that writeToParcel wrote; for example, an itemId of 7 comes back first
            // as Integer 7 and then becomes 7.
            instance.itemId = ((int) in.readValue((int.class.getClassLoader())));
            instance.itemPrice = ((String) in.readValue((String.class.getClassLoader())));
            instance.itemCurrency = ((String) in.readValue((String.class.getClassLoader())));
            instance.itemImageUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.itemCustomerId = ((int) in.readValue((int.class.getClassLoader())));
            instance.itemName = ((String) in.readValue((String.class.getClassLoader())));
            instance.itemDescription = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Returns an array of nulls of the given length; for example, size 3 gives three empty
        // slots for the framework to fill.
        public MenuItem[] newArray(int size) {
            return (new MenuItem[size]);
        }

    };

}
