/*
 * Gson model for one catalog product: price fields, stock and display flags, plus nested
 * categories, gallery media, inventory rows and selectable options with their variants. Every list
 * field starts null, so a response missing one of these keys leaves that list null rather than
 * empty. isFavourite can also be read and changed through a getter and setter over the same public
 * field.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogDetailsObject {

    /**
     * id is a boxed Integer and stays null when absent, while customerId is a primitive that falls
     * back to 0.
     */
    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("customerId")
    public int customerId;

    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Both prices are boxed Double, so a product sent without a price gives null, not 0.0.
     */
    @Expose
    @SerializedName("listPrice")
    public Double listPrice;
    @Expose
    @SerializedName("currentPrice")
    public Double currentPrice;
    @Expose
    @SerializedName("defaultImage")
    public String defaultImage;
    @Expose
    @SerializedName("prepareTime")
    public int prepareTime;
    @Expose
    @SerializedName("prepareTimeUnit")
    public String prepareTimeUnit;
    @Expose
    @SerializedName("hideAddressOnApp")
    public boolean hideAddressOnApp;
    @Expose
    @SerializedName("hideQuantityOnApp")
    public boolean hideQuantityOnApp;
    @Expose
    @SerializedName("isFavourite")
    public boolean isFavourite;


    @Expose
    @SerializedName("inStock")
    public boolean inStock;

    @Expose
    @SerializedName("cartCatalogId")
    public int cartCatalogId;

    /**
     * Declared as int, so a JSON value with a fraction such as 2.5 makes Gson throw a syntax error
     * instead of truncating it.
     */
    @Expose
    @SerializedName("additionalShippingCharge")
    public int additionalShippingCharge;


    @Expose
    @SerializedName("categories")
    public List<Category> categories = null;
    @Expose
    @SerializedName("gallery")
    public List<Gallery> gallery = null;
    @Expose
    @SerializedName("inventory")
    public List<Inventory> inventory = null;
    @Expose
    @SerializedName("options")
    public List<Option> options = null;
    /**
     * Elements are typed Object, so each tax arrives as a map for a JSON object, or as a String or
     * Double for plain values.
     */
    @Expose
    @SerializedName("taxes")
    public List<Object> taxes = null;

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public class Category {

        @Expose
        @SerializedName("cartCategoryName")
        public String cartCategoryName;
        @Expose
        @SerializedName("cartCategoryId")
        public Integer cartCategoryId;

    }

    public class Gallery {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("imageDescription")
        public String imageDescription;
        @Expose
        @SerializedName("isVideo")
        public boolean isVideo;

    }


    public class Inventory {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("quantity")
        public Integer quantity;
        /**
         * All variant ids arrive together in one string. This class does not split or parse them.
         */
        @Expose
        @SerializedName("variantIds")
        public String variantIds;

    }

    public class Option {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("optionName")
        public String optionName;
        /**
         * An int that falls back to 0 when the key is absent, so a missing limit cannot be told
         * apart from a limit of 0.
         */
        @Expose
        @SerializedName("maximumSelection")
        public int maximumSelection;
        @Expose
        @SerializedName("isInventory")
        public boolean isInventory;
        @Expose
        @SerializedName("isRequired")
        public boolean isRequired;
        @Expose
        @SerializedName("typeName")
        public String typeName;
        @Expose
        @SerializedName("variants")
        public List<Variant> variants = null;

        /**
         * Has no annotation and starts at 0. Nothing in this class changes it.
         */
        public int numberOfSelected = 0;

    }


    public class Variant {

        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("variantName")
        public String variantName;
        @Expose
        @SerializedName("additionalCharge")
        public Double additionalCharge;
        @Expose
        @SerializedName("selectedGalleryImageId")
        public String selectedGalleryImageId;

    }
}
