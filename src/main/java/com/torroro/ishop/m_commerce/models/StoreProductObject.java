/*
 * Gson model for a paged product-catalog response: page info plus a "data" list of CatalogObject
 * entries. Each entry links to main and sub ProductCategory records. CatalogObject also carries
 * flags for how a list shows it.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreProductObject {

    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("numberOfPages")
    @Expose
    public Integer numberOfPages;
    @SerializedName("isLastPage")
    @Expose
    public Boolean isLastPage;
    /**
     * The JSON key "data" is read into catalogsList.
     */
    @SerializedName("data")
    @Expose
    public List<CatalogObject> catalogsList = new ArrayList<>();

    public static class CatalogObject {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("customerId")
        @Expose
        public Integer customerId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("inStock")
        @Expose
        public boolean inStock;
        @SerializedName("defaultImage")
        @Expose
        public String defaultImage;
        /**
         * listPrice is a boxed Double that can be null, while currentPrice is a primitive double
         * that defaults to 0.
         */
        @SerializedName("listPrice")
        @Expose
        public Double listPrice;
        @SerializedName("currentPrice")
        @Expose
        public double currentPrice;
        @SerializedName("mainCategories")
        @Expose
        public List<ProductCategory> mainCategories = new ArrayList<>();
        @SerializedName("subCategories")
        @Expose
        public List<ProductCategory> subCategories = new ArrayList<>();
        @SerializedName("cartCatalogId")
        @Expose
        public int cartCatalogId;

        /**
         * Read from "isGrid" when present, otherwise it keeps false.
         */
        @SerializedName("isGrid")
        @Expose
        public boolean isGrid = false;
        public boolean isSectionTitle = false;
        public boolean isADS = false;


    }

    public static class ProductCategory {

        /**
         * Ids are strings here, so comparing cartCategoryId with parentId to build a hierarchy is
         * a string comparison.
         */
        @SerializedName("cartCategoryId")
        @Expose
        public String cartCategoryId;
        @SerializedName("cartCategoryName")
        @Expose
        public String cartCategoryName;
        @SerializedName("parentId")
        @Expose
        public String parentId;


    }

}
