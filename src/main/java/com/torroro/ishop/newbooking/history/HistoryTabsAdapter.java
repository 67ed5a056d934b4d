/*
 * Supplies the booking-history pager: one BookingHistoryFragment per booking-status lookup plus
 * one trailing page with no status. Every fragment gets the same api, customer, branch and logo
 * arguments, and page titles are translations keyed by lookup id. The constructor also stores the
 * device location, or its default, in a static field.
 */
package com.torroro.ishop.newbooking.history;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pelveto.db.DBController2;
import pelveto.system.loacationAndMap.SystemLocationManager;

import com.torroro.ishop.models.cashe.realm.LocationLookup;

import java.util.List;

public class HistoryTabsAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Filled by the field initializer, which runs before the constructor body, so the list is
     * fixed for this adapter's life.
     */
    private List<LocationLookup> lookups = getLookups();
    private String branchId, api, logo, customerId;
    /**
     * Static, so each new adapter overwrites the value seen by all code reading it.
     */
    public static Location location;

    public HistoryTabsAdapter(FragmentManager fm, Context context, String branchId, String customerId, String logo, String api) {
        super(fm);
        this.branchId = branchId;
        this.context = context;
        this.api = api;
        this.logo = logo;
        this.customerId = customerId;
        // The context is cast to Activity, so any other Context throws ClassCastException.
        SystemLocationManager systemLocationManager = new SystemLocationManager((Activity) context);
        location = systemLocationManager.getLocationOrDefault();
    }

    @Override
    public Fragment getItem(int position) {
        BookingHistoryFragment fragment = new BookingHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("api", api);
        bundle.putString("customerId", customerId);
        bundle.putString("branchId", branchId);
        bundle.putString("logo", logo);
        // Positions past the lookups get empty bookingType and status; with 3 lookups, position 3
        // is that extra page.
        if (position < lookups.size()) {
            bundle.putString("bookingType", lookups.get(position).getType());
            bundle.putString("status", String.valueOf(lookups.get(position).getId()));
        } else {
            bundle.putString("bookingType", "");
            bundle.putString("status", "");
        }
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // One more than the lookups for the trailing page, so with no lookups there is still one
        // page.
        return lookups.size() + 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position<lookups.size())
            return DBController2.getInstance().getTranslation("bookingStatus_" + lookups.get(position).getId());
        else
            return DBController2.getInstance().getTranslation("bookingStatus_-1");
    }

    private List<LocationLookup> getLookups(){
        return DBController2.getInstance().getLocationLookupByColVal("BKNGSTS");
    }
}
