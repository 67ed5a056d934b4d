/*
 * Holds one page of gallery results from a Gson-parsed response: a count, a page count, a
 * last-page flag and the list of NewGallery items found under the data key. writeToParcel writes
 * the three scalars as tagged values and the list with writeList. CREATOR reads them back in that
 * order, making a fresh ArrayList for readList to fill.
 */
package com.torroro.ishop.model.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewGalleryData implements Parcelable {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("numberOfPages")
    @Expose
    private int numberOfPages;
    /**
     * Mapped from isLastPage; it is false when the key is missing.
     */
    @SerializedName("isLastPage")
    @Expose
    private boolean isLastPage;
    /**
     * Mapped from the JSON key data and stays null when that key is absent. A null list comes back
     * as an empty list after a parcel round trip.
     */
    @SerializedName("data")
    @Expose
    private List<NewGallery> newGallery = null;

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

    public List<NewGallery> getNewGallery() {
        return newGallery;
    }

    public void setNewGallery(List<NewGallery> newGallery) {
        this.newGallery = newGallery;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(count);
        dest.writeValue(numberOfPages);
        dest.writeValue(isLastPage);
        // Written last, after the three tagged scalars, so createFromParcel must read it last.
        dest.writeList(newGallery);
    }

    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<NewGalleryData> CREATOR = new Creator<NewGalleryData>() {


        @SuppressWarnings({
                "unchecked"
        })
        public NewGalleryData createFromParcel(Parcel in) {
            NewGalleryData instance = new NewGalleryData();
            instance.count = ((int) in.readValue((int.class.getClassLoader())));
            instance.numberOfPages = ((int) in.readValue((int.class.getClassLoader())));
            instance.isLastPage = ((boolean) in.readValue((boolean.class.getClassLoader())));
            // readList fills an existing list, so it must not be null
            instance.newGallery = new ArrayList<NewGallery>();
            // NewGallery's class loader lets readList resolve each element's Parcelable class
            // while reading.
            in.readList(instance.newGallery, (NewGallery.class.getClassLoader()));
            return instance;
        }

        public NewGalleryData[] newArray(int size) {
            return (new NewGalleryData[size]);
        }

    };

}
