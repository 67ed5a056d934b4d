/*
 * Shows the text of the "terms" extra under a themed toolbar with an up arrow. Views are bound by
 * ButterKnife, which fills the annotated fields through OfferTermsActivity_ViewBinding.
 */
package com.torroro.ishop.offers.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;

public class OfferTermsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTerms)
    AppCompatTextView tvTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_terms);
        // Must follow setContentView so the bound views exist, and precede any use of toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is null-checked before the up arrow is enabled.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        // get and add text
        String txt = getIntent().getExtras().getString("terms");
        // A missing "terms" extra leaves the view empty, since setText(null) shows nothing.
        tvTerms.setText(txt);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, including the up arrow, closes the screen through the shared-element
        // transition.
        supportFinishAfterTransition();
        return super.onOptionsItemSelected(item);
    }
}
