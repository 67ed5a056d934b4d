/*
 * Shows one store's loyalty point history, fetched page by page from a loyalty search endpoint and
 * displayed as an expandable list grouped by action. onResume binds the views, reads the store id
 * from the intent, resets paging and the groups, sets up the toolbar and calls call(), which
 * builds a GET request through GlobalConnection. onSuccess parses the JSON into
 * LoyaltyHistoryModel1, fills the header images and points, appends each entry to the group for
 * its action id, advances pageNumber and rebuilds the adapter. The redeem card opens
 * LoyaltyAvailableVoucher once a response with data has been loaded.
 */
package com.torroro.ishop.newLoyalty.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.newLoyalty.models.LoyaltyHistoryDataModel;
import com.torroro.ishop.newLoyalty.models.LoyaltyHistoryModel1;
import com.torroro.ishop.newbooking.history.ExpandableLoyaltyHistoryAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyHistoryActivity extends BaseActivity implements GlobalConnection.OnConnectionListener {
    @BindView(R.id.rvLoyaltyHistory)
    ExpandableListView rvLoyaltyHistory;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvIsEmpty)
    TextView tvIsEmpty;
    @BindView(R.id.ivStoreLogo)
    CircleImageView ivStoreLogo;
    @BindView(R.id.ivStoreCover)
    AppCompatImageView ivStoreCover;
    public static TextView tvTotalPoints;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.cvPoints)
    CardView cvPoints;
    @BindView(R.id.cvRedeem)
    CardView cvRedeem;
    @BindView(R.id.progressBarS)
    ProgressBar progressBarS;


    ExpandableLoyaltyHistoryAdapter adapter;
    LoyaltyHistoryModel1 loyaltyHistoryModel1;
    /**
     * One inner list per action id, in the order each id first appeared; onSuccess appends to it
     * across pages and onResume empties it.
     */
    List<List<LoyaltyHistoryDataModel>> modelDatas;


    /**
     * isLastPage comes from the response, isLoading is cleared in both callbacks, and isFirstTime
     * turns false after the first successful response.
     */
    boolean isLastPage = false, isLoading = false, isFirstTime = true;
    String storeId = "";
    /**
     * Page sent by call(); reset to 1 on each resume and incremented in onSuccess, so the next
     * call asks for the following page.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_history);
    }

    @Override
    protected void onResume() {
        // Views are bound on every resume, which relies on the layout already set in onCreate.
        ButterKnife.bind(this);
        tvTotalPoints = findViewById(R.id.tvTotalPoints);

        Bundle extras = getIntent().getExtras();
        // Without extras storeId keeps its previous value, which is empty on the first start.
        if (extras != null)
            storeId = extras.getString("store_id");

        cvPoints.setCardBackgroundColor(SystemController.getInstance(LoyaltyHistoryActivity.this).COLOR_THEME);
        cvRedeem.setCardBackgroundColor(SystemController.getInstance(LoyaltyHistoryActivity.this).COLOR_THEME);
        cvRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before a successful response, or after one without data, do nothing,
                // because every extra below comes from that response.
                if (loyaltyHistoryModel1 == null || loyaltyHistoryModel1.getData() == null)
                    return;
                Intent intent = new Intent(getApplicationContext(), LoyaltyAvailableVoucher.class);
                intent.putExtra("ivStoreLogo",loyaltyHistoryModel1.getData().getLogo());
                intent.putExtra("ivStoreCover",loyaltyHistoryModel1.getData().getCoverImage());
                // The customer id travels as a String, so 42 becomes "42".
                intent.putExtra("CustomerId",String.valueOf(loyaltyHistoryModel1.getData().getCustomerId()));
                loyaltyHistoryModel1.getData().getCustomerId();
                startActivity(intent);
            }
        });
        // Clearing the groups and the page here makes each resume reload the history from page 1
        // instead of adding to what was shown before.
        modelDatas = new ArrayList<>();
        pageNumber = 1;

        setUpToolBar();
        call();
        super.onResume();

    }

    /**
     * Derives one header title per group from the action id of its first entry, which works
     * because every entry in a group shares that id and no group is empty; groups for ids 3 and 9
     * get "LoginApp" and "Buy". An id without a case adds no title. The adapter is rebuilt from
     * all groups each time.
     */
    private void setUpRecyclerView() {
        List<String> headerTitle = new ArrayList<>();
        for (int i = 0; i < modelDatas.size(); i++) {
            switch (modelDatas.get(i).get(0).getActionId()) {
                case 2:
                    headerTitle.add("FollowStore");
                    break;
                case 3:
                    headerTitle.add("LoginApp");
                    break;
                case 4:
                    headerTitle.add("Booking");
                    break;
                case 5:
                    headerTitle.add("ShareStore");
                    break;
                case 6:
                    headerTitle.add("BrowseDaily");
                    break;
                case 7:
                    headerTitle.add("QrScan");
                    break;
                case 9:
                    headerTitle.add("Buy");
                    break;
                case 10:
                    headerTitle.add("Visit");
                    break;
                case 11:
                    headerTitle.add("ShareOffer");
                    break;
                case 12:
                    headerTitle.add("ShareEvent");
                    break;
                case 13:
                    headerTitle.add("ShareMessage");
                    break;
                case 14:
                    headerTitle.add("ShareImage");
                    break;
                case 15:
                    headerTitle.add("PayByPoints");
                    break;
                case 16:
                    headerTitle.add("GetVoucher");
                    break;
            }
        }
        adapter = new ExpandableLoyaltyHistoryAdapter(this,headerTitle,modelDatas);
        rvLoyaltyHistory.setAdapter(adapter);

        rvLoyaltyHistory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Only entries with a non-empty related customer id react; they open
                // StoreDetailsActivity for that id. Returning true marks every child click as
                // handled.
                if (adapter.listDataChild.get(groupPosition).get(childPosition).getRelatedCustomerId() != null
                        && !adapter.listDataChild.get(groupPosition).get(childPosition).getRelatedCustomerId().equals("")) {
                    Intent intent = new Intent(context, StoreDetailsActivity.class);
                    intent.putExtra("storeid", String.valueOf(adapter.listDataChild.get(groupPosition).get(childPosition).getRelatedCustomerId() != null
                            && !adapter.listDataChild.get(groupPosition).get(childPosition).getRelatedCustomerId().equals("") ?
                            adapter.listDataChild.get(groupPosition).get(childPosition).getRelatedCustomerId() :
                            adapter.listDataChild.get(groupPosition).get(childPosition).getCustomerId()));
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    void call() {
        progressBarS.setVisibility(View.VISIBLE);
        // The URL carries storeId as a path segment, then pageNumber and the app language id; for
        // storeId 42 on page 2 it ends in search/42?pageNumber=2&languageId= followed by the
        // language id.
        StringRequest connection = new GlobalConnection(this, this).start(Request.Method.GET, "https://loyalty.example/mobileapis/clientapi/loyaltyNew/search/" + storeId + "?pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(LoyaltyHistoryActivity.this).getLanguageID(), null, SystemController.getHeader(), "");
        // The built request is handed to checkInternetConnection from BaseActivity.
        checkInternetConnection(connection);
    }

    private void setUpToolBar() {
        // Gives the collapsed toolbar the theme colour that the points and redeem cards also use.
        toolbarLayout.setContentScrimColor(SystemController.getInstance(this).COLOR_THEME);
        toolbar.setTitle(DBController2.getInstance().getTranslation("loyaltyHistory"));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow enabled in setUpToolBar, leads back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The counters move on before parsing, so even a response that yields no data advances
        // pageNumber.
        isFirstTime = false;
        pageNumber++;
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();

        // Gson returns null for an empty body, which the check below handles; with null data the
        // header and grouping are skipped, but the list is still rebuilt at the end.
        loyaltyHistoryModel1 = gson.fromJson(response, LoyaltyHistoryModel1.class);
        if (loyaltyHistoryModel1 != null && loyaltyHistoryModel1.getData() != null) {
            Picasso.with(getApplicationContext()).load(loyaltyHistoryModel1.getData().getLogo()).fit().into(ivStoreLogo);
            // The logo only becomes clickable when the response has a non-zero customer id.
            if (loyaltyHistoryModel1.getData().getCustomerId() != null && loyaltyHistoryModel1.getData().getCustomerId() != 0) {
                ivStoreLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), StoreDetailsActivity.class);
                        intent.putExtra("storeid", String.valueOf(loyaltyHistoryModel1.getData().getCustomerId()));
                        startActivity(intent);
                    }
                });
            }
            Picasso.with(getApplicationContext()).load(loyaltyHistoryModel1.getData().getCoverImage()).fit().into(ivStoreCover);

            if (tvTotalPoints != null) {
                // Totals of 10000 or more are set to 12sp, so 12500 shrinks while 9999 keeps the
                // layout size; a missing total shows "0".
                if (loyaltyHistoryModel1.getData().getTotalPoinst() != null && loyaltyHistoryModel1.getData().getTotalPoinst() >= 10000)
                    tvTotalPoints.setTextSize(12f);
                tvTotalPoints.setText(loyaltyHistoryModel1.getData().getTotalPoinst() != null ? String.valueOf(loyaltyHistoryModel1.getData().getTotalPoinst()) : "0");
            }


            // Later page requests use the customer id from this response in place of the id taken
            // from the intent.
            storeId = String.valueOf(loyaltyHistoryModel1.getData().getCustomerId());
            if (loyaltyHistoryModel1.getData().getData().size() > 0) {
                // isLastPage is only updated when the page has entries.
                isLastPage = loyaltyHistoryModel1.getData().getIsLastPage();
                // Group the entries by action id, one group per action
                for (int i = 0; i < loyaltyHistoryModel1.getData().getData().size(); i++) {
                    boolean isExist = false;

                    // Searches the existing groups for this action id; since a group's entries all
                    // share one id, at most one group matches. Ids 3, 4, 3 arriving across pages
                    // give groups [3, 3] and [4], in first-seen order.
                    for (int j = 0; j < modelDatas.size(); j++) {
                        for (int k = 0; k < modelDatas.get(j).size(); k++) {
                            if (modelDatas.get(j).get(k).getActionId() ==
                                    loyaltyHistoryModel1.getData().getData().get(i).getActionId()) {
                                modelDatas.get(j).add(
                                        loyaltyHistoryModel1.getData().getData().get(i)
                                );
                                isExist = true;
                                break;
                            }
                        }
                    }
                    // No group had this id, so a new group holding this entry is added at the end.
                    if (!isExist) {
                        modelDatas.add(new ArrayList<LoyaltyHistoryDataModel>());
                        modelDatas.get(modelDatas.size() - 1).add(
                                loyaltyHistoryModel1.getData().getData().get(i)
                        );
                    }
                }
                tvIsEmpty.setVisibility(View.GONE);
            } else {
                // A page without entries shows the empty notice.
                tvIsEmpty.setVisibility(View.VISIBLE);
            }
        }
        isLoading = false;
        progressBarS.setVisibility(View.GONE);
        // The adapter is rebuilt from every group collected so far, not only from this page.
        setUpRecyclerView();
    }

    @Override
    protected void onDestroy() {
        // Another instance may have replaced the static view since; it is cleared only when it is
        // still this activity's view, so the destroyed activity's view is not kept.
        if (tvTotalPoints == findViewById(R.id.tvTotalPoints))
            tvTotalPoints = null;
        super.onDestroy();
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        // A failed request leaves pageNumber and the groups as they were; only the loading flag
        // and the spinner are reset.
        isLoading = false;
        progressBarS.setVisibility(View.GONE);
    }
}
