/*
 * Shows one HTML text page. The header title and an API path arrive as intent extras, and init
 * hands the text view, the path and a language query string to AsyncAbout through BaseActivity's
 * checkInternetConnection. The header is themed and its share button hidden, and back finishes
 * with a slide animation.
 */
package com.torroro.ishop.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.settings.async.AsyncAbout;

public class ActivityAboutUS extends BaseActivity {

    private String languageID;
    private LinearLayout llBack, llShare;
    private TextView tvTitle;
    private TextView tvHtml;
    private Activity activity;
    /**
     * Both come from the launching intent as "apiname" and "title"; either is null if that extra
     * was not set.
     */
    private String APINAME, title;
    private LinearLayout toolbar, main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_html);
        activity = ActivityAboutUS.this;

        Intent intent = getIntent();
        APINAME = intent.getStringExtra("apiname");
        title = intent.getStringExtra("title");

        tvHtml = findViewById(R.id.tvHtml);
        tvTitle = findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        main = (LinearLayout) findViewById(R.id.main);

        llShare.setVisibility(View.INVISIBLE);

        tvTitle.setText(title);
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvHtml.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

        // Runs only after tvHtml has been looked up, because AsyncAbout is given that view.
        init();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });


        //Colors
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        main.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

    }

    public void init() {
        checkInternetConnection(new AsyncAbout(tvHtml, activity, APINAME, getMyParams()));

    }

    private String getMyParams() {
        languageID = SystemController.getInstance(activity).getLanguageID();
        // Builds a query string that starts with the question mark; for a language ID of "2" it
        // returns "?languageId=2".
        return "?languageId=" + languageID;
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the header button, so it gets the same finish and slide
        // animation.
        llBack.performClick();
    }
}
