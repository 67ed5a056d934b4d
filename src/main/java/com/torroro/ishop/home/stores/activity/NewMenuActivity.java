/*
 * Shows the items of one menu category: onCreate reads the category, logo and store name from the
 * starting intent, colors the toolbar with the theme, and fills a vertical list through
 * NewMenuAdapter. With no category or no items, no adapter is set and the translated "noItems"
 * text shows instead. The toolbar's home arrow acts as back.
 */
package com.torroro.ishop.home.stores.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.NewMenuAdapter;
import com.torroro.ishop.home.stores.classes.MenuData;

/**
 * The items of one menu category of a store. The category comes as the Parcelable extra
 * "menuData"; the store's "logo" and "name" head the list.
 */
public class NewMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_menu);

        MenuData menuData = getIntent().getParcelableExtra("menuData");
        String logo = getIntent().getStringExtra("logo");
        String name = getIntent().getStringExtra("name");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // A missing "menuData" extra gives an empty title instead of a null dereference.
        toolbar.setTitle(menuData != null ? menuData.getMenuName() : "");
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        ImageView ivLogo = findViewById(R.id.ivLogo);
        TextView tvStoreName = findViewById(R.id.tvStoreName);
        TextView noItemsMsg = findViewById(R.id.no_items_msg);
        RecyclerView menuRecycler = findViewById(R.id.menu_recycler);

        tvStoreName.setText(name);
        Utils.loadImageWithCache(this, logo, ivLogo, null);
        noItemsMsg.setText(DBController2.getInstance().getTranslation("noItems"));

        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each check guards a case: a missing extra gives null, setItems can leave items null, and
        // an empty list, e.g. size 0, also falls to the message.
        if (menuData != null && menuData.getItems() != null && menuData.getItems().size() > 0) {
            menuRecycler.setAdapter(new NewMenuAdapter(this, menuData.getItems()));
            // The message is hidden only when items exist, so it never overlaps the list.
            noItemsMsg.setVisibility(View.GONE);
        } else {
            noItemsMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; other menu items go to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
