/*
 * Lists loyalty point entries fetched page by page from the loyalty search endpoint. onCreate
 * binds the views, sets up the toolbar, pull-to-refresh and list, then sends the first request.
 * Scrolling to the end and pulling to refresh both go through call(), which sends a request for
 * pageNumber only when none is pending and the last page has not been reached. onSuccess appends
 * the page's entries to the list shared with the adapter, advances pageNumber and clears the
 * pending flag, which onFailed also clears. Tapping an entry opens that store's loyalty history.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.adapters.LoyaltyPointsAdapter;
import com.torroro.ishop.newLoyalty.models.searchByCustomerModels.SearchByCustomerModel1;
import com.torroro.ishop.newLoyalty.models.searchByCustomerModels.SearchByCustomerModel2;
import com.torroro.ishop.newLoyalty.models.searchByCustomerModels.SearchByCustomerModelData;
import com.eyeem.recyclerviewtools.LoadMoreOnScrollListener;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own network listener and as the adapter's click listener, so responses and taps both
 * arrive at the methods below.
 */
public class ActivityLoyalityPoints extends BaseActivity implements GlobalConnection.OnConnectionListener, LoyaltyPointsAdapter.OnclickItem {

    @BindView(R.id.loyalityPointsRV)
    RecyclerView loyalityPointsRV;
    @BindView(R.id.pBarLP)
    ProgressBar progressBar;
    @BindView(R.id.loyalityPointsToolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLoyalityPoints)
    SwipeRefreshLayout rlLoyalityPoints;
    @BindView(R.id.tvIsEmpty)
    GlobalTextView tvIsEmpty;
    /**
     * Page of the next request, starting at 1; onSuccess advances it after every response, so page
     * 1's success makes the next call ask for page 2.
     */
    int pageNumber = 1;
    /**
     * Taken from each parsed response; once true, call() sends nothing more and only stops the
     * spinners.
     */
    boolean isLastPage = false;
    /**
     * True from sending a request until its onSuccess or onFailed, so scroll or refresh events in
     * between send no second request.
     */
    boolean isLoading = false;
    /**
     * Total count reported by the last response that carried data.
     */
    int conter = 0;

LoyaltyPointsAdapter adapter;
/**
 * Backing list handed to the adapter; onSuccess appends to it in place and notifies the adapter,
 * so the list object must not be replaced.
 */
List<SearchByCustomerModelData> modelDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyality_points);
        ButterKnife.bind(this);
        // Stays visible until the first request ends or call() declines to send it.
        progressBar.setVisibility(View.VISIBLE);
        setUpToolbar();
        setUpRefreshlayout();
        setUpRecyclerView();
        call();

        loyalityPointsRV.addOnScrollListener(new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                progressBar.setVisibility(View.VISIBLE);

                // Passes the same guard in call(), so a scroll while a page loads or after the
                // last page only hides the spinner again.
                call();
            }
        }));
    }

    private void setUpRefreshlayout() {
        rlLoyalityPoints.setColorSchemeColors(SystemController.getInstance(this).COLOR_THEME);
        rlLoyalityPoints.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressBar.setVisibility(View.VISIBLE);

                // Loaded entries and pageNumber are kept, so a pull fetches the next page rather
                // than page 1; after the last page it just stops the refresh spinner.
                if (modelDatas.size() == 0) {
                    modelDatas.clear();
                    adapter.notifyDataSetChanged();
                }

                call();

            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Title comes from the translation stored under "loyaltyPoints".
            ab.setTitle(DBController2.getInstance().getTranslation("loyaltyPoints"));
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
    }

    private void setUpRecyclerView() {
        modelDatas = new ArrayList<>();
        adapter = new LoyaltyPointsAdapter(modelDatas, this, this);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        loyalityPointsRV.setLayoutManager(manager);
        loyalityPointsRV.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, is handled as Back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Opened with "isHome" set, Back starts the main tab holder with "isReOpen" and finishes
        // this screen instead of popping it.
        if (getIntent().getBooleanExtra("isHome", false)) {
            startActivity(new Intent(context, TabActivityMainHolder.class).putExtra("isReOpen", true));
            finish();
        } else {
            super.onBackPressed();
        }

    }

    private void call() {

        // Both flags must be false; a pending request or a reached last page skips the request and
        // stops both spinners.
        if (!isLastPage && !isLoading) {
            isLoading = true;
            checkInternetConnection(new GlobalConnection(this, this).start(Request.Method.GET, "https://api.loyalty.example/mobileapis/clientapi/loyaltyNew/search?pageNumber=" + pageNumber +"&languageId="+SystemController.getInstance(this).getLanguageID(), null, SystemController.getHeader(), ""));
        } else {
            rlLoyalityPoints.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSuccess(String tag, String response) {
        tvIsEmpty.setVisibility(View.GONE);

        // Advanced before parsing, so even a response without data moves on to the next page.
        pageNumber = pageNumber + 1;
        SearchByCustomerModel1 model = new GsonBuilder().create().fromJson(response, SearchByCustomerModel1.class);

        if (model != null && model.getData() != null && model.getData().getData() != null) {
            SearchByCustomerModel2 data = model.getData();
            isLastPage = data.isIsLastPage();
            conter = data.getCount();
            for (int i = 0; i < data.getData().size(); i++) {
                modelDatas.add(data.getData().get(i));
            }

            // No more pages will come, so the adapter's footer is dropped.
            if (isLastPage) {
                adapter.removeFooter();
            }


            adapter.notifyDataSetChanged();

        } else {
            tvIsEmpty.setVisibility(View.VISIBLE);
        }
        rlLoyalityPoints.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        isLoading = false;

        // Empty text follows the whole list, not this page: with 20 entries loaded, a page without
        // data still leaves it hidden.
        if (modelDatas != null && modelDatas.size() > 0) {
            tvIsEmpty.setVisibility(View.GONE);
        } else {
            tvIsEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        // pageNumber only advances on success, so clearing the flag lets the next scroll or
        // refresh retry the same page.
        isLoading = false;
        rlLoyalityPoints.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onclick(String storeID, String storeName) {
        // Passes the tapped entry's store id and name under "store_id" and "storeName".
        Intent intent = new Intent(this, LoyaltyHistoryActivity.class);
        intent.putExtra("store_id", storeID);
        intent.putExtra("storeName", storeName);
        startActivity(intent);

    }
}
