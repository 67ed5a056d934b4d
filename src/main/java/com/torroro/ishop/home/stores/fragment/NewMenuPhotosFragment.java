/*
 * Shows a store's menu gallery as a three-column grid that loads one page at a time from the
 * server. onCreate builds the view once, sends the first request through sync, and wires the
 * adapter, footer and load-more scrolling; onCreateView only returns that view. The sync flag
 * closes while a request is pending and after an empty page, so scrolling does not ask again.
 * onSuccess appends a page and advances pageNumber, onFailed reopens the gate, and onRefresh
 * starts over from page one. Tapping a tile opens the preview screen with the whole list.
 */
package com.torroro.ishop.home.stores.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.torroro.ishop.home.stores.activity.PreviewImagesActivity;
import com.torroro.ishop.home.stores.adapter.NewMenuGalleryAdapter;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.torroro.ishop.home.stores.classes.MenuGalleryWrapper;
import com.torroro.ishop.model.store.StoreModel;
import com.eyeem.recyclerviewtools.LoadMoreOnScrollListener;
import com.eyeem.recyclerviewtools.adapter.WrapAdapter;
import com.google.gson.Gson;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMenuPhotosFragment extends BaseFragment implements GlobalConnection.OnConnectionListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreOnScrollListener.Listener, NewMenuGalleryAdapter.OnItemClickListener {
    private View parentView;
    private View footer;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.menu_recycler)
    AnimatedRecyclerView menuRecycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.no_items_msg)
    GlobalTextView noItemsMsg;
    private NewMenuGalleryAdapter adapter;

    private StoreModel store;

    /**
     * Backs the adapter; the span lookup and onItemClick read the same list, so positions below
     * its size are always gallery items.
     */
    private ArrayList<MenuGalleryItem> items = new ArrayList<>();
    /**
     * Next page to ask for; its text form is also the request tag that onSuccess checks replies
     * against.
     */
    private int pageNumber = 1;
    private WrapAdapter wrapAdapter;
    /**
     * True only when another page may be requested.
     */
    private boolean sync = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the same view can be handed back from onCreateView.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_menu_photos, null);
        footer = LayoutInflater.from(getContext()).inflate(R.layout.footer, null);
        ButterKnife.bind(this, parentView);

        store = getArguments().getParcelable("store");
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        menuRecycler.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(this);
        sync();
        adapter = new NewMenuGalleryAdapter(getContext(), items);
        wrapAdapter = new WrapAdapter(adapter);
        adapter.setOnItemClickListener(this);
        menuRecycler.setAdapter(wrapAdapter);
        menuRecycler.addOnScrollListener(new LoadMoreOnScrollListener(this));
        // With 9 items, positions 0 to 8 take one column each and fill three rows, and position 9,
        // the footer, takes all 3 columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the footer after the last item takes the whole row
                if (position == items.size()) return 3;
                else return 1;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return parentView;
    }

    @Override
    public void onSuccess(String tag, String json) {
        // The tag is the page asked for. A reply to a page asked for before a refresh is dropped.
        if (!tag.equals(String.valueOf(pageNumber)))
            return;
        // The footer is added once, on the first reply that is accepted.
        if (wrapAdapter.getFooterCount() == 0)
            wrapAdapter.addFooter(footer);
        refreshLayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        pageNumber++;
        MenuGalleryWrapper wrapper = new Gson().fromJson(json, MenuGalleryWrapper.class);
        // animate is true when items were already shown; the layout animation is scheduled only
        // when it is false, that is when this page fills an empty grid.
        boolean animate = adapter.getItemCount() > 0;
        items.addAll(wrapper.getData().getData());
        adapter.notifyDataSetChanged();
        if (!animate) {
            menuRecycler.scheduleLayoutAnimation();
        }

        // An empty page ends paging: sync stays false so onLoadMore does nothing, and the footer
        // goes, until a refresh reopens the gate.
        sync = wrapper.getData().getData().size() > 0;
        if (!sync) wrapAdapter.removeFooter(footer, false);

        if (items.size() == 0)
            noItemsMsg.setVisibility(View.VISIBLE);
        else
            noItemsMsg.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String json, VolleyError volleyError) {
        progress.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        // The gate is reopened so that scrolling or a refresh asks for the same page again, since
        // pageNumber was not advanced.
        sync = true;
    }

    private void sync() {
        if (sync) {
            sync = false;
            // Page 2, for example, is requested with pageNumber=2 in the query and tag "2", and
            // onSuccess accepts the reply only while pageNumber is still 2.
            String url = "https://api.shop.example"
                    + "/mobileapis/clientapi/menu/menuGallery/search"
                    + getMyParams();

            checkInternetConnection(new GlobalConnection(getActivity(), this)
                    .start(Request.Method.GET, url, new HashMap(), SystemController.getHeader(), String.valueOf(pageNumber)));
        }
    }

    /**
     * For store id 12, language 1 and page 3 this gives
     * "?customerId=12&languageId=1&pageNumber=3".
     */
    private String getMyParams() {
        String languageId = SystemController.getInstance(getContext()).getLanguageID();
        String params = "?customerId=" + store.getId()
                + "&languageId=" + languageId
                + "&pageNumber=" + pageNumber;

        return params;
    }

    @Override
    public void onRefresh() {
        // After the reset a late reply tagged with a higher page no longer matches and is dropped.
        pageNumber = 1;
        items.clear();
        adapter.notifyDataSetChanged();
        // Forcing the gate open lets a refresh ask for page 1 even after an empty page closed
        // paging.
        sync = true;
        sync();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        sync();
    }

    /**
     * The tapped position indexes items directly, because the footer comes after them.
     */
    @Override
    public void onItemClick(View v, int position, MenuGalleryItem image) {
        startActivity(new Intent(getContext(), PreviewImagesActivity.class)
                .putExtra("images", items)
                .putExtra("position", position)
        );
    }
}
