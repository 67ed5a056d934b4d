package com.torroro.ishop.model.booking;

/**
 * A tab of the booking screens: its title and icon resource.
 */
public class TabModel {

    private String title;
    private int icon;

    public TabModel(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
