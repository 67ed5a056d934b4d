/*
 * Supplies the pages of a tab pager: page 0 is a ServicesFragment, page 1 a DateFragment and every
 * later page a TimeFragment. Each page is built fresh with its arguments packed into a Bundle from
 * the single SaloonWrapper given at construction. The page count and titles come from the tab
 * list, so the two inputs must agree in length and order.
 */
package com.torroro.ishop.newbooking.salon.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torroro.ishop.model.booking.TabModel;
import com.torroro.ishop.model.booking.saloon.SaloonWrapper;
import com.torroro.ishop.newbooking.fragments.DateFragment;
import com.torroro.ishop.newbooking.fragments.TimeFragment;
import com.torroro.ishop.newbooking.salon.fragments.ServicesFragment;

import java.util.List;

public class SaloonTabsAdapter extends FragmentPagerAdapter {


    private List<TabModel> tabs;
    private SaloonWrapper data;


    public SaloonTabsAdapter(FragmentManager fm, List<TabModel> tabs, SaloonWrapper data) {
        super(fm);
        this.tabs = tabs;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag = null;
        Bundle b = new Bundle();
        // Any position past 1, for example 2 for a third tab, falls to the default and gets a
        // TimeFragment fed the same schedule as the DateFragment.
        switch (position) {
            case 0:
                frag = new ServicesFragment();
                b.putParcelableArrayList("data", data.getData().getServices());
                b.putParcelable("saloonData", data.getData());
                break;
            case 1:
                frag = new DateFragment();
                b.putParcelableArrayList("data", data.getData().getSchedule());
                break;
            default:
                frag = new TimeFragment();
                b.putParcelableArrayList("data", data.getData().getSchedule());
                break;
        }
        frag.setArguments(b);
        return frag;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }


}
