/*
 * Plain holder for a store's custom tab, with a getter and setter per field and no checks of its
 * own.
 */
package com.torroro.ishop.home.stores.classes;

/**
 * One custom tab of a store: a link or an app (androidPackageName) with its label and icon.
 */
public class ClassCustomTabs {
    /**
     * Both int ids default to 0 until set, so an unset id reads as 0.
     */
    private int customerId;
    private int id;
    private String tabValue;
    private String tabName;
    private String tabIcon;
    /**
     * Null until set; nothing here ties it to tabValue, so callers decide which of the two a tab
     * uses.
     */
    private String androidPackageName;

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

    public String getTabValue() {
        return tabValue;
    }

    public void setTabValue(String tabValue) {
        this.tabValue = tabValue;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

}
