/*
 * Lists a store's menu categories fetched from the backend and opens a menu screen when one is
 * tapped. onCreate inflates and binds the view, reads the "store" argument and starts the first
 * request at once, so the request can be under way before onCreateView returns the view. The
 * GlobalConnection reply arrives in onSuccess or onFailed, which stop the progress and refresh
 * spinners. On success a new adapter is installed or the empty message is shown, and
 * pull-to-refresh repeats the same request.
 */
package com.torroro.ishop.home.stores.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.connections.GlobalConnection;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.NewMenuActivity;
import com.torroro.ishop.home.stores.adapter.NewMenuCategoryAdapter;
import com.torroro.ishop.home.stores.classes.MenuData;
import com.torroro.ishop.home.stores.classes.MenuWrapper;
import com.torroro.ishop.model.store.StoreModel;
import com.google.gson.Gson;

import java.util.HashMap;

public class NewMenuCategoryFragment extends BaseFragment implements GlobalConnection.OnConnectionListener, NewMenuCategoryAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.menu_recycler)
    RecyclerView menuRecycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.no_items_msg)
    GlobalTextView noItemsMsg;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Set from the arguments in onCreate and needed by getMyParams and onItemClick, so the
     * fragment must be created with a "store" parcelable.
     */
    private StoreModel store;
    private View parentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_menu, null);
        ButterKnife.bind(this, parentView);

        store = getArguments().getParcelable("store");

        menuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
        sync();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return parentView;
    }


    @Override
    public void onSuccess(String tag, String response) {
        refreshLayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        // The whole reply is parsed as a MenuWrapper; its data list decides between a new adapter
        // and the empty message, and each success replaces the previous adapter.
        MenuWrapper data = new Gson().fromJson(response, MenuWrapper.class);
        if (data.getData().size() > 0) {
            NewMenuCategoryAdapter adapter = new NewMenuCategoryAdapter(getContext(), data.getData());
            adapter.setOnItemClickListener(this);
            menuRecycler.setAdapter(adapter);
            noItemsMsg.setVisibility(View.GONE);
        } else {
            // Removing the adapter clears any rows left from an earlier load.
            menuRecycler.setAdapter(null);
            noItemsMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String tag, VolleyError result) {
        progress.setVisibility(View.GONE);
        // A failure stops the spinner; pull to refresh asks again.
        refreshLayout.setRefreshing(false);
    }

    private String getMyParams() {
        String languageId = SystemController.getInstance(getContext()).getLanguageID();
        // For a store id of 42 and a language id of 1 this gives "/42?languageId=1", which is
        // appended to the menu endpoint.
        return "/" + store.getId() + "?" + "languageId" + "=" + languageId;
    }

    private void sync() {
        // A GET with an empty parameter map and the shared headers; the "Search" tag is not
        // inspected by onSuccess or onFailed.
        checkInternetConnection(new GlobalConnection(getActivity(), this).start(Request.Method.GET, "https://backend.example/mobileapis/clientapi/menu" + getMyParams(), new HashMap(), SystemController.getHeader(), "Search"));
    }

    @Override
    public void onItemClick(View view, int position, MenuData item) {
        // The new screen receives the store's branch id, id, logo, name and booking settings along
        // with the tapped MenuData.
        Intent intent = new Intent(getContext(), NewMenuActivity.class);
        intent.putExtra("branch_id", store.getBranchId());
        intent.putExtra("customer_id", store.getId());
        intent.putExtra("logo", store.getLogo());
        intent.putExtra("name", store.getName());
        intent.putExtra("booking_type", store.getBookingModelType());
        intent.putExtra("booking_active", store.getIsAcitveBooking());
        intent.putExtra("menuData", item);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Repeats the same request; the refresh spinner is cleared by onSuccess or onFailed when
        // the reply comes.
        sync();
    }
}
