/*
 * Supplies the pages of a tabbed booking flow: position 0 is a people-count page, position 1 a
 * date page, and any higher position a time page. Every page receives the same argument bundle
 * with the schedule list and the default, maximum and minimum people counts. The page count and
 * titles come from the tabs list, so its order must match these positions.
 */
package com.torroro.ishop.newbooking.restaurant.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torroro.ishop.model.booking.Schedule;
import com.torroro.ishop.model.booking.TabModel;
import com.torroro.ishop.newbooking.fragments.DateFragment;
import com.torroro.ishop.newbooking.fragments.PeoplesFragment;
import com.torroro.ishop.newbooking.fragments.TimeFragment;

import java.util.ArrayList;
import java.util.List;

public class RestaurantTabsAdapter extends FragmentPagerAdapter {

    private List<TabModel> tabs;

    private ArrayList<Schedule> data;

    private int defaultPeoples , maxPeoplesCount , minPeoplesCount;


    public RestaurantTabsAdapter(@NonNull FragmentManager fm, List<TabModel> tabs, ArrayList<Schedule> data, int defaultPeoples, int maxPeoplesCount, int minPeoplesCount) {
        super(fm);
        this.tabs = tabs;
        this.data = data;
        this.defaultPeoples = defaultPeoples;
        this.maxPeoplesCount = maxPeoplesCount;
        this.minPeoplesCount = minPeoplesCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new PeoplesFragment();
                break;
            case 1:
                fragment = new DateFragment();
                break;
            // Positions 2 and up all map here, so a tabs list longer than three produces several
            // time pages.
            default:
                fragment = new TimeFragment();
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data",data);
        bundle.putInt("defaultPeoples",defaultPeoples);
        bundle.putInt("maxPeoplesCount",maxPeoplesCount);
        bundle.putInt("minPeoplesCount",minPeoplesCount);
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so these arguments are fixed when the page is first built.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
