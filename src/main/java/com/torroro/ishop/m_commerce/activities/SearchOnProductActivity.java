/*
 * Screen where the user types a search key or picks a previous one, and the chosen key is handed
 * back to the calling activity as a result. onCreate binds the views, fades them in, fills
 * translated texts, wires listeners, loads the stored search history and shows it through a
 * LastSearchesAdapter. The keyboard search action and a tap on a history row both end in
 * passSearchKeyToPrevScreen. It rewrites the stored history from the adapter and returns RESULT_OK
 * with the key, while back returns RESULT_CANCELED.
 */
package com.torroro.ishop.m_commerce.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.system.BaseActivity;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.AnimationsUtils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.LastSearchesAdapter;
import com.torroro.ishop.m_commerce.models.LastSearchCategoryObject;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SearchOnProductActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener
{

    private ImageView backImageView;
    private GlobalTextView titleTextView;
    private EditText searchKeyEditText;
    private AnimatedRecyclerView lastSearchesRecycle;
    private LastSearchesAdapter lastSearchesAdapter;
    private LastSearchCategoryObject lastSearchCategoryObject;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_catalogs_search);
        init();
        handleViewsAnimation();
        fillSentences();
        setListeners();
        // The history must be loaded before setUpRecycleView, which reads lastSearchCategoryObject
        // to build the adapter.
        lastSearchCategoryObject = LastSearchCategoryObject.getLastSearchesObject(SearchOnProductActivity.this);
        setUpRecycleView();

    }

    private void init()
    {
        backImageView = (ImageView) findViewById(R.id.img_back);
        titleTextView = (GlobalTextView) findViewById(R.id.tv_title);
        searchKeyEditText = (EditText) findViewById(R.id.edt_search_key);
        lastSearchesRecycle = (AnimatedRecyclerView) findViewById(R.id.rv_last_searches);
    }

    private void handleViewsAnimation()
    {
        AnimationsUtils.alphaAnimation(findViewById(R.id.toolbar_holder), AnimationsUtils.durationLong);
        AnimationsUtils.alphaAnimation(findViewById(R.id.cv_search_holder), AnimationsUtils.durationLong);
        AnimationsUtils.alphaAnimation(findViewById(R.id.tv_last_search_title), AnimationsUtils.durationLong);
    }

    private void fillSentences()
    {
        titleTextView.setText(DBController2.getInstance().getTranslation("search"));
        searchKeyEditText.setHint(DBController2.getInstance().getTranslation("search"));
    }

    private void setListeners()
    {
        backImageView.setOnClickListener(this);
        // lastSearchesAdapter is still null when this listener is set; it is assigned later in
        // onCreate, before any editor action can reach the callback.
        searchKeyEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard search action adds the typed text and returns the result;
                // returning true consumes that action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    lastSearchesAdapter.addNewSearchKey(getTextFromEditText(searchKeyEditText));
                    passSearchKeyToPrevScreen();
                    return true;
                }
                // Other editor actions are left for the default handling.
                return false;
            }
        });
    }

    private void setUpRecycleView()
    {

        lastSearchesAdapter = new LastSearchesAdapter(lastSearchCategoryObject.getSearchesList(), this);
        lastSearchesRecycle.setLayoutManager(new LinearLayoutManager(this));
        lastSearchesRecycle.setAdapter(lastSearchesAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(lastSearchesRecycle, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    private void passSearchKeyToPrevScreen()
    {
        // The stored history is deleted and then saved again from the adapter's list, so the saved
        // copy matches what the adapter holds after the new key was added or moved.
        LastSearchCategoryObject.deleteLastSearches(SearchOnProductActivity.this);
        lastSearchCategoryObject.setSearchList(lastSearchesAdapter.getLasFifteenSearches());
        lastSearchCategoryObject.saveLastSearches(this, lastSearchCategoryObject);
        Intent intent = new Intent();
        // The caller reads the extra "searchName", taken from index 0 of the adapter, so both the
        // typing path and the tapping path depend on the adapter putting the chosen key at index 0
        // first.
        intent.putExtra("searchName", lastSearchesAdapter.getSearchKey(0));
        setResult(Activity.RESULT_OK, intent);
        SearchOnProductActivity.this.finish();
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Passes the tapped row's position to the adapter before the result is built, because
        // passSearchKeyToPrevScreen always reads index 0.
        lastSearchesAdapter.setSearchKeyToFirstIndex(position);
        passSearchKeyToPrevScreen();
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.img_back)
            onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        // Back returns no extra, so the caller can tell a cancel apart from a chosen key by the
        // result code alone.
        setResult(RESULT_CANCELED);
        finish();
    }
}
