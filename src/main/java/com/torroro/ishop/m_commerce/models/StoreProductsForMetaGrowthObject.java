/*
 * Gson and Serializable model for a page of products: count, next and previous strings, and the
 * results list. It also defines the Barcode type used by each product.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreProductsForMetaGrowthObject implements Serializable {

    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("next")
    @Expose
    public String next;
    @SerializedName("previous")
    @Expose
    public String previous;
    @SerializedName("results")
    @Expose
    public List<ProductOfMetaGrowthObject> productsList = new ArrayList<>();

    /**
     * A non-static inner class, referenced as StoreProductsForMetaGrowthObject.Barcode from
     * ProductOfMetaGrowthObject.barcodes.
     */
    public class Barcode implements Serializable {

        @SerializedName("barcode")
        @Expose
        public String barcode;
        @SerializedName("product")
        @Expose
        public Integer product;
        @SerializedName("quantity")
        @Expose
        public Integer quantity;

    }
}
