/*
 * Shows the customer's loyalty vouchers in a paged, pull-to-refresh list filled from a GET search
 * endpoint. Each onResume and each swipe refresh rebuild the RecyclerView with a fresh empty list
 * and adapter, and call() then fetches page 1. Scrolling near the end makes the endless scroll
 * listener call searchVoucherApiCallLoadMore, which raises pageNumber and fetches the next page.
 * Both requests report to onSuccess or onFailed through GlobalConnection, with this activity as
 * the listener. onSuccess appends the parsed vouchers to the shared modelDatas list that the
 * adapter reads, then toggles the empty label and stops the refresh spinner.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.adapters.LoyaltyMyVouchersAdapter;
import com.torroro.ishop.newLoyalty.adapters.LoyaltyPointsAdapter;
import com.torroro.ishop.newLoyalty.listeners.EndlessRecyclerViewScrollListener;
import com.torroro.ishop.newLoyalty.models.LoyaltyMyVouchersModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyMyVouchersActivity extends BaseActivity implements GlobalConnection.OnConnectionListener, LoyaltyPointsAdapter.OnclickItem {
    RecyclerView loyalityMyVouchersRV;
    SwipeRefreshLayout rlLoyalityMyPoints;

    ProgressBar progressBar;
    GlobalTextView tvIsEmpty;
    Toolbar toolbar;
    LoyaltyMyVouchersAdapter adapter;

    /**
     * Page last requested: call() resets it to 1 and each load-more adds one before building its
     * URL, so after a refresh the next pages fetched are 2, 3, 4 and so on.
     */
    int pageNumber = 1;
    boolean isLastPage = false;
    boolean isLoading = false;
    int conter = 0;
    /**
     * Backing list handed to the adapter; setUpRecyclerView replaces it, so the adapter and
     * onSuccess always share the instance created by the most recent setup.
     */
    List<LoyaltyMyVouchersModel.Datum> modelDatas ;

    EndlessRecyclerViewScrollListener scrollListener;
    LinearLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_my_vouchers);
        init();
        // init has already looked up the views, which is why this line and setUpToolbar must come
        // after it.
        progressBar.setVisibility(View.VISIBLE);
        setUpToolbar();

    }

    private void setUpRefreshlayout(){
        rlLoyalityMyPoints.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops the current items by rebuilding the list and adapter before
                // reloading page 1.
                setUpRecyclerView();
                call();

            }
        } );
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return to the screen, so the list is rebuilt and page 1
        // fetched again each time; setting the refresh listener again replaces the earlier one.
        super.onResume();
        setUpRecyclerView();
        call();
        setUpRefreshlayout();
    }

    private void setUpRecyclerView() {
        modelDatas = new ArrayList<>();
        loyalityMyVouchersRV = (RecyclerView) findViewById(R.id.loyalityMyPointsRV);
        layoutManager = new LinearLayoutManager(context);
        loyalityMyVouchersRV.setLayoutManager(layoutManager);
        adapter = new LoyaltyMyVouchersAdapter(this, modelDatas);
        loyalityMyVouchersRV.setAdapter(adapter);


        // This method runs on every resume and refresh, so the previous listener is removed to
        // keep a single endless listener attached; several attached listeners would each start a
        // load-more.
        if (scrollListener != null) {
            loyalityMyVouchersRV.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page to fetch comes from the activity's pageNumber counter, not from the
                // listener's page value.
                loadNextDataFromApi(page);
            }


        };

        // Adds the scroll listener to RecyclerView
        loyalityMyVouchersRV.addOnScrollListener(scrollListener);

    }

    public void loadNextDataFromApi(int page) {

        searchVoucherApiCallLoadMore();

    }



    void searchVoucherApiCallLoadMore() {
        // Incremented before use, so with pageNumber at 1 after call() the first load-more asks
        // for page 2.
        pageNumber++;

        String url = "https://shop.example/mobileapis//clientapi/loyaltyNew/myVoucher/customer/search?pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(this).getLanguageID();

        GlobalConnection connection = new GlobalConnection(this, this);
        // The "loadMore" tag goes to the connection, but onSuccess does not branch on it and
        // appends exactly as for the first page.
        checkInternetConnection(connection.start(Request.Method.GET, url, null, SystemController.getHeader(),"loadMore"));
        progressBar.setVisibility(View.GONE);

    }


    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(DBController2.getInstance().getTranslation("loyaltyMyPoints"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onSuccess(String tag, String response) {
        tvIsEmpty.setVisibility(View.GONE);

        Gson gson = new GsonBuilder().create();
        LoyaltyMyVouchersModel  loyaltyMyPointsModel = gson.fromJson(response,LoyaltyMyVouchersModel .class);
        // Nothing is appended unless the parsed body holds the nested data list; a response
        // without it still reaches the label and spinner handling below.
        if(loyaltyMyPointsModel  != null && loyaltyMyPointsModel.getData() != null && loyaltyMyPointsModel.getData().getData() != null){
            response.toString();
            // Appending at the end keeps earlier pages, so page 2 results follow page 1 results;
            // notifyDataSetChanged then redraws the whole list.
            modelDatas.addAll(modelDatas.size(), loyaltyMyPointsModel.getData().getData());
            adapter.notifyDataSetChanged();
            tvIsEmpty.setVisibility(View.GONE);

        }

        progressBar.setVisibility(View.GONE);
        isLoading = false;
        // The empty label follows the total list size, not this response, so an empty later page
        // keeps it hidden when earlier pages had items.
        if(modelDatas != null && modelDatas.size() > 0){
            tvIsEmpty.setVisibility(View.GONE);
        }else{
            tvIsEmpty.setVisibility(View.VISIBLE);
        }
        if(rlLoyalityMyPoints.isRefreshing()){
            rlLoyalityMyPoints.setRefreshing(false);
        }

    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        // A failed load-more has already advanced pageNumber, so the next load-more asks for the
        // page after the failed one.
        Toast.makeText(getApplicationContext(),"failed loading data",Toast.LENGTH_SHORT).show();
        if(rlLoyalityMyPoints.isRefreshing()){
            rlLoyalityMyPoints.setRefreshing(false);
        }
    }

    private void call() {
        // Always requests page 1, so load-more starts again from there.
        pageNumber = 1;
        String url = "https://shop.example/mobileapis//clientapi/loyaltyNew/myVoucher/customer/search?pageNumber=1&languageId=" + SystemController.getInstance(this).getLanguageID();

        GlobalConnection connection = new GlobalConnection(this, this);
        checkInternetConnection(connection.start(Request.Method.GET, url, null, SystemController.getHeader(),""));
        progressBar.setVisibility(View.GONE);

    }


    @Override
    public void onclick(String tag, String id) {


    }

    public void init(){
        // Looks up every view the activity uses; onCreate calls it right after setContentView and
        // before anything touches these fields.
        loyalityMyVouchersRV = (RecyclerView) findViewById(R.id.loyalityMyPointsRV);
        rlLoyalityMyPoints = (SwipeRefreshLayout)findViewById(R.id.rlLoyalityMyPoints);
        tvIsEmpty = (GlobalTextView)findViewById(R.id.tvIsEmpty);
        progressBar = (ProgressBar)findViewById(R.id.pBarLMP);
        toolbar = (Toolbar)findViewById(R.id.loyalityMyPointsToolbar);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        {
            // Any selected item, not only the home arrow, goes back before the base class also
            // handles it.
            onBackPressed();
            return super.onOptionsItemSelected(item);
        }
    }


}
