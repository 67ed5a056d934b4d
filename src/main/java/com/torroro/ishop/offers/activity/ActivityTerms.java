/*
 * Shows a block of text from the "desc" extra under a header title from the "title" extra, with
 * the share button hidden and theme colors and fonts taken from SystemController. Both the header
 * back button and the system back key close the screen with a slide-out animation.
 */
package com.torroro.ishop.offers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;

public class ActivityTerms extends BaseActivity {

    private Activity activity;
    private String text, title, languageID;
    private TextView tvHtml, tvTitle;
    private LinearLayout llBack, llShare, llMain;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_terms);

        activity = this;

        Intent intent = getIntent();
        text = intent.getStringExtra("desc");
        title = intent.getStringExtra("title");
        tvHtml = (TextView) findViewById(R.id.tvText);
        tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llMain = (LinearLayout) findViewById(R.id.llMain);

        // to hide share notive btton
        llShare.setVisibility(View.INVISIBLE);

        tvTitle.setText(title);
        // setText with a String shows the text as-is, so any markup in it appears literally.
        tvHtml.setText(text);

        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace(
                "Aileron-Bold.otf"));
        tvHtml.setTypeface(SystemController.getInstance(activity).getFontTypeFace(
                "Aileron-Regular.otf"));

        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Finish comes before the transition override so the closing screen slides out to
                // the right.
                activity.finish();

                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });
        // Theme color for the toolbar and background color for the body both come from the
        // SystemController singleton.
        LinearLayout llToolbar = (LinearLayout) findViewById(R.id.toolbar);
        llToolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
    }

    public void onBackPressed() {
        // Routes system back through the header button's listener so both paths behave alike.
        llBack.performClick();
    }
}
