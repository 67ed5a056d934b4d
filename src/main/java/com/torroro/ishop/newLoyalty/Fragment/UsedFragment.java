/*
 * Lists the customer's used vouchers (isUsed=1) with endless scrolling. onCreateView builds the
 * list and scroll listener, resets pageNumber, and requests the first page tagged "getUse". The
 * scroll listener asks for more only after a reply whose data is not marked as the last page.
 * searchVoucherApiCallLoadMore raises pageNumber and sends the next request tagged "loadMore".
 * onSuccess keeps the newest parsed model and appends its vouchers to the adapter's list. onFailed
 * lowers pageNumber after a failed load-more so the same page can be requested again.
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
import com.torroro.ishop.newLoyalty.adapters.AdapterUsedFragment;
import com.torroro.ishop.newLoyalty.listeners.EndlessRecyclerViewScrollListener;
import com.torroro.ishop.newLoyalty.models.LoyaltyUsedModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class UsedFragment extends BaseFragment implements GlobalConnection.OnConnectionListener {
    private List<LoyaltyUsedModel.Voucher> ArrayListVoucherUesd;
    private AdapterUsedFragment adapterUsedFragment;
    private View view;
    private EndlessRecyclerViewScrollListener scrollListener;
    private View footer;
    /**
     * The page last requested. It goes up before each load-more request and is restored when that
     * request fails.
     */
    int pageNumber = 1;
    /**
     * The latest parsed reply, overwritten on every success. Its last-page flag controls whether
     * scrolling loads more.
     */
    LoyaltyUsedModel loyaltyUsedModel;
    /**
     * Static and concatenated into each URL, so it must be set before onCreateView sends the first
     * request.
     */
    public static String customerId;
    private RecyclerView recycler_view_loyalty_used;
    private ProgressBar progressBarUsed;
    private TextView tvISEmptyUsed;

    public UsedFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_used, container, false);
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer, container, false);
        recycler_view_loyalty_used = view.findViewById(R.id.recycler_view_loyalty_used);
        progressBarUsed = view.findViewById(R.id.progressBarUsed);
        tvISEmptyUsed = view.findViewById(R.id.tvISEmptyUsed);
        setUpRecyclerView();
        // Set after setUpRecyclerView and before call(), so the first request always asks for page
        // 1.
        pageNumber = 1;
        call();
        return view;
    }

    private void setUpRecyclerView() {
        ArrayListVoucherUesd = new ArrayList<>();
        adapterUsedFragment = new AdapterUsedFragment(getActivity(), ArrayListVoucherUesd);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view_loyalty_used.setLayoutManager(layoutManager);
        recycler_view_loyalty_used.setAdapter(adapterUsedFragment);
        scrollListener=new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // While no reply has been parsed yet, this is null and scrolling does nothing.
                if (loyaltyUsedModel != null) {
                    if (!loyaltyUsedModel.getData().getIsLastPage()) {
                        loadNextDataFromApi(page);
                    }
                }
            }
        };
        recycler_view_loyalty_used.addOnScrollListener(scrollListener);
    }

    /**
     * The listener's page argument is not used; paging follows pageNumber.
     */
    public void loadNextDataFromApi(int page) {
        searchVoucherApiCallLoadMore();
    }

    @Override
    public void onSuccess(String reqTag, String json) {
        progressBarUsed.setVisibility(View.GONE);
        Gson gson = new GsonBuilder().create();
        loyaltyUsedModel = gson.fromJson(json, LoyaltyUsedModel.class);
        // The reply is matched by its request tag. "getUse" must match the tag in call(), and
        // "loadMore" must match the one in searchVoucherApiCallLoadMore.
        if (reqTag.equalsIgnoreCase("getUse")) {
            if (loyaltyUsedModel != null && loyaltyUsedModel.getData() != null) {
                json.toString();
                // If the first page has no vouchers, the empty label is shown instead of the list.
                if (loyaltyUsedModel.getData().getVouchers().size() > 0) {
                    ArrayListVoucherUesd.addAll(loyaltyUsedModel.getData().getVouchers());
                    adapterUsedFragment.notifyDataSetChanged();
                    tvISEmptyUsed.setVisibility(View.GONE);
                } else {
                    tvISEmptyUsed.setVisibility(View.VISIBLE);
                }
            }
        } else if (reqTag.equalsIgnoreCase("loadMore")) {
            // An empty extra page changes neither the list nor the label.
            if (loyaltyUsedModel.getData().getVouchers().size() > 0) {
                ArrayListVoucherUesd.addAll(loyaltyUsedModel.getData().getVouchers());
                adapterUsedFragment.notifyDataSetChanged();
                tvISEmptyUsed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailed(String reqTag, VolleyError error) {
        progressBarUsed.setVisibility(View.GONE);
        // Only load-more failures undo the increment. For example, after page 3 fails, pageNumber
        // returns to 2, and the next scroll requests page 3 again. The scroll listener's
        // onLoadFailed is called too.
        if (reqTag.equalsIgnoreCase("loadMore")) {
            pageNumber--;
            scrollListener.onLoadFailed();
        }
    }

    void searchVoucherApiCallLoadMore() {
        // The counter is raised before the URL is built, so after the first page loads, the first
        // load-more sends pageNumber=2.
        pageNumber++;
        String MYVOUCHER_URL = "https://shop-api.example/mobileapis//clientapi/loyaltyNew/myVoucher/search?pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(getContext()).getLanguageID() + "&customerId=" + customerId + "&isUsed=1";
        GlobalConnection connection = new GlobalConnection(getActivity(), this);
        checkInternetConnection(connection.start(MYVOUCHER_URL, Request.Method.GET, null, SystemController.getHeader(), "loadMore"));

    }

    private void call() {
        // Unlike the load-more request, this one carries whatever pageNumber holds, which
        // onCreateView has just set to 1.
        String MYVOUCHER_URL = "https://shop-api.example/mobileapis//clientapi/loyaltyNew/myVoucher/search?pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(getContext()).getLanguageID() + "&customerId=" + customerId + "&isUsed=1";
        GlobalConnection connection = new GlobalConnection(getActivity(), this);
        checkInternetConnection(connection.start(MYVOUCHER_URL, Request.Method.GET, null, SystemController.getHeader(), "getUse"));

    }
}
