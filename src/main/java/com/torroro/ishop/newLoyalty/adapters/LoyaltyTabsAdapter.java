/*
 * Supplies the two pages of a FragmentPagerAdapter: ready vouchers at position 0 and used vouchers
 * at position 1, with fixed English titles. getItem builds a new fragment each time it is called.
 * Any position other than 1 falls back to the ready page and its title.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.torroro.ishop.newLoyalty.Fragment.ReadyFragment;
import com.torroro.ishop.newLoyalty.Fragment.UsedFragment;

import java.util.List;

public class LoyaltyTabsAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<LocationLookup> lookups;
    private String branchId;
    private String logo;
    private String api;
    private String customerId;
    public LoyaltyTabsAdapter(@NonNull FragmentManager fm, Context context)
    {
        super(fm);
        this.context=context;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 2, so the pager only asks for positions 0 and 1, and the default case
        // is a fallback to the ready page.
        switch (position)
        {
            case 0:
            {
                return new ReadyFragment();
            }

            case 1:
                return new UsedFragment();
                default:
                    return new ReadyFragment();


        }

    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // The titles are literal strings, so they are not translated the way the "pending" label
        // in the history rows is.
        switch (position)
        {
            case 0:
            {
                return "Ready";
            }
            case 1:
            {
                return "Used";
            }
            default:
                return "Ready";
        }

    }
}
