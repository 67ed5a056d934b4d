package com.torroro.ishop.home.stores.classes;

/**
 * One gallery image of a store, an event or an offer, as the gallery parsers fill it.
 */
public class ClassGallery {
    private int id;
    private int customerId;
    private String logo;
    private String description;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
