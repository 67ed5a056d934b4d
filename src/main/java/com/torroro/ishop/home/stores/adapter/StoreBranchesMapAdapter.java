/*
 * Supplies a pager with one StoreBranchesMapDetailsFragment per branch, passing each branch to its
 * fragment as a serializable argument under "data".
 */
package com.torroro.ishop.home.stores.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torroro.ishop.home.stores.classes.branchesmap.BranchesMapDataModel2;
import com.torroro.ishop.home.stores.fragment.StoreBranchesMapDetailsFragment;

import java.util.List;

public class StoreBranchesMapAdapter extends FragmentPagerAdapter {
    private List<BranchesMapDataModel2> branches;

    public StoreBranchesMapAdapter(FragmentManager fm, List<BranchesMapDataModel2> branches) {
        super(fm);
        this.branches = branches;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter calls getItem only when its
        // manager holds no fragment for that position yet.
        StoreBranchesMapDetailsFragment storeBranchesMapDetailsFragment = new StoreBranchesMapDetailsFragment();
        Bundle b = new Bundle();
        b.putSerializable("data", branches.get(position));
        storeBranchesMapDetailsFragment.setArguments(b);
        return storeBranchesMapDetailsFragment;
    }

    @Override
    public int getCount() {
        return branches.size();
    }
}
