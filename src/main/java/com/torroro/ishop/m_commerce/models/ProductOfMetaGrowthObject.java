/*
 * Gson model for one product record, also Serializable, so it can travel in Java serialization
 * along with its page holder. Prices and costs arrive as strings, flags as nullable Booleans, and
 * the category hierarchy as name and id pairs. Barcodes reuse the Barcode type nested in
 * StoreProductsForMetaGrowthObject.
 */
package com.torroro.ishop.m_commerce.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductOfMetaGrowthObject implements Serializable {

    @SerializedName("pk")
    @Expose
    public Integer pk;
    @SerializedName("sku")
    @Expose
    public String sku;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("modified")
    @Expose
    public String modified;
    /**
     * Money values such as unitSell, unitCost, allInPrice and costAverage are strings and must be
     * parsed before arithmetic.
     */
    @SerializedName("unit_sell")
    @Expose
    public String unitSell;
    @SerializedName("unit_cost")
    @Expose
    public String unitCost;
    @SerializedName("size")
    @Expose
    public String size;
    /**
     * Boxed Booleans: an absent flag is null, so a test like if (taxable) throws
     * NullPointerException on unboxing.
     */
    @SerializedName("taxable")
    @Expose
    public Boolean taxable;
    @SerializedName("gift_card")
    @Expose
    public Boolean giftCard;
    @SerializedName("inventoried")
    @Expose
    public Boolean inventoried;
    @SerializedName("hide_at_pos")
    @Expose
    public Boolean hideAtPos;
    @SerializedName("all_in_price")
    @Expose
    public String allInPrice;
    @SerializedName("equivalent_g")
    @Expose
    public String equivalentG;
    @SerializedName("extra_description_one")
    @Expose
    public String extraDescriptionOne;
    @SerializedName("extra_description_two")
    @Expose
    public String extraDescriptionTwo;
    @SerializedName("extra_description_numerical_one")
    @Expose
    public String extraDescriptionNumericalOne;
    @SerializedName("auto_add_related_product")
    @Expose
    public Boolean autoAddRelatedProduct;
    @SerializedName("discountable")
    @Expose
    public Boolean discountable;
    @SerializedName("active")
    @Expose
    public Boolean active;
    @SerializedName("for_sale")
    @Expose
    public Boolean forSale;
    @SerializedName("default_units_per_case")
    @Expose
    public Integer defaultUnitsPerCase;
    @SerializedName("brand_name")
    @Expose
    public String brandName;
    @SerializedName("cost_average")
    @Expose
    public String costAverage;
    @SerializedName("shelf_location")
    @Expose
    public String shelfLocation;
    /**
     * A boxed Integer, so an absent quantity stays null, not 0.
     */
    @SerializedName("qty_available")
    @Expose
    public Integer qtyAvailable;
    @SerializedName("frozen")
    @Expose
    public Boolean frozen;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("category_id")
    @Expose
    public Integer categoryId;
    @SerializedName("subcategory")
    @Expose
    public String subcategory;
    @SerializedName("subcategory_id")
    @Expose
    public Integer subcategoryId;
    @SerializedName("subsubcategory")
    @Expose
    public String subsubcategory;
    /**
     * Typed Object, like childProduct and relatedProduct, so their runtime type follows the JSON
     * value.
     */
    @SerializedName("current_price")
    @Expose
    public Object currentPrice;
    @SerializedName("child_product")
    @Expose
    public Object childProduct;
    @SerializedName("related_product")
    @Expose
    public Object relatedProduct;
    /**
     * Elements are typed Object, so each tax entry arrives as whatever Gson builds from its JSON
     * shape.
     */
    @SerializedName("tax_rates")
    @Expose
    public List<Object> taxRates = new ArrayList<>();
    @SerializedName("extra_description_numerical_two")
    @Expose
    public String extraDescriptionNumericalTwo;
    /**
     * The JSON key "82" cannot be a Java identifier, so it is bound to a field named _82.
     */
    @SerializedName("82")
    @Expose
    public String _82;
    /**
     * Uses the Barcode class nested in StoreProductsForMetaGrowthObject. Starts empty but an
     * explicit JSON null sets it to null.
     */
    @SerializedName("barcodes")
    @Expose
    public List<StoreProductsForMetaGrowthObject.Barcode> barcodes = new ArrayList<>();

}
