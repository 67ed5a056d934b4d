/*
 * Lists the stores of one category in a two-column grid. It loads pages from the store search
 * service as the user scrolls and restarts from page 1 on pull-to-refresh. onCreate, the scroll
 * listener and onRefresh all go through call(), which is guarded by isLoading and isLastPage,
 * waits for a location from MyLocationManager and then sends a GET. The reply reaches onSuccess or
 * onFailed, which append the page, advance nearbyPageNumber and clear the loading flag. Tapping a
 * store opens its details for a result, and an OK result flips that store's favorite and like
 * count in place.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.connections.GlobalConnection;
import pelveto.system.BaseActivity;
import pelveto.system.OnItemClickListener;
import pelveto.system.SystemController;
import pelveto.utils.Constants;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.system.managers.MyLocationManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.NewStoreDetilsStoresAdapter;
import com.torroro.ishop.home.stores.classes.NewStoreDetailsStoresModels.NewStoreDetailsStoresDataModel;
import com.torroro.ishop.home.stores.classes.NewStoreDetailsStoresModels.NewStoreDetailsStoresModel1;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.eyeem.recyclerviewtools.LoadMoreOnScrollListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class ActivityNewStoreDetilsStores extends BaseActivity implements GlobalConnection.OnConnectionListener,
        OnItemClickListener<NewStoreDetailsStoresDataModel>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, through
     * ActivityNewStoreDetilsStores_ViewBinding, and are null before that call.
     */
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.tvCategory)
    AppCompatTextView tvCategory;
    @BindView(R.id.rvStores)
    RecyclerView rvStores;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;

    GlobalConnection connection;
    String loc, param;

    /**
     * Passed to the adapter when it is created; each change here is followed by a notify call on
     * the adapter.
     */
    List<NewStoreDetailsStoresDataModel> dataModels = new ArrayList<>();
    NewStoreDetilsStoresAdapter adapter;
    String languageID;
    String catgoryID;
    @BindView(R.id.tvEmpty)
    GlobalTextView tvEmpty;
    /**
     * Read in onCreate but not used to build requests; queries use the position delivered by
     * MyLocationManager instead.
     */
    Location myLocation;
    SystemLocationManager locationManager;
    private static LatLng latLng;
    private MyLocationManager myLocationManager;
    /**
     * The next page to request, starting at 1; it advances only after a successful, non-empty
     * page.
     */
    int nearbyPageNumber = 1;
    /**
     * Set from the server's flag, or when a later page comes back empty; it blocks call() until
     * onRefresh clears it.
     */
    boolean isLastPage = false;
    /**
     * True from the moment call() asks for a location until onSuccess or onFailed; it stops page
     * requests from overlapping.
     */
    boolean isLoading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_store_detils_stores);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        llCategory.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        app_bar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        checkToken();
        // A missing categoryId leaves catgoryID null, and call() then fails at catgoryID.equals.
        catgoryID = getIntent().getExtras().getString("categoryId");
        tvCategory.setText(getIntent().getExtras().getString("categoryName"));
        locationManager = new SystemLocationManager(this);
        myLocation = locationManager.getLocationOrDefault();
        languageID = SystemController.getInstance(this).getLanguageID();

        connection = new GlobalConnection(this, this);
        adapter = new NewStoreDetilsStoresAdapter(dataModels);
        rvStores.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.setOnItemClickListener(this);
        rvStores.setAdapter(adapter);
        // onLoadMore fires as the grid nears its end; call() ignores it while a page is loading or
        // after the last page.
        rvStores.addOnScrollListener(new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                call();
            }
        }));
        swipe_container.setColorSchemeColors(SystemController.getInstance(this).COLOR_THEME);
        swipe_container.setOnRefreshListener(this);

        call();
    }

    /**
     * When neither flag blocks, each call makes a new MyLocationManager and sends the request from
     * its callback; otherwise the method only stops the refresh spinner, which is what a
     * pull-to-refresh during a load gets.
     */
    private void call() {
        if (!isLastPage && !isLoading) {
            // The request is built only once a location arrives, but isLoading is set before the
            // location is requested, so further scrolls wait for this request.
            isLoading = true;
            myLocationManager = new MyLocationManager(this, this, new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double lat, Double lang) {
                    latLng = new LatLng(lat, lang);
                    adapter.showProgress();
                    isLoading = true;
                    loc = "&longitude=" + latLng.longitude + "&latitude=" + latLng.latitude;
                    // Example: with languageID "1", latitude 10.5, longitude 20.25, category "0"
                    // and page 2, param becomes
                    // ?languageId=1&longitude=20.25&latitude=10.5&categoryId=-1&pageNumber=2&name=
                    // because category "0" is sent as -1 and name is left empty.
                    param = new StringBuilder().append("?languageId=").append(languageID).append(loc).append("&categoryId=").append(catgoryID.equals("0") ? "-1" : catgoryID).append("&pageNumber=").append(nearbyPageNumber).append("&name=").toString();
                    SharedPreferences preferences = PreferenceManager
                            .getDefaultSharedPreferences(context);

                    // The distance unit comes from the default shared preferences and falls back
                    // to km, adding for example &distanceUnit=km.
                    param += "&" + "distanceUnit" + "=" + preferences.getString("SelectedDistanceUnit", "km");
                    // The reply comes back through the connection listener to onSuccess or
                    // onFailed.
                    checkInternetConnection(connection.start(Request.Method.GET, "https://app.example/mobileapis/clientapi/store/search" + param, null, SystemController.getHeader(), ""));

                }
            });

        } else {
            swipe_container.setRefreshing(false);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the home-up arrow enabled in onCreate, acts as back.
        super.onBackPressed();

        return true;
    }

    @Override
    public void onSuccess(String connectionTag, String result) {
        // Removes the progress footer that locationReceived showed.
        adapter.hideProgress();
        Gson gson = new GsonBuilder().create();
        NewStoreDetailsStoresModel1 model = gson.fromJson(result, NewStoreDetailsStoresModel1.class);
        // A failed or empty page shows tvEmpty only when the grid is empty; an empty page after
        // earlier pages ends paging. The page number is left as it was.
        if (model.getStatus() && model.getData() != null && model.getData().getData() != null && model.getData().getData().size() > 0) {
            // The server's last-page flag stops further scroll loads; since the page number moves
            // on only here, a failed page is requested again with the same number.
            isLastPage = model.getData().getIsLastPage();
            nearbyPageNumber++;
            dataModels.addAll(model.getData().getData());
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.GONE);
        } else if (dataModels.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else if (model.getStatus()) {
            // A successful but empty page after earlier ones ends paging, while a failed status
            // with items already shown leaves paging open for another try.
            isLastPage = true;
        }
        isLoading = false;
        swipe_container.setRefreshing(false);
    }

    @Override
    public void onFailed(String url, VolleyError errorMessage) {
        // Clearing isLoading lets the next scroll or refresh retry, and because nearbyPageNumber
        // is unchanged the same page is asked for again.
        isLoading = false;
        adapter.hideProgress();
        swipe_container.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position, NewStoreDetailsStoresDataModel item, RecyclerView.ViewHolder holder) {
        // The grid position travels as ModifiedStorePosition and is expected back in the result
        // for updateItem.
        Intent in = new Intent(ActivityNewStoreDetilsStores.this, StoreDetailsActivity.class);
        in.putExtra("screenType", "StoresListScreen");
        in.putExtra("ModifiedStorePosition", position);
        in.putExtra("storeid", String.valueOf(dataModels.get(position).getId()));
        startActivityForResult(in, Constants.RequestCodes.StoresList);
    }

    /**
     * When the access token header is empty, this starts the app's launch activity with
     * FLAG_ACTIVITY_CLEAR_TOP and lets onCreate continue.
     */
    public void checkToken() {

        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }


    }

    @Override
    public void onRefresh() {
        // Paging restarts from page 1 with an empty list.
        nearbyPageNumber = 1;
        isLastPage = false;
        dataModels.clear();
        adapter.notifyDataSetChanged();
        call();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only StoresList results with RESULT_OK and a ModifiedStorePosition extra change the
        // grid.
        if (requestCode == Constants.RequestCodes.StoresList) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("ModifiedStorePosition")) {
                    updateItem(data.getExtras().getInt("ModifiedStorePosition"));
                }
            }
        }
    }

    /**
     * Treats the result as one flip of the favorite: favorite 1 with 5 likes becomes 0 with 4, and
     * favorite 0 with 5 becomes 1 with 6. The position must still lie within dataModels, which a
     * refresh in between may have emptied.
     */
    public void updateItem(int position) {
        if (dataModels.get(position).getIsFavorite() == 1) {
            dataModels.get(position).setNumberOfLikes(dataModels.get(position).getNumberOfLikes() - 1);
            dataModels.get(position).setIsFavorite(0);
        } else {
            dataModels.get(position).setNumberOfLikes(dataModels.get(position).getNumberOfLikes() + 1);
            dataModels.get(position).setIsFavorite(1);
        }
        adapter.notifyItemChanged(position);
    }
}
