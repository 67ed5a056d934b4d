/*
 * Holds a count, a page count, a last-page flag and a list of SearchByCustomerModelData items,
 * filled by Gson from the JSON keys in the SerializedName annotations and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel work as a pair: the
 * creator reads the values back in exactly the order they were written, so any new field has to be
 * added at the same position in both.
 */
package com.torroro.ishop.newLoyalty.models.searchByCustomerModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchByCustomerModel2 implements Parcelable {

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
private List<SearchByCustomerModelData> data = null;

public final static Parcelable.Creator<SearchByCustomerModel2> CREATOR = new Creator<SearchByCustomerModel2>() {


    @SuppressWarnings({
            "unchecked"
    })
    public SearchByCustomerModel2 createFromParcel(Parcel in) {
        SearchByCustomerModel2 instance = new SearchByCustomerModel2();
        // writeValue boxes the int, so readValue returns an Integer that this cast unboxes;
        // reading in any order other than count, numberOfPages, isLastPage, data would put values
        // in the wrong fields.
        instance.count = ((int) in.readValue((int.class.getClassLoader())));
        instance.numberOfPages = ((int) in.readValue((int.class.getClassLoader())));
        // The boolean travels as a Boolean through writeValue, so it unboxes here like the two
        // ints above.
        instance.isLastPage = ((boolean) in.readValue((boolean.class.getClassLoader())));
        // readArrayList creates the list itself (null when a null list was written)
        instance.data = in.readArrayList((SearchByCustomerModelData.class.getClassLoader()));
        return instance;
    }

    public SearchByCustomerModel2[] newArray(int size) {
        return (new SearchByCustomerModel2[size]);
    }
};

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

public List<SearchByCustomerModelData> getData() {
    return data;
}

public void setData(List<SearchByCustomerModelData> data) {
    this.data = data;
}

/**
 * The four writes must keep this order to match createFromParcel.
 */
public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(count);
    dest.writeValue(numberOfPages);
    dest.writeValue(isLastPage);
    // writeList writes each element with writeValue, so every SearchByCustomerModelData in the
    // list goes through its own writeToParcel and comes back through its own CREATOR.
    dest.writeList(data);
}

/**
 * Returns 0 because no field holds a file descriptor.
 */
public int describeContents() {
    return 0;
}

}
