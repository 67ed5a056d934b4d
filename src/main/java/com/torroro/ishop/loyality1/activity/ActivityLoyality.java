/*
 * Shows one store's loyalty card. The store name, logo and cover URLs come from the launching
 * intent, and the card itself from the static objLoyality, which must be assigned before the
 * activity starts. The activity builds the static arrNumbers labels and gives the grid an
 * AdapterLoyality, which reads arrNumbers, objLoyality and the static tvStampMe directly, so those
 * statics are the state the two classes share. Theme colours come from SystemController and labels
 * from DBController2 translations. onDestroy releases the statics this instance still owns.
 */
package com.torroro.ishop.loyality1.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.loyality1.adapter.AdapterLoyality;
import com.torroro.ishop.loyality1.classes.clsLoyality;

import java.util.ArrayList;

public class ActivityLoyality extends BaseActivity {
    /**
     * onCreate and AdapterLoyality both read this, so it must be non-null when the activity is
     * created.
     */
    public static clsLoyality objLoyality;
    GridView gvList;
    public static AdapterLoyality adapter;
    public static ArrayList<String> arrNumbers;

    TextView tvDesc, tvTitle, tvStore, tvLoyalityTile;
    /**
     * Static so that AdapterLoyality can attach the stamp click handler to this label while it
     * binds grid cells.
     */
    public static TextView tvStampMe;

    Activity activity;

    String customerName, customerImage, coverImage;
    private ImageView ivIMGURL, ivCover;
    ProgressBar pBar, pBarCover;

    String ccStampMe, ccLoyality;
    private LinearLayout llBack, llCliamOffer, fragment_mainLayout, llShare, toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyality2);
        activity = ActivityLoyality.this;

        Intent intent = getIntent();
        customerName = intent.getStringExtra("name");
        customerImage = intent.getStringExtra("logo");
        coverImage = intent.getStringExtra("cover");

        ivIMGURL = (ImageView) findViewById(R.id.ivIMGURL);
        ivCover = (ImageView) findViewById(R.id.ivCover);
        pBar = (ProgressBar) findViewById(R.id.pBar);
        pBarCover = (ProgressBar) findViewById(R.id.pBarCover);
        tvStore = (TextView) findViewById(R.id.tvStore);
        tvLoyalityTile = (TextView) findViewById(R.id.tvLoyalityTile);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        gvList = (GridView) findViewById(R.id.gvList);
        tvStampMe = (TextView) findViewById(R.id.tvStampMe);
        tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llCliamOffer = (LinearLayout) findViewById(R.id.llCliamOffer);
        fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);


        ccStampMe = DBController2.getInstance().getTranslation("stampMe");
        ccLoyality = DBController2.getInstance().getTranslation("loyality");

        // INVISIBLE rather than GONE keeps the share button's space in the header.
        llShare.setVisibility(View.INVISIBLE);

        tvTitle.setText(ccLoyality);
        tvStampMe.setText(ccStampMe);


        // One label per punch, from "1" up to the punch count, then a final "Free" cell; 8 punches
        // give nine labels, "1"…"8" and "Free". The loop tests the list size, so a count of zero
        // or less yields only "Free".
        arrNumbers = new ArrayList<String>();
        int i = 1;

        while (arrNumbers.size() < objLoyality.getNumberOfPunches()) {
            arrNumbers.add("" + i);
            i++;
        }
        arrNumbers.add("Free");

        tvStore.setText(customerName);
        tvLoyalityTile.setText(objLoyality.getTitle());
        tvDesc.setText(objLoyality.getDescription());

        Utils.loadImageWithCache(activity, customerImage, ivIMGURL, pBar);
        Utils.loadImageWithCache(activity, coverImage, ivCover, pBarCover);

        // The adapter reads arrNumbers and objLoyality at bind time, so both must be filled before
        // it is set on the grid.
        adapter = new AdapterLoyality(activity);
        gvList.setAdapter(adapter);

        SystemController.getInstance(activity).gtmPush(activity, "Store Details Loyalty");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        /*set theme Color*/
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
        // The claim-offer background is recoloured in place for shape, gradient and plain colour
        // drawables; any other drawable type keeps its layout colour.
        Drawable llCliamOfferBackground = llCliamOffer.getBackground();
        if (llCliamOfferBackground instanceof ShapeDrawable) {
            ((ShapeDrawable) llCliamOfferBackground).getPaint().setColor(SystemController.getInstance(activity).COLOR_SECONDERY);
        } else if (llCliamOfferBackground instanceof GradientDrawable) {
            ((GradientDrawable) llCliamOfferBackground).setColor(SystemController.getInstance(activity).COLOR_SECONDERY);
        } else if (llCliamOfferBackground instanceof ColorDrawable) {
            ((ColorDrawable) llCliamOfferBackground).setColor(SystemController.getInstance(activity).COLOR_SECONDERY);
        }

    }

    @Override
    protected void onDestroy() {
        // The statics are cleared only while they still point at this instance's adapter and view,
        // so a newer instance that has already replaced them keeps its own references.
        if (adapter == gvList.getAdapter()) {
            adapter = null;
        }
        if (tvStampMe == findViewById(R.id.tvStampMe)) {
            tvStampMe = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the back button's handler, so it finishes with the same slide
        // animation.
        llBack.performClick();
    }
}
