/*
 * Fills a fixed message layout from the starting intent's extras and colors the toolbar with the
 * app theme. Nothing is fetched, so the screen shows exactly what the intent carried.
 */
package com.torroro.ishop.inbox.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.torroro.ishop.R;

import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

/**
 * One message of the legacy inbox: the sender's logo and name, the date and the text, from the
 * extras "logo", "title", "date" and "desc" ("id" is the sender store's id).
 */
public class ActivityInboxDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        // The intent must carry extras; a missing key gives null, which the text views show as
        // empty text.
        Bundle extras = getIntent().getExtras();
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(extras.getString("title"));
        ((AppCompatTextView) findViewById(R.id.tvDate)).setText(extras.getString("date"));
        ((AppCompatTextView) findViewById(R.id.tvText)).setText(extras.getString("desc"));
        Utils.loadImageWithCache(this, extras.getString("logo"), (AppCompatImageView) findViewById(R.id.ivLogo), null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
