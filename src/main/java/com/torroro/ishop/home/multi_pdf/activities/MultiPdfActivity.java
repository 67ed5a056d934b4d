/*
 * Shows a two-column grid of PDF menu items passed in through the intent and opens a full preview
 * screen when one is tapped. onCreate runs its steps in a fixed order: the list is read first, the
 * RecyclerView is looked up before the adapter is attached to it, and the adapter must exist
 * before setList hands it the list.
 */
package com.torroro.ishop.home.multi_pdf.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import pelveto.interfaces.OnItemClickListener;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.multi_pdf.adapters.MultiPDFAdapter;
import com.torroro.ishop.home.stores.activity.PreviewImagesActivity;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class MultiPdfActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Starts empty so setList still works when the intent carries no list.
     */
    private ArrayList<MenuGalleryItem> pdfList = new ArrayList<>();
    private Toolbar toolbar;
    private AnimatedRecyclerView pdfRecycleView;
    private MultiPDFAdapter multiPDFAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_pdf);
        getExtraData();
        init();
        setUpToolbar();
        setListeners();
        setUpRecycleView();
        setList();
    }

    private void setListeners() {

    }

    private void getExtraData() {
        if (getIntent().hasExtra("multiPdfList")){
            pdfList = getIntent().getParcelableArrayListExtra("multiPdfList");
        }
    }

    private void init() {
        pdfRecycleView = findViewById(R.id.rv_pdf_list);
    }

    private void setUpToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title text comes from the base activity's translation lookup.
        toolbar.setTitle(getTranslationByKey("multiPdfTitle"));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The background uses the app theme colour from SystemController; title and subtitle are
        // white against it.
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_new);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not just the home arrow, closes the screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void setUpRecycleView(){
        multiPDFAdapter = new MultiPDFAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        pdfRecycleView.setLayoutManager(gridLayoutManager);
        pdfRecycleView.setAdapter(multiPDFAdapter);
        // Adds a bounce effect when the vertical list is pulled past its ends.
        OverScrollDecoratorHelper.setUpOverScroll(pdfRecycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }


    private void setList(){
        multiPDFAdapter.updateList(pdfList);
    }


    @Override
    public void onItemClick(View view, int position) {
        //start new activity to view images in full(size)
        Intent intent = new Intent(MultiPdfActivity.this, PreviewImagesActivity.class);
        // Sends the adapter's current list, not pdfList, together with the tapped position.
        intent.putExtra("images", multiPDFAdapter.getPdfList());
        intent.putExtra("position", position);
        startActivity(intent);

    }
}
