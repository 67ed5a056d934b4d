/*
 * Builds a tabbed menu screen for a store: onCreate reads the store and a title from the intent,
 * themes the toolbar and tab strip, and hands both values to MenuTabsAdapter, which supplies the
 * pages. The home arrow acts as back.
 */
package com.torroro.ishop.home.stores.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.google.android.material.tabs.TabLayout;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.MenuTabsAdapter;
import com.torroro.ishop.model.store.StoreModel;

/**
 * A store's menu in two tabs: the menu categories (titled by the extra "title") and the menu
 * photos. The store comes as the Parcelable extra "store".
 */
public class NewMenuTabsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_menu_tabs);

        StoreModel store = getIntent().getParcelableExtra("store");
        String title = getIntent().getStringExtra("title");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Falls back to the "title" extra when no store is passed; with neither, the title is
        // null.
        toolbar.setTitle(store != null ? store.getName() : title);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        ViewPager pager = findViewById(R.id.pager);
        TabLayout tabs = findViewById(R.id.tabs);
        // The store may be null here and is passed on as is.
        pager.setAdapter(new MenuTabsAdapter(this, getSupportFragmentManager(), store, title));
        tabs.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        // Creates one tab per adapter page, using the adapter's page titles, and keeps tab and
        // page selection in step.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
