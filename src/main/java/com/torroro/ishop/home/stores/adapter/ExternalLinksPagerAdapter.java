/*
 * Pages through external links in a ViewPager, creating one LinkFragment per ExternalLinkModel and
 * handing it the model as the "link" Parcelable argument. The list is kept by reference, so
 * getCount follows changes the caller makes to it.
 */
package com.torroro.ishop.home.stores.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torroro.ishop.home.stores.classes.ExternalLinkModel;
import com.torroro.ishop.home.stores.fragment.LinkFragment;

import java.util.List;

public class ExternalLinksPagerAdapter extends FragmentStatePagerAdapter {
    private List<ExternalLinkModel> links;

    public ExternalLinksPagerAdapter(FragmentManager fm, List<ExternalLinkModel> links) {
        super(fm);
        this.links = links;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter can destroy and rebuild pages, so the model goes in the
        // arguments Bundle, which is restored when the fragment is recreated.
        LinkFragment fragment = new LinkFragment();
        Bundle b = new Bundle();
        b.putParcelable("link", links.get(position));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getCount() {
        return links.size();
    }

}
