/*
 * Shows a store's about page: a header with the store's name, province, distance, likes, cover and
 * logo, and below it an HTML body. The HTML comes from the "apiname" intent extra and the title
 * from "title", while the store details come from the static ActivityStoreDetails.objStoreDetails.
 * onCreate binds the views, sets fonts, calls init to fill them, and then colours the toolbar and
 * background from SystemController theme values. Going back, from the header button or the system
 * key, closes the page with a slide animation.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.api.classes.API_Constants;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;

public class ActivityStoreAboutDetails extends BaseActivity {
	private Activity activity;
	private LinearLayout llBack;
	private LinearLayout llShare;
	private String APINAME;
	private TextView tvHeaderTitle;
    private LinearLayout toolbar,main;
	private TextView tvHtml, tvLocation, tvTitle, tvDistance, tvLikes;
	private String title;
	private ImageView ivCover, ivIMGURL;
	private ProgressBar pBar, pBarCover;
	private String languageID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_detais_about);
        activity = this;
        Intent intent = getIntent();
        APINAME = intent.getStringExtra("apiname");
        title = intent.getStringExtra("title");
        tvHtml = (TextView) findViewById(R.id.tvHtml);
        tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvLikes = (TextView) findViewById(R.id.tvLikes);
        ivCover = (ImageView) findViewById(R.id.ivCover);
        ivIMGURL = (ImageView) findViewById(R.id.ivIMGURL);
        pBarCover = (ProgressBar) findViewById(R.id.pBarCover);
        pBar = (ProgressBar) findViewById(R.id.pBar);
        checkToken();
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        main = (LinearLayout) findViewById(R.id.main);


        // INVISIBLE hides the share button but keeps its space in the layout.
        llShare.setVisibility(View.INVISIBLE);

        tvDistance = (TextView) findViewById(R.id.tvDistance);


        // The intent title is shown first; init replaces it with the store name when store details
        // are present.
        tvTitle.setText(title);
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvHtml.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

        init();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
		main.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
    }

    private void init() {
		// Without store details only the HTML body is filled, and the header keeps the intent
		// title and the layout's defaults.
		if (ActivityStoreDetails.objStoreDetails != null) {
			// The distance label is set here and again with the same value a few lines below.
			tvDistance.setText(ActivityStoreDetails.objStoreDetails.getDistance() + " " + ActivityStoreDetails.ccKM);
			tvTitle.setTextColor(Color.WHITE);
			tvHeaderTitle.setTextColor(Color.WHITE);
			tvLocation.setTextColor(Color.WHITE);

			tvTitle.setTypeface(null, Typeface.BOLD);
			tvHeaderTitle.setTypeface(null, Typeface.BOLD);
			tvTitle.setText(ActivityStoreDetails.objStoreDetails.getName());
			tvHeaderTitle.setText(ActivityStoreDetails.objStoreDetails.getName());
			tvLocation.setText(ActivityStoreDetails.objStoreDetails.getProvince());
			tvDistance.setText(ActivityStoreDetails.objStoreDetails.getDistance() + " " + ActivityStoreDetails.ccKM);
			tvLikes.setText(ActivityStoreDetails.objStoreDetails.getLikes() + " " + ActivityStoreDetails.ccLikes);
			// Each image load gets its own progress bar, passed to Utils.loadImageWithCache along
			// with the target view.
			Utils.loadImageWithCache(activity, ActivityStoreDetails.objStoreDetails.getCoverImg(), ivCover, pBarCover);
			Utils.loadImageWithCache(activity, ActivityStoreDetails.objStoreDetails.getLogo(), ivIMGURL, pBar);

		}
		// The "apiname" extra is rendered as HTML, so for example "<b>Open</b> daily" shows "Open"
		// in bold.
		tvHtml.setText(Html.fromHtml(APINAME));

	}

	/**
	 * Builds a query string from the current language id, so an id of "2" gives "?languageId=2";
	 * it also stores the id in the field.
	 */
	private String getMyParams() {
		languageID = SystemController.getInstance(activity).getLanguageID();
		return "?languageId=" + languageID;
	}

	@Override
	public void onBackPressed() {
		// Sends the system back key through the header button, so both ways out finish with the
		// same slide animation.
		llBack.performClick();
	}


	public void checkToken() {
		if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
			Intent mStartActivity = context.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mStartActivity);
		}
	}

}
