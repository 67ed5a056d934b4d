/*
 * Serves one PreviewImageFragment per MenuGalleryItem to a ViewPager, handing each fragment its
 * item as the "image" parcelable. The adapter keeps the caller's list, so addItem changes that
 * list too.
 */
package com.torroro.ishop.home.stores.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.torroro.ishop.home.stores.fragment.PreviewImageFragment;

import java.util.ArrayList;

public class ImagesPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<MenuGalleryItem> items;

    public ImagesPagerAdapter(FragmentManager fm, ArrayList<MenuGalleryItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        PreviewImageFragment fragment = new PreviewImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("image", items.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Keys fragments by the item object's identity instead of its position, so an insert that
     * shifts positions does not hand an old fragment to a different item.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(items.get(position));
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so an
     * inserted item shows up in place.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void addItem(MenuGalleryItem item, int pos) {
        items.add(pos, item);
        notifyDataSetChanged();
    }
}
