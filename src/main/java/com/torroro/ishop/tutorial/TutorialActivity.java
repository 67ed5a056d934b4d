/*
 * A tutorial screen that pages through TutorialAdapter's eight fragments with a worm-animated
 * indicator. The position field mirrors the visible page: swipes update it via onPageSelected, and
 * the arrow handlers change it by one and then move the pager. The Done button shows only on the
 * last page, index 7. Skip and Done both record that the tutorial was seen, close this screen and
 * open ActivityLanding, while the back key is ignored.
 */
package com.torroro.ishop.tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;
import com.torroro.ishop.landing.activities.ActivityLanding;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.squareup.picasso.Picasso;

public class TutorialActivity extends AppCompatActivity {

    @BindView(R.id.vpTutorial)
    ViewPager vpTutorial;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView indicator;

    @BindView(R.id.btnDone)
    AppCompatButton btnDone;

    @BindView(R.id.btnSkip)
    AppCompatButton btnSkip;

    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;

    @BindView(R.id.tutorial_background)
    AppCompatImageView tutorialBackground;
    /**
     * Index of the current page, 0 to 7, kept in step by both onPageSelected and the arrow
     * handlers.
     */
    private int position =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        ButterKnife.bind(this);

        TutorialAdapter tutorialAdapter = new TutorialAdapter(this);
        vpTutorial.setAdapter(tutorialAdapter);
        indicator.setViewPager(vpTutorial);
        indicator.setAnimationType(AnimationType.WORM);
        vpTutorial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TutorialActivity.this.position = position;
                // 7 is the last index because the adapter reports 8 pages, so both numbers must
                // change together.
                if (position >= 7){
                    btnDone.setVisibility(View.VISIBLE);
                }else {
                    btnDone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // set it's properties
        btnSkip.setTextColor(Color.parseColor("#ff0000"));
        btnDone.setTextColor(Color.parseColor("#ff0000"));
        btnSkip.setTextSize(16.0f);
        btnDone.setTextSize(16.0f);

        // Looks up the background by name; getIdentifier returns 0 if no such drawable exists.
        int resID = getResources().getIdentifier("tutorial_background", "drawable", getPackageName());
        Picasso.with(this).load(resID).fit().into(tutorialBackground);

        // Button labels come from the translation store under the skipTut and doneTut keys.
        btnSkip.setText(DBController2.getInstance().getTranslation("skipTut"));
        btnDone.setText(DBController2.getInstance().getTranslation("doneTut"));
        indicator.setSelectedColor(SystemController.getInstance(this).COLOR_THEME);

    }

    @OnClick(R.id.ivTutorialPrevious)
    void previous(){
        // Hides Done at once; on page 0 the position stays 0 and the pager does not move.
        btnDone.setVisibility(View.GONE);
        if (this.position > 0){
            this.position--;
        }
        vpTutorial.setCurrentItem(this.position,true);
    }

    @OnClick(R.id.ivTutorialNext)
    void next(){
        // Clamps at 7: on the last page, next leaves position at 7 and only shows Done, while from
        // page 3 it moves to page 4.
        if (this.position < 7){
            this.position++;
        }else {
            btnDone.setVisibility(View.VISIBLE);
        }

        vpTutorial.setCurrentItem(this.position,true);
    }

    @OnClick({R.id.btnSkip, R.id.btnDone})
    void skip(){
        // Writes startTutorial as false with apply(), which saves in the background without
        // blocking the click.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean("startTutorial", false)
                .apply();

        // finish() only schedules the close, so the landing activity can still be started from
        // this context.
        finish();
        Intent intent = new Intent(this, ActivityLanding.class);
        startActivity(intent);
    }

    /**
     * Back is swallowed; leaving through the buttons is what writes the startTutorial flag.
     */
    @Override
    public void onBackPressed() {
    }
}
