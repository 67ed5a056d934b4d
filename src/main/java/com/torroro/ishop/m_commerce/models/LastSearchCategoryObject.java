/*
 * Caches one process-wide set of recent search entries and stores it through InternalStorage under
 * a key that ends with the app's package name. getLastSearchesObject loads the cache on first use.
 * saveLastSearches replaces the cache and writes a copy of its list on a new thread.
 * deleteLastSearches writes null under the key and clears the cache. A counter guarded by
 * WRITE_LOCK lets a queued write go ahead only if no later save or delete has happened since.
 */
package com.torroro.ishop.m_commerce.models;

import android.content.Context;

import com.torroro.ishop.home.models.InternalStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LastSearchCategoryObject implements Serializable {

    private static String KEY = "Search_On_Catalog_Last_Searches";
    public static LastSearchCategoryObject lastSearchCategoryObject;
    private static final Object WRITE_LOCK = new Object();
    /**
     * Raised by every save and delete. A background write compares the value it captured with this
     * one to tell whether it is still the latest.
     */
    private static int writeVersion;
    List<SearchObject> searchesList = new ArrayList<>();

    public List<SearchObject> getSearchesList() {
        // Guards against a null list, for example after setSearchList(null), so callers can add to
        // the result without a null check.
        if (searchesList == null)
            searchesList = new ArrayList<>();
        return searchesList;
    }

    public void setSearchList(List<SearchObject> searchesList) {
        this.searchesList = searchesList;
    }

    public static LastSearchCategoryObject getLastSearchesObject(Context context) {

        String packageName = context.getPackageName();
        // The storage key is made unique per package, appended only once
        if (!KEY.endsWith(packageName)) {
            KEY = KEY + packageName;
        }

        // After the first load the instance is kept, so later calls skip storage and return the
        // same object until deleteLastSearches sets it back to null.
        if (lastSearchCategoryObject == null) {
            lastSearchCategoryObject = (LastSearchCategoryObject) InternalStorage.readObject(context, KEY);
            if (lastSearchCategoryObject == null) {
                lastSearchCategoryObject = new LastSearchCategoryObject();
            }
        }
        return lastSearchCategoryObject;
    }

    public void saveLastSearches(Context context, LastSearchCategoryObject lastSearchCategoryObject) {
        this.lastSearchCategoryObject = lastSearchCategoryObject;
        final LastSearchCategoryObject snapshot;
        if (lastSearchCategoryObject == null) {
            snapshot = null;
        } else {
            // Only the list is copied; the SearchObject entries are shared. Adding to or removing
            // from the caller's list after this call does not change what the thread writes.
            snapshot = new LastSearchCategoryObject();
            snapshot.setSearchList(new ArrayList<>(lastSearchCategoryObject.getSearchesList()));
        }
        final String key = KEY;
        final int version;
        synchronized (WRITE_LOCK) {
            // Example: two quick saves get versions 1 and 2. If the first thread runs after the
            // second save, it sees 1 != 2 and skips, so the older snapshot cannot overwrite the
            // newer one.
            version = ++writeVersion;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (WRITE_LOCK) {
                    if (version == writeVersion) {
                        InternalStorage.writeObject(context, key, snapshot);
                    }
                }
            }
        }).start();
    }

    public static void deleteLastSearches(Context context) {
        String packageName = context.getPackageName();
        if (!KEY.endsWith(packageName)) {
            KEY = KEY + packageName;
        }
        synchronized (WRITE_LOCK) {
            // Raising the version makes any save still queued skip its write, so it cannot restore
            // data after this delete.
            writeVersion++;
            InternalStorage.writeObject(context, KEY, null);
            lastSearchCategoryObject = null;
        }
    }


    public static class SearchObject implements Serializable {
        public String searchKey;
    }
}
