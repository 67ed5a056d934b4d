/*
 * Lists the customer's unused vouchers (isUsed=0) with endless scrolling. onCreateView builds the
 * list and scroll listener, then call() requests the first page tagged "getReady". Near the end of
 * the list, the listener asks for another page only if the last parsed reply says it is not the
 * last page. searchVoucherApiCallLoadMore then sends that request tagged "loadMore". Both kinds of
 * reply reach onSuccess, which stores the parsed model and appends its vouchers to the adapter's
 * list. pageNumber is the page counter used in the URLs: it is raised before each load-more
 * request and lowered again when one fails.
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
import com.torroro.ishop.newLoyalty.adapters.AdapterReadyFragment;
import com.torroro.ishop.newLoyalty.listeners.EndlessRecyclerViewScrollListener;
import com.torroro.ishop.newLoyalty.models.LoyaltyReadyModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class ReadyFragment extends BaseFragment implements GlobalConnection.OnConnectionListener {
    private EndlessRecyclerViewScrollListener scrollListener;
    private List<LoyaltyReadyModel.Voucher> ArrayListVoucherReady;
    private AdapterReadyFragment adapterReadyFragment;
    private View view;
    private View footer;
    private RecyclerView recycler_view_loyalty_ready;
    /**
     * The page last requested. It starts at 1, goes up before each load-more request and goes back
     * down when that request fails.
     */
    int pageNumber = 1;
    /**
     * Static and read whenever a URL is built, so it has to be assigned before onCreateView runs
     * call().
     */
    public static String customerId;
    /**
     * Holds the most recently parsed reply and is replaced by every successful response.
     * onLoadMore reads its last-page flag to decide whether another page exists.
     */
    LoyaltyReadyModel loyaltyReadyModel;
    private ProgressBar progressBarReady;
    private TextView tvISEmptyReady;
    private int page = 1;

    public ReadyFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ready, container, false);
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer, container, false);
        recycler_view_loyalty_ready = view.findViewById(R.id.recycler_view_loyalty_ready);
        progressBarReady = view.findViewById(R.id.progressBarReady);
        tvISEmptyReady = view.findViewById(R.id.tvISEmptyReady);
        setUpRecyclerView();
        call();
        return view;
    }

    private void setUpRecyclerView() {
        ArrayListVoucherReady = new ArrayList<>();
        // Reset here so a recreated view starts again from page 1.
        pageNumber = 1;
        adapterReadyFragment = new AdapterReadyFragment(getActivity(), ArrayListVoucherReady);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view_loyalty_ready.setLayoutManager(layoutManager);
        recycler_view_loyalty_ready.setAdapter(adapterReadyFragment);
        scrollListener=new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Until the first reply has been parsed this model is null, so scrolling cannot
                // trigger a load before then.
                if (loyaltyReadyModel != null) {
                    if (!loyaltyReadyModel.getData().getIsLastPage()) {
                        loadNextDataFromApi(page);
                    }
                }
            }


        };
        recycler_view_loyalty_ready.addOnScrollListener(scrollListener);
    }

    /**
     * The page number passed in by the scroll listener is ignored; the request uses this
     * fragment's own pageNumber.
     */
    public void loadNextDataFromApi(int page) {
        searchVoucherApiCallLoadMore();
    }

    void searchVoucherApiCallLoadMore() {
        // The counter is raised before the URL is built. After page 1 has loaded, the first
        // load-more sends pageNumber=2, the next sends 3, and so on.
        pageNumber++;
        String MYVOUCHER_URL = "https://shop-api.example/mobileapis//clientapi/loyaltyNew/myVoucher/search?pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(getContext()).getLanguageID() + "&customerId=" + customerId + "&isUsed=0";
        GlobalConnection connection = new GlobalConnection(getActivity(), this);
        checkInternetConnection(connection.start(MYVOUCHER_URL, Request.Method.GET, null, SystemController.getHeader(), "loadMore"));
    }


    private void call() {
        // The progress bar is shown only for the first request and is hidden again by either
        // callback.
        progressBarReady.setVisibility(View.VISIBLE);
        String MYVOUCHER_URL = "https://shop-api.example/mobileapis//clientapi/loyaltyNew/myVoucher/search?pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(getContext()).getLanguageID() + "&customerId=" + customerId + "&isUsed=0";
        GlobalConnection connection = new GlobalConnection(getActivity(), this);
        checkInternetConnection(connection.start(MYVOUCHER_URL, Request.Method.GET, null, SystemController.getHeader(), "getReady"));
    }

    @Override
    public void onSuccess(String reqTag, String json) {
        progressBarReady.setVisibility(View.GONE);
        Gson gson = new GsonBuilder().create();
        loyaltyReadyModel = gson.fromJson(json, LoyaltyReadyModel.class);
        // The tag given to connection.start picks the branch, so these strings must stay the same
        // as those in call() and searchVoucherApiCallLoadMore.
        if (reqTag.equalsIgnoreCase("getReady")) {
            if (loyaltyReadyModel != null && loyaltyReadyModel.getData() != null) {
                json.toString();
                // An empty first page shows the empty label and leaves the list empty.
                if (loyaltyReadyModel.getData().getVouchers().size() > 0) {
                    ArrayListVoucherReady.addAll(loyaltyReadyModel.getData().getVouchers());
                    adapterReadyFragment.notifyDataSetChanged();
                    tvISEmptyReady.setVisibility(View.GONE);
                } else {
                    tvISEmptyReady.setVisibility(View.VISIBLE);
                }
            }
        } else if (reqTag.equalsIgnoreCase("loadMore")) {
            // An extra page with no vouchers adds nothing and leaves the label unchanged.
            if (loyaltyReadyModel.getData().getVouchers().size() > 0) {
                ArrayListVoucherReady.addAll(loyaltyReadyModel.getData().getVouchers());
                adapterReadyFragment.notifyDataSetChanged();
                tvISEmptyReady.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFailed(String reqTag, VolleyError error) {
        progressBarReady.setVisibility(View.GONE);
        // Only a failed load-more rolls the counter back. For example, pageNumber drops from 2 to
        // 1, so the next load-more requests page 2 again. scrollListener.onLoadFailed is called in
        // this case as well.
        if (reqTag.equalsIgnoreCase("loadMore")) {
            pageNumber--;
            scrollListener.onLoadFailed();
        }
    }
}
