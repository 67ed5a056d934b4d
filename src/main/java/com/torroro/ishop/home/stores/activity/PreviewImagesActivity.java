/*
 * Full-screen pager over gallery items: onCreate reads the list and a start index from the intent,
 * builds pages with ImagesPagerAdapter and moves to that index. The share icon does no sharing
 * itself; it only sends an in-app broadcast for a listening page to act on. The home arrow acts as
 * back.
 */
package com.torroro.ishop.home.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.ImagesPagerAdapter;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;

import java.util.ArrayList;

/**
 * Pages through gallery items (images or PDFs) passed as the Serializable extra "images", starting
 * at the extra "position". The share button asks the page on screen to share its image through
 * the "SHARE_IMAGE" broadcast.
 */
public class PreviewImagesActivity extends BaseActivity {

    private ViewPager pager;
    /**
     * Starts empty so a missing "images" extra still gives the adapter a list.
     */
    private ArrayList<MenuGalleryItem> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_images);

        if (getIntent().hasExtra("images"))
            images = (ArrayList<MenuGalleryItem>) getIntent().getSerializableExtra("images");
        // Defaults to 0; ViewPager clamps an index past the end to the last page, e.g. 7 with 3
        // items shows page 2.
        int position = getIntent().getIntExtra("position", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        ImageView share = findViewById(R.id.ivShare);
        share.setContentDescription(DBController2.getInstance().getTranslation("share"));
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPackage limits delivery to receivers in this app.
                sendBroadcast(new Intent("SHARE_IMAGE").setPackage(getPackageName()));
            }
        });

        pager = findViewById(R.id.pager);
        pager.setAdapter(new ImagesPagerAdapter(getSupportFragmentManager(), images));
        // Called after setAdapter, since ViewPager ignores a page change while it has no adapter.
        pager.setCurrentItem(position);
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
