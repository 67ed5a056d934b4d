/*
 * Shows one store's messages page by page. requestMessages asks GlobalConnection for the next
 * page, and onSuccess or onFailed come back with a tag naming the finished request. pageNumber,
 * isLastPage and isLoading are shared by the scroll listener and the callbacks, and they keep at
 * most one page request running. messages is the single list read by both the adapter and the
 * scroll check.
 */
package com.torroro.ishop.inbox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

/**
 * The messages one store sent to the user (a conversation of the inbox list), newest first.
 * Started by NewInboxFragment with the extras "customerId" (the store) and "position" (its row).
 * Deleting the conversation tells the list to drop that row (REMOVE_INBOX_ITEM) and closes.
 */
public class NewInboxDetailsActivity extends BaseActivity implements GlobalConnection.OnConnectionListener {

    /**
     * Both endpoints take their parameters in the query string; the request bodies are null.
     */
    private static final String MESSAGES_URL = "https://shop-api.example/mobileapis/clientapi/user/message/search";
    private static final String DELETE_URL = "https://shop-api.example/mobileapis/clientapi/user/messageV1";

    private int customerId;
    private int position;
    /**
     * The next page to ask for, starting at 1. It advances only on a parsed success, so a failed
     * page is asked for again on the next scroll.
     */
    private int pageNumber = 1;
    private boolean isLastPage = false;
    /**
     * True while a page request is in flight; it stops the scroll listener from starting another.
     */
    private boolean isLoading = false;
    private final List<JSONObject> messages = new ArrayList<>();

    private RecyclerView rvMessages;
    private AppCompatTextView tvEmpty;
    private ProgressBar progress;
    private Toolbar toolbar;
    private GlobalConnection connection;
    private MessagesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inbox_details);
        // The intent must carry extras; an absent int extra reads as 0.
        customerId = getIntent().getExtras().getInt("customerId");
        position = getIntent().getExtras().getInt("position");

        toolbar = findViewById(R.id.toolbar);
        rvMessages = findViewById(R.id.rvMessages);
        tvEmpty = findViewById(R.id.tvEmpty);
        progress = findViewById(R.id.progress);
        AppCompatTextView tvDelete = findViewById(R.id.tvDelete);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        tvEmpty.setText(DBController2.getInstance().getTranslation("noItems"));
        tvDelete.setText(DBController2.getInstance().getTranslation("delete"));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteConversation();
            }
        });

        adapter = new MessagesAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMessages.setLayoutManager(layoutManager);
        rvMessages.setAdapter(adapter);
        rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last visible row reaches the last loaded message, for example row
                // 19 of 20 messages, and only while no request runs and more pages remain.
                if (!isLoading && !isLastPage && layoutManager.findLastVisibleItemPosition() >= messages.size() - 1) {
                    requestMessages();
                }
            }
        });

        connection = new GlobalConnection(this, this);
        requestMessages();
    }

    private void requestMessages() {
        // Set before the request starts so scroll events arriving meanwhile do not ask for the
        // same page.
        isLoading = true;
        progress.setVisibility(View.VISIBLE);
        // For page 2 of store 7 the query ends in customerId=7&pageNumber=2, after the current
        // language id.
        String url = MESSAGES_URL + "?languageId=" + SystemController.getInstance(this).getLanguageID()
                + "&customerId=" + customerId + "&pageNumber=" + pageNumber;
        checkInternetConnection(connection.start(Request.Method.GET, url, null, SystemController.getHeader(), "Messages"));
    }

    private void deleteConversation() {
        progress.setVisibility(View.VISIBLE);
        checkInternetConnection(connection.start(Request.Method.DELETE, DELETE_URL + "?customerIds=" + customerId,
                null, SystemController.getHeader(), "Delete"));
    }

    @Override
    public void onSuccess(String tag, String result) {
        // Hidden for either tag before parsing, so a parse failure also hides it.
        progress.setVisibility(View.GONE);
        try {
            switch (tag) {
                case "Messages": {
                    // The reply nests the page twice: the outer "data" object holds the "data"
                    // array and, optionally, "isLastPage".
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    JSONArray items = data.getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        messages.add(items.getJSONObject(i));
                    }
                    // Without an "isLastPage" key, an empty page marks the end: a reply with 0
                    // items sets it true, a reply with 10 items sets it false.
                    isLastPage = data.optBoolean("isLastPage", items.length() == 0);
                    // The title comes from the first stored message's "name" once a page has
                    // brought items, so an empty later page leaves it unchanged.
                    if (messages.size() > 0 && items.length() > 0) {
                        toolbar.setTitle(messages.get(0).optString("name"));
                    }
                    pageNumber++;
                    isLoading = false;
                    adapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(messages.size() > 0 ? View.GONE : View.VISIBLE);
                    break;
                }
                case "Delete": {
                    // The broadcast carries the row index this screen was started with, and
                    // setPackage limits delivery to this app's components.
                    sendBroadcast(new Intent("REMOVE_INBOX_ITEM").putExtra("position", position).setPackage(getPackageName()));
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception frees the loader without advancing pageNumber, so the same page can be
            // requested again.
            isLoading = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        progress.setVisibility(View.GONE);
        // Clearing isLoading lets the next scroll retry the failed page, since pageNumber was not
        // advanced.
        isLoading = false;
        tvEmpty.setVisibility(messages.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One row a message: its text, its time and a type icon; an offer message opens the offer.
     */
    private class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inbox_message, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Here position is the row index passed by RecyclerView, which shadows the activity's
            // position field.
            final JSONObject message = messages.get(position);
            holder.tvText.setText(message.optString("text"));
            holder.tvDate.setText(SystemController.getInboxTime(message.optString("created_date")));
            // An offerId above 0 marks an offer message; a missing key counts as 0, a plain
            // message.
            final int offerId = message.optInt("offerId", 0);
            holder.ivType.setImageResource(offerId > 0 ? R.drawable.offer_active : R.drawable.inbox_active);
            // Setting null for plain messages clears any listener a recycled row still holds from
            // an earlier offer message.
            holder.itemView.setOnClickListener(offerId > 0 ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewInboxDetailsActivity.this, ActivityNewOfferDetails.class);
                    // The extras are "offerid" and "customerId", the latter taken from the
                    // message's "customer_id" key.
                    intent.putExtra("offerid", offerId);
                    intent.putExtra("customerId", message.optInt("customer_id"));
                    startActivity(intent);
                }
            } : null);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so each notifyDataSetChanged after an append shows
            // the new rows.
            return messages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView tvText;
            AppCompatTextView tvDate;
            AppCompatImageView ivType;

            ViewHolder(View itemView) {
                super(itemView);
                tvText = itemView.findViewById(R.id.tvText);
                tvDate = itemView.findViewById(R.id.tvDate);
                ivType = itemView.findViewById(R.id.ivType);
            }
        }
    }
}
