/*
 * Plain holder for one social link of a store, with a getter and setter per field and no checks.
 */
package com.torroro.ishop.home.stores.classes;

/**
 * A store's social media link; socialMediaTypeId picks the network (1 Facebook, 2 Twitter, 3 LinkedIn, 4 Instagram).
 */
public class ClassStoreDetailsAboutSocial {
    private int customerId;
    private int id;
    /**
     * The link text itself; its form is not checked here.
     */
    private String socialMedia;
    /**
     * An int that defaults to 0 until set; no range is enforced.
     */
    private int socialMediaTypeId;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public int getSocialMediaTypeId() {
        return socialMediaTypeId;
    }

    public void setSocialMediaTypeId(int socialMediaTypeId) {
        this.socialMediaTypeId = socialMediaTypeId;
    }

}
