/*
 * Provides the two tabs of a store menu pager. Position 0 is a NewMenuCategoryFragment titled with
 * the caller's title, and any other position is a NewMenuPhotosFragment titled with the "photos"
 * translation. Both fragments receive the same store as the "store" parcelable.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pelveto.db.DBController2;

import com.torroro.ishop.home.stores.fragment.NewMenuCategoryFragment;
import com.torroro.ishop.home.stores.fragment.NewMenuPhotosFragment;
import com.torroro.ishop.model.store.StoreModel;

public class MenuTabsAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private StoreModel store;

    public MenuTabsAdapter(Context context, FragmentManager fm, StoreModel store, String title) {
        super(fm);
        titles = new String[2];
        titles[0] = title;
        titles[1] = DBController2.getInstance().getTranslation("photos");
        this.store = store;

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        // Only position 0 gets the category fragment; every other index falls through to the
        // photos fragment.
        if (position == 0) {
            fragment = new NewMenuCategoryFragment();
        } else {
            fragment = new NewMenuPhotosFragment();
        }
        args.putParcelable("store", store);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the titles array, which always has two entries, so getItem and
        // getPageTitle only see positions 0 and 1.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
