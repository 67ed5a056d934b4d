/*
 * Holds the summary fields of one offer as plain getters and setters with no checks. Every field
 * is a primitive or a String, so the whole object can be serialized. Unset fields keep Java
 * defaults: 0, false or null.
 */
package com.torroro.ishop.offers.classes;

import java.io.Serializable;

public class ClassOffers implements Serializable {

    private int offer_id;
    private int customer_id;
    private int expire_in;
    private String customer_name;
    private String title;
    private String logo;
    /**
     * Read through isRedeemed and written through setRedeemed; defaults to false.
     */
    private boolean isRedeemed;
    /**
     * Kept separate from logo; each setter writes only its own field.
     */
    private String customerLogoUrl;
    private String imageUrl;

    /**
     * Defaults to false and is not derived from or tied to any other field.
     */
    private boolean footer;
    /**
     * Kept as the raw text given to the setter; no date parsing or validation happens here.
     */
    private String saved_date;

    public boolean isFooter() {
        return footer;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }

    public String getSaved_date() {
        return saved_date;
    }

    public void setSaved_date(String saved_date) {
        this.saved_date = saved_date;
    }

    public int getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getExpire_in() {
        return expire_in;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    public void setRedeemed(boolean isRedeemed) {
        this.isRedeemed = isRedeemed;
    }

    public String getCustomerLogoUrl() {
        return customerLogoUrl;
    }

    public void setCustomerLogoUrl(String customerLogoUrl) {
        this.customerLogoUrl = customerLogoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
