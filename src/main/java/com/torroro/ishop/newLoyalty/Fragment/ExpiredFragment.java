/*
 * Shows the customer's expired vouchers in a vertical list. onCreateView inflates the layout and
 * binds the RecyclerView to an empty backing list through the adapter. It then sends a single GET
 * with isExpired=1. The reply comes back to onSuccess, which parses it with Gson and appends the
 * vouchers of the first data entry to that same list before notifying the adapter. There is no
 * paging here, and onFailed only hides the progress bar.
 */
package com.torroro.ishop.newLoyalty.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.GlobalConnection;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SystemController;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.adapters.AdapterExpiredFragment;
import com.torroro.ishop.newLoyalty.models.LoyaltyExpiredModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExpiredFragment extends BaseFragment implements GlobalConnection.OnConnectionListener {

    /**
     * Backing list given to the adapter in setUpRecyclerView; onSuccess appends to this same
     * instance and then calls notifyDataSetChanged.
     */
    private List<LoyaltyExpiredModel.Voucher> ArrayListVoucherExpired;
    private AdapterExpiredFragment adapterExpiredFragment;
    private View view;
    private View footer;
    RecyclerView recycler_view_loyalty_expired;
    private TextView tvIsEmptyExpired;
    ProgressBar progressBarExpired;

    public ExpiredFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_expired, container, false);
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer, container, false);
        recycler_view_loyalty_expired = view.findViewById(R.id.recycler_view_loyalty_expired);
        progressBarExpired = view.findViewById(R.id.progressBarExpired);
        tvIsEmptyExpired = view.findViewById(R.id.tvIsEmptyExpired);
        // The list and adapter have to exist before call() starts the request, because onSuccess
        // appends to them.
        setUpRecyclerView();
        call();
        return view;
    }

    private void setUpRecyclerView() {
        ArrayListVoucherExpired = new ArrayList<>();
        adapterExpiredFragment = new AdapterExpiredFragment(getActivity(), ArrayListVoucherExpired);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view_loyalty_expired.setLayoutManager(layoutManager);
        recycler_view_loyalty_expired.setAdapter(adapterExpiredFragment);

    }

    private void call() {
        // The language is read from SystemController each time this URL is built, and isExpired=1
        // selects expired vouchers. No page number is sent, and this fragment never asks for more
        // pages.
        String MYVOUCHER_URL = "https://shop-api.example/mobileapis//clientapi/loyaltyNew/myVoucher/search?languageId=" + SystemController.getInstance(getContext()).getLanguageID() + "&isExpired=1";
        GlobalConnection connection = new GlobalConnection(getActivity(), this);
        // The request tag comes back as reqTag, but onSuccess here handles every reply the same
        // way and ignores it.
        checkInternetConnection(connection.start(MYVOUCHER_URL, Request.Method.GET, null, SystemController.getHeader(), "getExpired"));

    }

    @Override
    public void onSuccess(String reqTag, String json) {
        progressBarExpired.setVisibility(View.GONE);
        json.toString();
        Gson gson = new GsonBuilder().create();
        LoyaltyExpiredModel loyaltyExpiredModel = gson.fromJson(json, LoyaltyExpiredModel.class);
        // Only data.get(0) is read. A null model or a missing or empty data list shows the empty
        // label. A first entry with no vouchers leaves the label in whatever state it already had.
        if (loyaltyExpiredModel != null && loyaltyExpiredModel.getData() != null && !loyaltyExpiredModel.getData().isEmpty()) {
            json.toString();
            if (loyaltyExpiredModel.getData().get(0).getVouchers().size() > 0) {
                // Inserting at size() appends at the end. With 0 items already held and 5
                // returned, positions 0 to 4 are filled.
                ArrayListVoucherExpired.addAll(ArrayListVoucherExpired.size(), loyaltyExpiredModel.getData().get(0).getVouchers());
                adapterExpiredFragment.notifyDataSetChanged();
                tvIsEmptyExpired.setVisibility(View.GONE);
            }
        } else {
            tvIsEmptyExpired.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String reqTag, VolleyError error) {
        // A failure leaves the list and the empty label untouched.
        progressBarExpired.setVisibility(View.GONE);
    }
}
