/*
 * Plain holder for a stamp card, with one getter and setter per field and no checks. Any value,
 * including a negative count or a null text, is stored as given.
 */
package com.torroro.ishop.loyality1.classes;

/**
 * A store's stamp card: how many stamps fill it, how many the user has, the stamp image and the
 * pin code the store staff types to stamp it.
 */
public class clsLoyality {
    private String imageUrl;
    private int id;
    private String description;
    private int customerId;
    /**
     * Nothing here ties usedBunch to numberOfPunches, so a caller must keep the filled count
     * within the card size itself.
     */
    private int numberOfPunches;
    private String title;
    private int usedBunch;
    /**
     * The pin code is held as a String, so leading zeros in it are kept.
     */
    private String pinCode;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getNumberOfPunches() {
        return numberOfPunches;
    }

    public void setNumberOfPunches(int numberOfPunches) {
        this.numberOfPunches = numberOfPunches;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUsedBunch() {
        return usedBunch;
    }

    public void setUsedBunch(int usedBunch) {
        this.usedBunch = usedBunch;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
