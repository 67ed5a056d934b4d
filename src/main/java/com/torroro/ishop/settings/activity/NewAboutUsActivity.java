package com.torroro.ishop.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.settings.async.AsyncAbout;

import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

/**
 * About us: the server's page text (extra "apiname", e.g. appAccount/settings/aboutus) in the app's
 * language, under the title of extra "title". Extra "isHome": opened from a tab or the home screen, so
 * it leaves without the slide-back animation.
 */
public class NewAboutUsActivity extends BaseActivity {

    private boolean isHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_html);

        isHome = getIntent().getBooleanExtra("isHome", false);
        TextView tvTitle = findViewById(R.id.tvHeaderTitle);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvTitle.setTypeface(SystemController.getInstance(this).getFontTypeFace("Aileron-Bold.otf"));
        TextView tvHtml = findViewById(R.id.tvHtml);
        tvHtml.setTypeface(SystemController.getInstance(this).getFontTypeFace("Aileron-Regular.otf"));
        findViewById(R.id.llShare).setVisibility(View.INVISIBLE);
        findViewById(R.id.toolbar).setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        findViewById(R.id.main).setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
        LinearLayout llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener(v -> onBackPressed());

        checkInternetConnection(new AsyncAbout(tvHtml, this, getIntent().getStringExtra("apiname"),
                "?languageId=" + SystemController.getInstance(this).getLanguageID()));
    }

    @Override
    public void onBackPressed() {
        finish();
        if (!isHome) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
