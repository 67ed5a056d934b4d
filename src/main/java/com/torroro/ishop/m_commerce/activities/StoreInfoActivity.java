/*
 * Shows one store's details. It reads a parcelable StoreModel and a store-front flag from the
 * intent, sets the collapsing toolbar's color and title from the store's name, then hosts
 * StoreInfoFragment with the same two values as arguments. Back, by key or by the back icon,
 * finishes the activity.
 */
package com.torroro.ishop.m_commerce.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import pelveto.system.BaseActivity;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.fragments.StoreInfoFragment;
import com.torroro.ishop.model.store.StoreModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;

public class StoreInfoActivity extends BaseActivity implements View.OnClickListener {


    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView backImageView;
    private StoreModel storeDetailsObject;
    private boolean isStoreFront;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        getExtraData();
        init();
        setListeners();
        setDynamicColors();
        handleCollapseView();
        openInfoFragment();
    }

    private void getExtraData() {
        if (getIntent().hasExtra("Extra_Object")) {
            // The flag is read only when the object extra is present; otherwise both fields keep
            // their defaults, null and false.
            storeDetailsObject = Objects.requireNonNull(getIntent().getExtras()).getParcelable("Extra_Object");
            isStoreFront = getIntent().getBooleanExtra("Is_Store_Front", false);
        }
    }

    private void init() {
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        backImageView = findViewById(R.id.img_back);
    }

    private void setListeners() {
        backImageView.setOnClickListener(this);
    }

    private void setDynamicColors() {
        collapsingToolbarLayout.setBackgroundColor(THEME_COLOR);
    }

    private void handleCollapseView() {
        // handleCollapseView reads the store's name, so the activity expects the Extra_Object
        // extra; a null or empty name shows "-".
        if(!Utils.isNullOrEmpty(storeDetailsObject.getName())){

            collapsingToolbarLayout.setTitle(storeDetailsObject.getName());
        }else{
            collapsingToolbarLayout.setTitle("-");

        }

        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.coll_toolbar_title);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.exp_toolbar_title);
    }

    private void openInfoFragment() {
        StoreInfoFragment storeInfoFragment = new StoreInfoFragment();
        Bundle bundle = new Bundle();
        // Passes the values on under the same keys the activity read them from.
        bundle.putParcelable("Extra_Object", storeDetailsObject);
        bundle.putBoolean("Is_Store_Front", isStoreFront);
        storeInfoFragment.setArguments(bundle);
        FragmentTransaction transaction = Objects.requireNonNull(getSupportFragmentManager()).beginTransaction();
        // The back stack entry is not popped by back, because onBackPressed finishes the activity
        // without calling super.
        transaction.addToBackStack(storeInfoFragment.getClass().getName());
        transaction.replace(R.id.fragment_container, storeInfoFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once instead of first popping the fragment added in openInfoFragment.
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_back){
            onBackPressed();
        }
    }
}
