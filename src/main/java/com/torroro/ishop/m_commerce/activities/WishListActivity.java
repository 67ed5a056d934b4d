/*
 * Shows the user's favourite products, fetched from the web service and filtered by the text in
 * the search box, in an animated list. onCreate finds the views, wires the click and keyboard
 * listeners and builds the adapter before the first fetch, because getListFavourit reads the
 * adapter's count. Taps reach onItemClick through the adapter: the heart icon deletes a favourite
 * and then fetches the list again, while a card opens AddToCartActivity. Coming back from that
 * screen fetches the list again, and every fetch sends the current search text.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.WishListAdapter;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class WishListActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    private ImageView backImageView;
    private Toolbar toolbar;
    private LinearLayout headerHolderLinear, emptyMessage;
    private AnimatedRecyclerView wishListRecycleView;
    private WishListAdapter wishListAdapter;
    private ImageView searchImageView;
    private EditText searchEditText;
    /**
     * Starts empty and is overwritten from the search box just before each online request, so it
     * always holds the filter last sent.
     */
    String searchText = "";
    /**
     * Request code for the product details screen; onActivityResult compares against it to decide
     * whether to reload.
     */
    int PRODUCT_DETAILS_RESULTS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);

        // Order matters: init must find the views before listeners, colors and the hint touch
        // them, and setUpRecycleView must create the adapter before getListFavourit reads its item
        // count.
        init();
        setListener();
        setDynamicColors();
        setUpRecycleView();
        getListFavourit();
        setDynamicSentences();
    }

    private void setDynamicSentences() {
        // The hint is the translated word for "search" followed by an ellipsis.
        searchEditText.setHint(DBController2.getInstance().getTranslation("search") + "...");
    }

    /**
     * Toggles the search box. Hiding it clears the text and reloads, so the unfiltered list comes
     * back; showing it starts no fetch until the keyboard search action fires.
     */
    private void handleSearchVisibility() {
        if (searchEditText.getVisibility() == View.VISIBLE) {
            AnimationsUtils.slideOutRightAnimation(searchEditText);
            searchImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search_new2));
            // Cleared before the reload so the request below carries an empty filter.
            searchEditText.setText("");
            getListFavourit();

        } else {
            AnimationsUtils.slideInFromLeftAnimation(searchEditText);
            searchImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_map_new));

        }
    }

    private void getListFavourit() {
        // Uses the count the adapter already has, so the empty message reflects the old list until
        // the response arrives.
        emptyMessage.setVisibility(wishListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

        if (Utils.isInternetConnected(WishListActivity.this)) {
            hideNoInternetConnection();
            // Read at call time, so the search action, a reload after deletion and a return from
            // product details all keep the current filter.
            searchText = searchEditText.getText().toString();

            webServiceApis.getFavouritCatalog(searchText, SystemController.getInstance(this).getLanguageID(), new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    if (object != null) {
                        // Closes the state dialog, including the loading one that deletefavorite
                        // opens before reloading.
                        stateDialog.dismiss();
                        List favouritesList = new ArrayList<>();
                        // The response is copied into a fresh list and passed with false, so it
                        // replaces the adapter's contents rather than appending.
                        favouritesList.addAll((List) object);

                        wishListAdapter.updateList(favouritesList, false);
                        emptyMessage.setVisibility(wishListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        // A null response is treated as an empty wish list.
                        wishListAdapter.clearList();
                        emptyMessage.setVisibility(wishListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

                    }

                }

                @Override
                public void onFailure(String errorMessage) {
                    showStateDialog(State_Failure, errorMessage);

                    // Clears the footer flag and redraws so no loading row stays after a failure.
                    wishListAdapter.removeLoadingProgressFooter();
                    wishListAdapter.notifyDataSetChanged();
                    if (wishListAdapter.getItemCount() <= 0)
                        showStateDialog(State_Failure, errorMessage);
                }
            });
        } else {
            // Offline: no request is made and the adapter keeps whatever it last showed.
            showNoInternetConnectionWithoutRetry();
        }
    }

    private void setDynamicColors() {
        headerHolderLinear.setBackgroundColor(THEME_COLOR);
    }

    private void init() {
        backImageView = (ImageView) findViewById(R.id.img_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        headerHolderLinear = (LinearLayout) findViewById(R.id.ll_header_holder);
        wishListRecycleView = (AnimatedRecyclerView) findViewById(R.id.rv_wishList);
        emptyMessage = (LinearLayout) findViewById(R.id.empty_message);
        searchImageView = (ImageView) findViewById(R.id.img_search);
        searchEditText = (EditText) findViewById(R.id.edt_search);
    }

    private void setListener() {
        backImageView.setOnClickListener(this);
        searchImageView.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search key triggers a fetch; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getListFavourit();
                    return true;
                }
                return false;
            }
        });
    }

    private void setUpRecycleView() {
        // The activity is passed both as context and as the item listener, so row taps arrive in
        // onItemClick.
        wishListAdapter = new WishListAdapter(this, this, THEME_COLOR);
        wishListRecycleView.setLayoutManager(new LinearLayoutManager(this));

        wishListRecycleView.setAdapter(wishListAdapter);
        // Adds an overscroll effect on vertical drags.
        OverScrollDecoratorHelper.setUpOverScroll(wishListRecycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                handleSearchVisibility();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.img_like:
                // Deletion goes by the item's cart catalog id, not by its list position.
                int cartCatalogId = wishListAdapter.getProductcartCatalogId(position);
                deletefavorite(cartCatalogId);

                break;

            case R.id.cv_item:
                // Passes the product id, the catalog id under "productIdDelete" and a "wish" flag
                // of "true"; started for a result so the list reloads on return.
                Intent productDetailsIntent = new Intent(this, AddToCartActivity.class);
                productDetailsIntent.putExtra("product_id", wishListAdapter.getProductId(position));
                productDetailsIntent.putExtra("productIdDelete", wishListAdapter.getProductcartCatalogId(position));
                productDetailsIntent.putExtra("wish", "true");
                startActivityForResult(productDetailsIntent, PRODUCT_DETAILS_RESULTS);
                break;
        }
    }

    private void deletefavorite(int cartCatalogId) {
        if (Utils.isInternetConnected(this)) {
            // The loading dialog stays up until the success callback dismisses it.
            showStateDialog(State_Loading);
            webServiceApis.deleteFavorite(cartCatalogId, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    stateDialog.dismiss();
                    // After a delete the list is fetched again instead of removing the row
                    // locally, so the display matches the server.
                    getListFavourit();
                }

                @Override
                public void onFailure(String errorMessage) {
                    showStateDialog(State_Failure, errorMessage);
                }
            });
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, so changes made on the details screen are shown.
        if (requestCode == PRODUCT_DETAILS_RESULTS)
            getListFavourit();
    }

}
