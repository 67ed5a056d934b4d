/*
 * Holds one store menu as read by Gson from its JSON keys and carried between screens as a
 * Parcelable. writeToParcel and CREATOR must use the same order, id, name, image address, then
 * items, because a parcel stores bare values in sequence.
 */
package com.torroro.ishop.home.stores.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu (category) of a store: its name and id with the items listed under it.
 */
public class MenuData implements Parcelable {

    @SerializedName("menu_id")
    @Expose
    private int menuId;
    @SerializedName("menu_name")
    @Expose
    private String menuName;
    @SerializedName("menu_image_url")
    @Expose
    private String menuImageUrl;
    @SerializedName("items")
    @Expose
    private List<MenuItem> items = new ArrayList<>();

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuImageUrl() {
        return menuImageUrl;
    }

    public void setMenuImageUrl(String menuImageUrl) {
        this.menuImageUrl = menuImageUrl;
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(menuId);
        parcel.writeString(menuName);
        parcel.writeString(menuImageUrl);
        // writeTypedList writes the size first, or -1 for a null list, then each item through its
        // own writeToParcel.
        parcel.writeTypedList(items);
    }

    public final static Parcelable.Creator<MenuData> CREATOR = new Creator<MenuData>() {

        public MenuData createFromParcel(Parcel in) {
            MenuData instance = new MenuData();
            instance.menuId = in.readInt();
            instance.menuName = in.readString();
            instance.menuImageUrl = in.readString();
            // createTypedArrayList gives null back when -1 was written, so a null list survives
            // the round trip.
            instance.items = in.createTypedArrayList(MenuItem.CREATOR);
            return instance;
        }

        public MenuData[] newArray(int size) {
            return (new MenuData[size]);
        }

    };
}
