/*
 * Displays one news article passed in through the intent extra "Extra_Object", filling a
 * collapsing-toolbar layout with its image, title, date, subject and author. onCreate reads the
 * extra first, then looks up views, attaches listeners and binds data. This order means setData
 * and onClick run only after newsObject and the views are assigned. An app-bar offset listener
 * fades the toolbar title and toolbar arrow in as the header collapses, and out as it expands.
 * Taps close the screen, enlarge the picture, or open the article link in WebViewActivity.
 */
package com.torroro.ishop.news.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.web_view.WebViewActivity;
import com.torroro.ishop.m_commerce.models.ExtraObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewsActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private ProgressBar loadingProgressBar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ExtraObject newsObject;
    /**
     * back1ImageView is bound to back_toobar, the toolbar arrow that the offset listener fades in
     * and out; back2ImageView is bound to back, which stays at full alpha. Both finish the
     * activity when tapped.
     */
    private ImageView back1ImageView, back2ImageView, newsPicImageView;
    private TextView newsHeaderTitle2TextView, newsHeaderTitleTextView, newsTitleTextView,
            dateTextView, authorTextView, subjectTextView;
    /**
     * The tappable area that opens the article's web link.
     */
    private RelativeLayout detailsHolderRelative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // getExtras must run before setData, which dereferences newsObject. init must run before
        // setListeners and setData, which use the views it looks up.
        getExtras();
        init();
        setListeners();
        setData();
        setToolbarVisibilityChangeListener();

        setDynamicColors();
    }

    /**
     * THEME_COLOR is inherited from BaseActivity and becomes the scrim painted over the collapsed
     * header.
     */
    private void setDynamicColors() {
        collapsingToolbarLayout.setContentScrimColor(THEME_COLOR);
    }

    private void setData() {
        // With no image URL the loader is still called, with "", so both cases go through
        // Utils.loadImageWithCache.
        if (!Utils.isNullOrEmpty(newsObject.imageUrl)) {
            Utils.loadImageWithCache(this, newsObject.imageUrl, newsPicImageView, loadingProgressBar);
        } else {
            Utils.loadImageWithCache(this, "", newsPicImageView, loadingProgressBar);
        }

        // A missing title leaves the toolbar title blank but shows "-" in the body, matching the
        // placeholder used for date and subject.
        if (!Utils.isNullOrEmpty(newsObject.title)) {
            newsHeaderTitleTextView.setText(newsObject.title);
            newsTitleTextView.setText(newsObject.title);
        } else {
            newsHeaderTitleTextView.setText("");
            newsTitleTextView.setText("-");
        }

        // The raw date string is reformatted through Utils.parseDate before display.
        if (!Utils.isNullOrEmpty(newsObject.date)) {
            dateTextView.setText(Utils.parseDate(newsObject.date));
        } else {
            dateTextView.setText("-");
        }

        if (!Utils.isNullOrEmpty(newsObject.subject)) {
            subjectTextView.setText(newsObject.subject);
        } else {
            subjectTextView.setText("-");
        }

        // A missing author hides the author view entirely instead of showing the "-" placeholder.
        if (!Utils.isNullOrEmpty(newsObject.author)) {
            authorTextView.setText(newsObject.author);
        } else {
            authorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * When the intent carries any extras, the article is cast from the "Extra_Object" serializable
     * extra that NewsFragment puts there. With no extras, a freshly constructed ExtraObject stands
     * in so setData has an object to read.
     */
    private void getExtras() {
        if (getIntent().getExtras() != null) {
            newsObject = (ExtraObject) getIntent().getSerializableExtra("Extra_Object");
        } else {
            newsObject = new ExtraObject();
        }
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);

        appBarLayout = findViewById(R.id.app_bar_layout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);

        back1ImageView = findViewById(R.id.back_toobar);
        back2ImageView = findViewById(R.id.back);
        newsHeaderTitle2TextView = findViewById(R.id.title);
        // The expanded header's title is the translated "news" string from DBController2, not the
        // article title.
        newsHeaderTitle2TextView.setText(DBController2.getInstance().getTranslation("news"));

        newsHeaderTitleTextView = findViewById(R.id.title_toolbar);
        newsPicImageView = findViewById(R.id.img_news_pic);
        newsTitleTextView = findViewById(R.id.tv_title);
        dateTextView = findViewById(R.id.tv_auth_date);
        authorTextView = findViewById(R.id.tv_author);
        subjectTextView = findViewById(R.id.tv_subject);

        detailsHolderRelative = findViewById(R.id.rl_description_holder);

        loadingProgressBar = findViewById(R.id.pb_loading_image);
    }

    private void setToolbarVisibilityChangeListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses, so height plus offset is the visible header height. For
                // example, height 600 and minimum height 112 give a threshold of 224; an offset of
                // -400 leaves 200, so the toolbar title and toolbar arrow fade in over 500 ms.
                // Otherwise they drop to alpha 0 in 50 ms, while the title and back views stay at
                // alpha 1.
                if (collapsingToolbarLayout.getHeight() + verticalOffset < 2 * ViewCompat.getMinimumHeight(collapsingToolbarLayout)) {
                    newsHeaderTitle2TextView.animate().alpha(1).setDuration(500);
                    newsHeaderTitleTextView.animate().alpha(1).setDuration(500);
                    back1ImageView.animate().alpha(1).setDuration(500);
                    back2ImageView.animate().alpha(1).setDuration(500);
                } else {
                    newsHeaderTitle2TextView.animate().alpha(1).setDuration(500);
                    newsHeaderTitleTextView.animate().alpha(0).setDuration(50);
                    back1ImageView.animate().alpha(0).setDuration(50);
                    back2ImageView.animate().alpha(1).setDuration(500);
                }
            }
        });

    }

    private void setListeners() {
        detailsHolderRelative.setOnClickListener(this);
        newsPicImageView.setOnClickListener(this);
        back2ImageView.setOnClickListener(this);
        back1ImageView.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button calls onBackPressed, and the item is still passed on to super.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back icons close the activity.
            case R.id.back_toobar:
            case R.id.back:
                finish();
                break;
            case R.id.img_news_pic:
                // The full-size view opens only when an image URL exists.
                if (!Utils.isNullOrEmpty(newsObject.imageUrl)) {
                    Utils.showFullImage(newsPicImageView, newsObject.imageUrl);
                }
                break;
            case R.id.rl_description_holder:
                // open the article link in the web view
                if (!Utils.isNullOrEmpty(newsObject.webUrl)) {
                    Intent webViewIntent = new Intent(this, WebViewActivity.class);
                    // WebViewActivity receives the link under the key "url"; a tap with no web URL
                    // does nothing.
                    webViewIntent.putExtra("url", newsObject.webUrl);
                    startActivity(webViewIntent);
                }
                break;
        }
    }
}
