/*
 * Inflates the branch details layout and fills it from the branch object in the fragment
 * arguments. It reads nothing else and keeps no state between calls.
 */
package com.torroro.ishop.home.stores.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import pelveto.db.DBController2;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.branchesmap.BranchesMapDataModel2;

/**
 * One page of the branches pager: the branch passed as the Serializable argument "data", with its
 * name, address, phone and distance.
 */
public class StoreBranchesMapDetailsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_branch_map_details, container, false);
        // Arguments must be set before the view is created; a null branch leaves the layout's
        // default texts in place.
        BranchesMapDataModel2 branch = (BranchesMapDataModel2) getArguments().getSerializable("data");
        if (branch != null) {
            ((TextView) view.findViewById(R.id.tvName)).setText(branch.getName());
            ((TextView) view.findViewById(R.id.tvAddress)).setText(branch.getStreetAddress() + ", " + branch.getCity());
            ((TextView) view.findViewById(R.id.tvPhone)).setText(branch.getPhoneNumber());
            ((TextView) view.findViewById(R.id.tvDistance)).setText(branch.getDistance() == null ? ""
                    : branch.getDistance() + " " + DBController2.getInstance().getTranslation("km"));
        }
        return view;
    }
}
