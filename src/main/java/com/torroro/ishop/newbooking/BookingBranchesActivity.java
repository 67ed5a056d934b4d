/*
 * Shows a store header built from the intent extras, sends one GET for the branch list when it is
 * created, and fills a BranchesAdapter from the reply. The activity is both its own connection
 * listener and the adapter's item-click listener. The adapter holds the branches field itself, so
 * onSuccess refills that list in place and then notifies the adapter. A tap ends the screen at
 * once, so one launch returns at most one branch.
 */
package com.torroro.ishop.newbooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.torroro.ishop.R;
import com.torroro.ishop.newbooking.models.BranchesModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Picks the branch of a booking store. The branches come from the search the caller names in the
 * extra "api" (for example "clientapi/booking/saloon/branch/search?customerId="), followed by the
 * store id (extra "eventID"), nearest first from the caller's latitude/longitude. The branch
 * tapped is returned as the Parcelable extra "branch" with RESULT_OK; back returns
 * RESULT_CANCELED.
 */
public class BookingBranchesActivity extends BaseActivity implements GlobalConnection.OnConnectionListener, BranchesAdapter.OnItemClickListener {

    private Toolbar toolbar;
    private RecyclerView branchesRecycler;
    private ProgressBar progressBar;
    private GlobalTextView tvIsEmpty;
    private CircleImageView storeLogo;
    private AppCompatImageView storeCover;
    private CardView cvPoints;
    private AppCompatTextView tvPoints;

    /**
     * This list is shared with the adapter; it is cleared and refilled but never replaced, so the
     * adapter keeps seeing the current data.
     */
    private final List<BranchesModel> branches = new ArrayList<>();
    private BranchesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_branches);
        toolbar = findViewById(R.id.toolbar);
        branchesRecycler = findViewById(R.id.branches_recycler);
        progressBar = findViewById(R.id.progressBar);
        tvIsEmpty = findViewById(R.id.tvIsEmpty);
        storeLogo = findViewById(R.id.store_logo);
        storeCover = findViewById(R.id.store_cover);
        cvPoints = findViewById(R.id.cvPoints);
        tvPoints = findViewById(R.id.tvPoints);

        // getExtras is used without a null check, so a caller must always pass extras.
        Bundle extras = getIntent().getExtras();
        // With no name extra, the toolbar falls back to the translated branches title.
        toolbar.setTitle(extras.getString("name") != null ? extras.getString("name") : DBController2.getInstance().getTranslation("branches"));
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Logo and cover are loaded only when their URLs are non-empty; otherwise the layout's own
        // images stay.
        if (extras.getString("logo") != null && extras.getString("logo").length() > 0) {
            Picasso.with(this).load(extras.getString("logo")).into(storeLogo);
        }
        if (extras.getString("cover") != null && extras.getString("cover").length() > 0) {
            Picasso.with(this).load(extras.getString("cover")).into(storeCover);
        }
        int storePoints = extras.getInt("storePoints", 0);
        cvPoints.setCardBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        // The points badge shows only for a positive storePoints; a missing extra reads as 0 and
        // hides it.
        cvPoints.setVisibility(storePoints > 0 ? View.VISIBLE : View.GONE);
        tvPoints.setText(String.valueOf(storePoints));

        adapter = new BranchesAdapter(this, branches);
        adapter.setOnItemClickListener(this);
        branchesRecycler.setLayoutManager(new LinearLayoutManager(this));
        branchesRecycler.setAdapter(adapter);

        progressBar.setVisibility(View.VISIBLE);
        tvIsEmpty.setVisibility(View.GONE);
        // The store id is appended directly after the api path, so the api extra must end in its
        // own query key, as the restaurant caller's ends in customerId=. Missing coordinates are
        // sent as empty values.
        String url = "https://booking.example/mobileapis/" + extras.getString("api") + extras.getString("eventID")
                + "&languageId=" + SystemController.getInstance(this).getLanguageID()
                + "&latitude=" + (extras.getString("latitude") != null ? extras.getString("latitude") : "")
                + "&longitude=" + (extras.getString("longitude") != null ? extras.getString("longitude") : "");
        // The request is tagged Branches. onSuccess and onFailed ignore the tag, since this is the
        // only request.
        checkInternetConnection(new GlobalConnection(this, this).start(Request.Method.GET, url, null, SystemController.getHeader(), "Branches"));
    }

    @Override
    public void onSuccess(String tag, String response) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            // Only the reply's data array is mapped. A TypeToken supplies the generic
            // List<BranchesModel> type that Gson cannot read from a plain class literal.
            List<BranchesModel> list = new Gson().fromJson(json.getJSONArray("data").toString(),
                    new TypeToken<List<BranchesModel>>() {
                    }.getType());
            // The list is cleared only after parsing succeeds, so a malformed reply keeps the
            // previous contents and falls through to the empty check below.
            branches.clear();
            branches.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        // An empty or unparsable reply on first load shows the translated noBranches text instead
        // of a blank list.
        if (branches.isEmpty()) {
            tvIsEmpty.setText(DBController2.getInstance().getTranslation("noBranches"));
            tvIsEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        progressBar.setVisibility(View.GONE);
        tvIsEmpty.setText(DBController2.getInstance().getTranslation("noConnection"));
        tvIsEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, BranchesModel data) {
        // The result Intent is built fresh and carries only the tapped model.
        setResult(RESULT_OK, new Intent().putExtra("branch", data));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
