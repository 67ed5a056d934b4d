/*
 * Gson-mapped page of store detail entries, with the total count, the number of pages, a last-page
 * flag and the list of entries. It is the data part of NewStoreDetailsStoresModel1, which parcels
 * it as a nested value. It implements Parcelable with the same rule: the read order in CREATOR
 * must match the write order.
 */
package com.torroro.ishop.home.stores.classes.NewStoreDetailsStoresModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewStoreDetailsStoresModel2 implements Parcelable {
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("numberOfPages")
    @Expose
    private Integer numberOfPages;
    @SerializedName("isLastPage")
    @Expose
    private Boolean isLastPage;
    @SerializedName("data")
    @Expose
    private List<NewStoreDetailsStoresDataModel> data = null;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(Integer numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public Boolean getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<NewStoreDetailsStoresDataModel> getData() {
        return data;
    }

    public void setData(List<NewStoreDetailsStoresDataModel> data) {
        this.data = data;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.count);
        dest.writeValue(this.numberOfPages);
        dest.writeValue(this.isLastPage);
        // writeList writes the size and then each element by writeValue. A null list is written as
        // a size of -1, so it is rebuilt as an empty list rather than null.
        dest.writeList(this.data);
    }

    public static final Parcelable.Creator<NewStoreDetailsStoresModel2> CREATOR = new Parcelable.Creator<NewStoreDetailsStoresModel2>() {
        @Override
        public NewStoreDetailsStoresModel2 createFromParcel(Parcel source) {
            NewStoreDetailsStoresModel2 instance = new NewStoreDetailsStoresModel2();
            instance.count = (Integer) source.readValue(Integer.class.getClassLoader());
            instance.numberOfPages = (Integer) source.readValue(Integer.class.getClassLoader());
            instance.isLastPage = (Boolean) source.readValue(Boolean.class.getClassLoader());
            // readList fills a list it is given instead of returning one, so an empty ArrayList is
            // allocated first. After unparcelling, data is never null.
            instance.data = new ArrayList<NewStoreDetailsStoresDataModel>();
            source.readList(instance.data, NewStoreDetailsStoresDataModel.class.getClassLoader());
            return instance;
        }

    @Override
    public NewStoreDetailsStoresModel2[] newArray(int size) {
        return new NewStoreDetailsStoresModel2[size];
    }
};
}
