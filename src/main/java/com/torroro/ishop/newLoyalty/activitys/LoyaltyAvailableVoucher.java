/*
 * Shows the vouchers available to the user, optionally filtered to one customer, together with the
 * user's point total and the customer's logo and cover. onCreate reads the "CustomerId" extra into
 * storeId and wires the header views. onResume resets pageNumber to 1, sends the first-page
 * request and rebuilds the list and adapter, so every return to this screen reloads from the
 * start. Scrolling near the end makes the endless listener request the next page. onSuccess tells
 * the two kinds of request apart by tag: the first page fills points, images and vouchers, later
 * pages only append vouchers.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.newLoyalty.adapters.LoyaltyAvailableAdapter;
import com.torroro.ishop.newLoyalty.listeners.EndlessRecyclerViewScrollListener;
import com.torroro.ishop.newLoyalty.models.LoyaltyAvailableModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LoyaltyAvailableVoucher extends BaseActivity implements GlobalConnection.OnConnectionListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvLoyaltyAvailableVoucher)
    RecyclerView rvLoyaltyAvailableVoucher;
    @BindView(R.id.tvTotalPoints)
    TextView tvTotalPoints;
    @BindView(R.id.tvIsEmpty)
    TextView tvIsEmpty;
    @BindView(R.id.progressBarS)
    ProgressBar progressBarS;
    @BindView(R.id.ivStoreLogo)
    CircleImageView ivStoreLogo;
    @BindView(R.id.ivStoreCover)
    AppCompatImageView ivStoreCover;
    @BindView(R.id.cvPoints)
    CardView cvPoints;


    LoyaltyAvailableAdapter adapter;

    /**
     * Built in setUpRecyclerView and handed to the endless scroll listener, which reads list
     * positions from it.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Like the static views below, assigned in onCreate; being static, each refers to the views of
     * the most recently created instance.
     */
    public static ImageView closeStoresLayout;

    /**
     * Page of the next request; onResume resets it to 1 and each load-more raises it by one before
     * sending.
     */
    int pageNumber = 1;

    Context context = this;
    /**
     * Replaced by a new list on every resume; both request paths append to it and the adapter
     * reads it.
     */
    ArrayList<LoyaltyAvailableModel.ClassData> modelDatas;

    public static RecyclerView recycler_view_loyalty_stores_generate;
    public static TextView tvIsEmptyStoresLoyaltyGenerate;
    public static ProgressBar progressBarStoresLoyaltyGenerate;
    public static CardView storesLoyaltyCardviewGenerate;
    public static RelativeLayout relativeLayout_loyalty_tab, scrllRelativeLayout;
    public static CollapsingToolbarLayout toolbarLayout;
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Last parsed response, overwritten by each onSuccess.
     */
    LoyaltyAvailableModel loyaltyAvailableModel;
    /**
     * Customer filter from the "CustomerId" extra; stays null when the intent has no extras.
     */
    String storeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_available_voucher);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            storeId = extras.getString("CustomerId");
        }
        storesLoyaltyCardviewGenerate = findViewById(R.id.storesLoyaltyCardviewGenerate);
        recycler_view_loyalty_stores_generate = findViewById(R.id.recycler_view_loyalty_stores_generate);
        tvIsEmptyStoresLoyaltyGenerate = findViewById(R.id.tvIsEmptyStoresLoyaltyGenerate);
        progressBarStoresLoyaltyGenerate = findViewById(R.id.progressBarStoresLoyaltyGenerate);
        relativeLayout_loyalty_tab = findViewById(R.id.relativeLayout_loyalty_tab);
        scrllRelativeLayout = findViewById(R.id.scrllRelativeLayout);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        closeStoresLayout = findViewById(R.id.closeStoresLayout);
        closeStoresLayout.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        closeStoresLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
            // Tapping the overlay hides it, as Back does while it shows.
            relativeLayout_loyalty_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayout_loyalty_tab.setVisibility(View.GONE);
                }
            });

        cvPoints.setCardBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        // Null and empty ids are ruled out before parseInt runs; null, empty or non-positive ids
        // leave the logo without a click action, and a non-numeric id makes parseInt throw.
        if (storeId != null && !storeId.equals("") && Integer.parseInt(storeId) > 0) {
            ivStoreLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), StoreDetailsActivity.class);
                    intent.putExtra("storeid", storeId);
                    startActivity(intent);
                }
            });
        }

    }


    private void setUpRecyclerView() {
        modelDatas = new ArrayList<>();
        rvLoyaltyAvailableVoucher = findViewById(R.id.rvLoyaltyAvailableVoucher);
        layoutManager = new LinearLayoutManager(context);
        rvLoyaltyAvailableVoucher.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that onSuccess appends to, plus storeId and the
        // list view.
        adapter = new LoyaltyAvailableAdapter(context, modelDatas, storeId, rvLoyaltyAvailableVoucher);
        rvLoyaltyAvailableVoucher.setAdapter(adapter);
        // Called when scrolling nears the end of the list; the page it passes is ignored because
        // this class keeps its own pageNumber.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextDataFromApi(page);
            }
        };
        // Adds the scroll listener to RecyclerView
        rvLoyaltyAvailableVoucher.addOnScrollListener(scrollListener);
    }

    /**
     * offset is unused; the next page number comes from pageNumber.
     */
    public void loadNextDataFromApi(int offset) {
        searchVoucherApiCallLoadMore();
    }

    void searchVoucherApiCall() {
        // The first-page request omits customerId when storeId is null, empty or "0" (every
        // store), as load-more does. Its tag "" tells onSuccess to fill the header too.
        if (storeId == null || storeId.equalsIgnoreCase("") || storeId.equals("0")) {
            progressBarS.setVisibility(View.VISIBLE);
            checkInternetConnection(new GlobalConnection(this, this).start(Request.Method.GET, "https://api.loyalty.example/mobileapis/clientapi/loyaltyNew/voucher/search?pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(this).getLanguageID() , null, SystemController.getHeader(), ""));
        } else {
            progressBarS.setVisibility(View.VISIBLE);
            checkInternetConnection(new GlobalConnection(this, this).start(Request.Method.GET, "https://api.loyalty.example/mobileapis/clientapi/loyaltyNew/voucher/search?pageNumber=" + pageNumber +"&languageId="+SystemController.getInstance(this).getLanguageID()+ "&customerId=" + storeId, null, SystemController.getHeader(), ""));
        }


    }

    void searchVoucherApiCallLoadMore() {
        // Raised before sending: after onResume's page 1, the first load-more asks for page 2 and
        // the next for page 3.
        pageNumber = pageNumber + 1;
        // "0" drops the customer filter; an empty one is sent empty, which filters nothing either.
        // The "loadmore" tag makes onSuccess append vouchers only.
        if (storeId == null || storeId.equalsIgnoreCase("0")) {
            progressBarS.setVisibility(View.VISIBLE);
            checkInternetConnection(new GlobalConnection(this, this).start(Request.Method.GET, "https://api.loyalty.example/mobileapis/clientapi/loyaltyNew/voucher/search?pageNumber=" + pageNumber +"&languageId="+SystemController.getInstance(this).getLanguageID(), null, SystemController.getHeader(), "loadmore"));
        } else {
            progressBarS.setVisibility(View.VISIBLE);
            checkInternetConnection(new GlobalConnection(this, this).start(Request.Method.GET, "https://api.loyalty.example/mobileapis/clientapi/loyaltyNew/voucher/search?pageNumber=" + pageNumber +"&languageId="+SystemController.getInstance(this).getLanguageID()+ "&customerId=" + storeId, null, SystemController.getHeader(), "loadmore"));
        }


    }

    private void setUpToolBar() {
        // Scrim, title and Up arrow are set again on every resume.
        toolbarLayout.setContentScrimColor(SystemController.getInstance(this).COLOR_THEME);
        toolbar.setTitle(DBController2.getInstance().getTranslation("voucherList"));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the Up arrow included, goes through onBackPressed, so an open overlay
        // is closed first.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(String tag, String response) {
        progressBarS.setVisibility(View.GONE);
        response.toString();
        loyaltyAvailableModel = new GsonBuilder().create().fromJson(response, LoyaltyAvailableModel.class);

        // Tag "" marks the first-page request from searchVoucherApiCall; any other tag is a
        // load-more page.
        if (tag.equals("")) {
            if (loyaltyAvailableModel != null && loyaltyAvailableModel.getData() != null && loyaltyAvailableModel.getData().getData() != null) {
                // Totals of 10000 and up, for example 12500 with five digits, get a smaller 12 sp
                // font.
                if (String.valueOf(loyaltyAvailableModel.getData().getData().getUserPoint()) != null && loyaltyAvailableModel.getData().getData().getUserPoint() >= 10000) {
                    tvTotalPoints.setTextSize(12);
                }

                tvTotalPoints.setText(String.valueOf(loyaltyAvailableModel.getData().getData().getUserPoint()));
            }

            if (loyaltyAvailableModel != null && loyaltyAvailableModel.getData() != null && loyaltyAvailableModel.getData().getData() != null) {
                // An empty first page leaves tvIsEmpty as it was; only a response without the data
                // block shows it.
                if (loyaltyAvailableModel.getData().getData().getVouchers().size() > 0) {
                    modelDatas.addAll(modelDatas.size(), loyaltyAvailableModel.getData().getData().getVouchers());
                    adapter.notifyDataSetChanged();
                    tvIsEmpty.setVisibility(View.GONE);
                }
            } else {
                tvIsEmpty.setVisibility(View.VISIBLE);
            }

            progressBarS.setVisibility(View.GONE);

            // Failures here, such as a response without a data block, are caught and printed,
            // leaving the image unchanged.
            try {
                Picasso.with(getApplicationContext()).load(loyaltyAvailableModel.getData().getData().getCustomerLogo()).fit().into(ivStoreLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Picasso.with(getApplicationContext()).load(loyaltyAvailableModel.getData().getData().getCustomerCoverImage()).fit().into(ivStoreCover);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (loyaltyAvailableModel != null && loyaltyAvailableModel.getData() != null && loyaltyAvailableModel.getData().getData().getVouchers().size() > 0) {
            modelDatas.addAll(modelDatas.size(), loyaltyAvailableModel.getData().getData().getVouchers());
            adapter.setLoaded();
            adapter.notifyDataSetChanged();
            tvIsEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        progressBarS.setVisibility(View.GONE);
        // Shows the Volley error's message in a toast; pageNumber is not rolled back, so the next
        // load-more asks for the page after the failed one.
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();

    }

    /**
     * onResume runs right after this; it resets pageNumber to 1, rebuilds the list and sends the
     * first-page request (a second one here would list every voucher twice).
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // While the overlay shows, Back only hides it; a second Back leaves the screen.
        if (relativeLayout_loyalty_tab.getVisibility() == View.VISIBLE){
            relativeLayout_loyalty_tab.setVisibility(View.GONE);
        }else
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, the first one after onCreate included, starts again from page 1.
        pageNumber = 1;
        setUpToolBar();
        // Sent before the list and adapter are created; onSuccess uses both, so the response must
        // be delivered after this method returns.
        searchVoucherApiCall();
        // A new empty list and adapter are built, so vouchers loaded before the resume are
        // dropped.
        setUpRecyclerView();
    }
}
