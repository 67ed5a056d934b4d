/*
 * Drives one stores overlay for one voucher. show() clears the list, attaches a fresh inner
 * adapter over this instance's stores, reveals the overlay with its spinner, and queues a GET
 * whose callbacks come back to this same object. onSuccess appends each store from the reply's
 * data array and refreshes the adapter. onFailed only shows the empty message. The voucher
 * adapters build a new instance on every tap.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.GlobalConnection;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the stores overlay of the voucher screens (LoyaltyTabActivity, LoyaltyAvailableVoucher)
 * with the stores where one voucher can be used, from voucher/relatedCustomer/search. A tap on a
 * store opens its details.
 */
public class VoucherStoresOverlay implements GlobalConnection.OnConnectionListener {

    private final Activity activity;
    private final View overlay;
    private final RecyclerView recycler;
    private final ProgressBar progressBar;
    private final TextView tvIsEmpty;
    /**
     * StoresAdapter has no list of its own and reads this one, so additions here appear after
     * notifyDataSetChanged.
     */
    private final List<JSONObject> stores = new ArrayList<>();

    public VoucherStoresOverlay(Activity activity, View overlay, RecyclerView recycler, ProgressBar progressBar, TextView tvIsEmpty) {
        this.activity = activity;
        this.overlay = overlay;
        this.recycler = recycler;
        this.progressBar = progressBar;
        this.tvIsEmpty = tvIsEmpty;
    }

    public void show(int voucherId) {
        // The views come from static fields of the hosting activity. When the overlay or the list
        // is null the call does nothing.
        if (overlay == null || recycler == null) {
            return;
        }
        // Clearing before the new adapter is attached stops a repeated show() on the same instance
        // from appending new stores after the old ones.
        stores.clear();
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new StoresAdapter());
        overlay.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tvIsEmpty.setVisibility(View.GONE);
        // For voucherId 12 the query reads voucherId=12&languageId= followed by the current
        // language id.
        String url = "https://api.loyalty.example/mobileapis/clientapi/loyaltyNew/voucher/relatedCustomer/search?voucherId=" + voucherId
                + "&languageId=" + SystemController.getInstance(activity).getLanguageID();
        SharedData.getInstance(activity).getQueue().add(new GlobalConnection(activity, this).start(Request.Method.GET, url, null, SystemController.getHeader(), "relatedCustomer"));
    }

    @Override
    public void onSuccess(String tag, String response) {
        progressBar.setVisibility(View.GONE);
        try {
            // Stores are added one at a time, so a malformed entry stops the loop but keeps the
            // entries read before it; the exception is only printed.
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                stores.add(data.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty message reflects what was actually parsed, so a reply without a data array
        // also shows it.
        tvIsEmpty.setVisibility(stores.isEmpty() ? View.VISIBLE : View.GONE);
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        // The list stays as show() cleared it, so the empty message is all the user sees.
        progressBar.setVisibility(View.GONE);
        tvIsEmpty.setVisibility(View.VISIBLE);
    }

    private class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_voucher_store, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final JSONObject store = stores.get(position);
            holder.name.setText(store.optString("customerName"));
            String logo = store.optString("logo");
            // An empty logo string skips the Picasso load; optString also returns an empty string
            // when the key is missing.
            if (logo.length() > 0) {
                Picasso.with(activity).load(logo).into(holder.logo);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, StoreDetailsActivity.class);
                    // A missing customerId becomes 0 through optInt, and the extra is passed as
                    // the string "0", not as an int.
                    intent.putExtra("storeid", String.valueOf(store.optInt("customerId")));
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return stores.size();
        }

        /**
         * Finds the name and logo views once per inflated row so that later binds reuse them.
         */
        class Holder extends RecyclerView.ViewHolder {
            GlobalTextView name;
            AppCompatImageView logo;

            Holder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tvVoucherStoreName);
                logo = itemView.findViewById(R.id.ivVoucherStoreLogo);
            }
        }
    }
}
