/*
 * Builds the About menu screen: four translated, bold rows (about us, terms, help, contact us)
 * under a themed header, and gives each row a click action. About us opens NewAboutUsActivity with
 * an API path and a title in the intent, and terms logs an analytics event and opens a web page.
 * Help and contact us check connectivity first. When online they open their screen; when offline
 * they show the shared no-connection view, whose try-again button replays the same click. Back,
 * from the header button or the system key, finishes the activity with a slide animation.
 */
package com.torroro.ishop.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;

public class ActivityAbout extends BaseActivity {

    /**
     * These translated labels are kept as fields because the about-us and help click handlers pass
     * them on as the next screen's title, after onCreate has returned.
     */
    private String ccAboutUs, ccHelp;
    private LinearLayout llBack, llHelp;
    /**
     * The four row icons, tinted with the theme colour at the end of onCreate.
     */
    private AppCompatImageView aboutUsImage, termsImage, helpImage, contactUsImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about);
        TextView tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        LinearLayout llShare = (LinearLayout) findViewById(R.id.llShare);
        LinearLayout toolbar = findViewById(R.id.toolbar);

        // The share button is hidden here; INVISIBLE keeps its space in the layout, so the header
        // title does not shift.
        llShare.setVisibility(View.INVISIBLE);

        LinearLayout llAboutUs = (LinearLayout) findViewById(R.id.llAboutUs);
        LinearLayout llTerms = (LinearLayout) findViewById(R.id.llTerms);


        llHelp = (LinearLayout) findViewById(R.id.llHelp);
        final LinearLayout llContactUs = (LinearLayout) findViewById(R.id.llContactUs);

        aboutUsImage = (AppCompatImageView) findViewById(R.id.aboutUsImage);
        termsImage = (AppCompatImageView) findViewById(R.id.termsImage);
        helpImage = (AppCompatImageView) findViewById(R.id.helpImage);
        contactUsImage = (AppCompatImageView) findViewById(R.id.contactUsImage);


        TextView tvAboutUs = (TextView) findViewById(R.id.tvAboutUs);
        TextView tvTerms = (TextView) findViewById(R.id.tvTerms);
        TextView tvHelp = (TextView) findViewById(R.id.tvHelp);
        TextView tvContactUs = (TextView) findViewById(R.id.tvContactUs);


// Bold
        tvAboutUs.setTypeface(SystemController.getInstance(this).getFontTypeFace("Aileron-Bold.otf"));
        tvTerms.setTypeface(SystemController.getInstance(this).getFontTypeFace("Aileron-Bold.otf"));
        tvHelp.setTypeface(SystemController.getInstance(this).getFontTypeFace("Aileron-Bold.otf"));
        tvContactUs.setTypeface(SystemController.getInstance(this).getFontTypeFace("Aileron-Bold.otf"));

        //Translations
        String ccAbout = DBController2.getInstance().getTranslation("about");
        // Labels come from the translation store by key rather than from string resources; the
        // header uses the "about" key and the first row uses "aboutUs".
        ccAboutUs = DBController2.getInstance().getTranslation("aboutUs");
        String ccTerms = DBController2.getInstance().getTranslation("termsAndConditions");
        ccHelp = DBController2.getInstance().getTranslation("help");
        String ccContactUs = DBController2.getInstance().getTranslation("contactUs");

        tvAboutUs.setText(ccAboutUs);
        tvHelp.setText(ccHelp);
        tvTerms.setText(ccTerms);
        tvContactUs.setText(ccContactUs);
        tvHeaderTitle.setText(ccAbout);


        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs the tap under the "Aboutus" event name, then launches the content screen.
                SystemController.getInstance(ActivityAbout.this).gtmPush(ActivityAbout.this, "Aboutus");


                Intent next = new Intent(ActivityAbout.this, NewAboutUsActivity.class);
                // The target screen gets the endpoint path to load and the translated title for
                // its header; the receiving side reads both extras by key, so the names must match
                // there.
                next.putExtra("apiname", "appAccount/settings/aboutus");
                next.putExtra("title", ccAboutUs);
                startActivity(next);
                // Must come after startActivity to replace the default transition with a slide
                // from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        llTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SystemController.getInstance(ActivityAbout.this).gtmPush(ActivityAbout.this, "Terms&Conditions");

                // The terms page is a fixed web address opened through SystemController, with no
                // connectivity check first.
                SystemController.getInstance(ActivityAbout.this).openWebsite("http://company.example/privacy/terms.html");

            }
        });

        llHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When online, the shared no-connection view is called with false and the help
                // screen opens. When offline, it is called with true and its try-again text is
                // rebound to repeat this click, so the check runs again on each retry.
                if (SystemController.getInstance(ActivityAbout.this).isInternetAvailable(ActivityAbout.this)) {
                    SystemController.getInstance(ActivityAbout.this).showNoconnectionError(TabActivityMainHolder.tabHost, null, false, 0.08f, 0.79999995f);
                    Intent next = new Intent(ActivityAbout.this, NewHelpActivity.class);
                    next.putExtra("title", ccHelp);
                    startActivity(next);
                } else {
                    SystemController.getInstance(ActivityAbout.this).showNoconnectionError(TabActivityMainHolder.tabHost, null, true, 0.08f, 0.79999995f);
                    // The try-again text lives in the tab host's view tree, not in this activity's
                    // layout, so it is found through the static tabHost.
                    TextView tvTryAgain = TabActivityMainHolder.tabHost.findViewById(R.id.tvTryAgain);
                    tvTryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // performClick re-enters this listener, so a retry either opens help
                            // or shows the error and rebinds the same handler again.
                            llHelp.performClick();
                        }
                    });
                }

            }
        });

        // Back finishes this activity and slides the screens in the opposite direction to the one
        // used when screens open.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityAbout.this.finish();
                ActivityAbout.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });


        llContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as help: online passes false and opens the form, offline passes
                // true and rebinds try-again; the analytics event is logged only on the online
                // path.
                if (SystemController.getInstance(ActivityAbout.this).isInternetAvailable(ActivityAbout.this)) {
                    SystemController.getInstance(ActivityAbout.this).showNoconnectionError(TabActivityMainHolder.tabHost, null, false, 0.08f, 0.79999995f);

                    SystemController.getInstance(ActivityAbout.this).gtmPush(ActivityAbout.this, "ContactUs");

                    Intent next = new Intent(ActivityAbout.this, ActivityContactUS.class);
                    startActivity(next);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    SystemController.getInstance(ActivityAbout.this).showNoconnectionError(TabActivityMainHolder.tabHost, null, true, 0.08f, 0.79999995f);
                    TextView tvTryAgain = TabActivityMainHolder.tabHost.findViewById(R.id.tvTryAgain);
                    tvTryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            llContactUs.performClick();
                        }
                    });
                }
            }
        });


        //Colors
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        // Theme and background colours are read from SystemController at creation time, and the
        // four icons get the theme colour as a tint filter.
        findViewById(R.id.fragment_mainLayout).setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
        aboutUsImage.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        termsImage.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        helpImage.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        contactUsImage.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
    }


    @Override
    public void onBackPressed() {
        // Sends the system back key through the header button, so both exits share the same finish
        // and animation.
        llBack.performClick();
    }
}
