/*
 * Holds one page of menu gallery results: a total count, a page count, a last-page flag and the
 * page's items, parsed by Gson and moved between components as a Parcelable. The three scalars go
 * through writeValue/readValue and the item list through writeList/readList, in the same order on
 * both sides. Each element is rebuilt using MenuGalleryItem's class loader.
 */
package com.torroro.ishop.home.stores.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuGallery implements Parcelable {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("numberOfPages")
    @Expose
    private int numberOfPages;
    @SerializedName("isLastPage")
    @Expose
    private boolean isLastPage;
    @SerializedName("data")
    @Expose
    private List<MenuGalleryItem> data = null;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(int numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<MenuGalleryItem> getData() {
        return data;
    }

    public void setData(List<MenuGalleryItem> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(count);
        parcel.writeValue(numberOfPages);
        parcel.writeValue(isLastPage);
        // writeList writes the size and then each element. A null list is written with size -1,
        // which readList treats as no elements, so a null data comes back as an empty list.
        parcel.writeList(data);
    }

    public final static Parcelable.Creator<MenuGallery> CREATOR = new Creator<MenuGallery>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MenuGallery createFromParcel(Parcel in) {
            MenuGallery instance = new MenuGallery();
            instance.count = ((int) in.readValue((int.class.getClassLoader())));
            instance.numberOfPages = ((int) in.readValue((int.class.getClassLoader())));
            instance.isLastPage = ((boolean) in.readValue((boolean.class.getClassLoader())));
            // readList fills an existing list, so one has to be there first
            instance.data = new ArrayList<>();
            // Passing MenuGalleryItem's loader lets readValue resolve that class while rebuilding
            // each element.
            in.readList(instance.data, (MenuGalleryItem.class.getClassLoader()));
            return instance;
        }

        public MenuGallery[] newArray(int size) {
            return (new MenuGallery[size]);
        }

    };

}
