/*
 * Holds app-wide theme colours read from JSON as strings: background, button, primary, secondary,
 * selected category, the two tab states and the booking icon. Each field has a plain getter and
 * setter with no checks, so an absent key leaves its value null.
 */
package com.torroro.ishop.home.models;

import com.google.gson.annotations.SerializedName;

public class GeneralDynamic {
    private String backGroundColor;
    private String buttonSelectedColor;
    private String primaryColor;
    private String secondaryColor;
    private String selectedCategoryColor;
    /**
     * Gson reads these two tab colours from the keys androidTabSelectedColor and
     * androidTabUnSelectedColor; the other fields use their own names as keys.
     */
    @SerializedName("androidTabSelectedColor")
    private String tabSelectedColor;
    @SerializedName("androidTabUnSelectedColor")
    private String tabUnSelectedColor;
    private String bookingIconColor;




    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getButtonSelectedColor() {
        return buttonSelectedColor;
    }

    public void setButtonSelectedColor(String buttonSelectedColor) {
        this.buttonSelectedColor = buttonSelectedColor;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getSelectedCategoryColor() {
        return selectedCategoryColor;
    }

    public void setSelectedCategoryColor(String selectedCategoryColor) {
        this.selectedCategoryColor = selectedCategoryColor;
    }

    public String getTabSelectedColor() {
        return tabSelectedColor;
    }

    /**
     * The parameter is named selectedTabColor, but it still sets tabSelectedColor.
     */
    public void setTabSelectedColor(String selectedTabColor) {
        this.tabSelectedColor = selectedTabColor;
    }

    public String getTabUnSelectedColor() {
        return tabUnSelectedColor;
    }

    public void setTabUnSelectedColor(String tabUnSelectedColor) {
        this.tabUnSelectedColor = tabUnSelectedColor;
    }


    /**
     * Like the other colours, this is returned as stored with no parsing, so callers convert the
     * string themselves.
     */
    public String getBookingIconColor() {
        return bookingIconColor;
    }

    public void setBookingIconColor(String bookingIconColor) {
        this.bookingIconColor = bookingIconColor;
    }
}
