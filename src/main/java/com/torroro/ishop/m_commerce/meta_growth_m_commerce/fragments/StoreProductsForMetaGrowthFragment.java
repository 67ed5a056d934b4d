/*
 * Shows one store's products in a two-column grid, loaded page by page from webServiceApis.
 * onCreate reads the store id from the arguments. onViewCreated then finds the views, hides the
 * tab layout and the activity's search field, builds the adapter with this fragment as both its
 * click and load-more listener, and requests the first page. When a load-more arrives, the next
 * page is requested unless isLastPage is set. Each response updates the paging state (nextPageUrl,
 * isLastPage) and then hands the products to the adapter. Item clicks open product details in the
 * host StoreDetailsActivity.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import pelveto.fragmentTabs.BaseFragment;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.adapters.StoreProductsForMetaGrowthAdapter;
import com.torroro.ishop.m_commerce.models.StoreProductsForMetaGrowthObject;
import com.google.android.material.tabs.TabLayout;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.Objects;

public class StoreProductsForMetaGrowthFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnItemClickListener {

    private String storeId;

    private AnimatedRecyclerView storeProductsRecycleView;
    private StoreProductsForMetaGrowthAdapter storeProductsAdapter;

    /**
     * Mode of the latest request. The response callback reads it to decide whether to replace or
     * append.
     */
    private boolean isLoadMore;
    private TabLayout tabLayout;


    public StoreProductsForMetaGrowthFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgs();
    }

    private void getArgs() {

        // requireNonNull throws if the fragment was created without an arguments bundle.
        storeId = Objects.requireNonNull(getArguments()).getString("storeid");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_store_products, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found first, because hideFiltrationViews uses tabLayout, and the adapter
        // must exist before the first request uses it.
        init(view);

        hideFiltrationViews();
        setListeners();
        setDynamicColors();
        setUpRecycleView();

        handleRequestAllMajorApis();
    }

    /*
     * this method is used to hide the views which
     * are not existed into StoreProductsFragment
     * */

    private void hideFiltrationViews() {

        // Casting the host to StoreDetailsActivity throws ClassCastException under any other
        // activity.
        tabLayout.setVisibility(View.GONE);
        ((StoreDetailsActivity) Objects.requireNonNull(getActivity())).hideSearchField();
    }

    /*
     * this method is used to
     * make initialization of views
     * */

    private void init(View view) {


        tabLayout = view.findViewById(R.id.tabLayout);
        storeProductsRecycleView = view.findViewById(R.id.rv_product_catalogs_list);

    }


    /*
     * this method is used to handling list view operation such as
     * initialize list adapter to keep creating and handling items into list
     * */

    private void setUpRecycleView() {

        // The fragment serves as both the item-click and load-more listener that the adapter
        // passes to its holders.
        storeProductsAdapter = new StoreProductsForMetaGrowthAdapter(this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        // Product, section-title, ads and loading rows take both of the two columns; grid items
        // take one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (storeProductsAdapter.getItemViewType(position)) {
                    case StoreProductsForMetaGrowthAdapter.VIEW_TYPE_NORMAL_ITEM:
                        return 2;
                    case StoreProductsForMetaGrowthAdapter.VIEW_TYPE_GRID_ITEM:
                        return 1;
                    case StoreProductsForMetaGrowthAdapter.VIEW_TYPE_SECTION_TITLE:
                    case StoreProductsForMetaGrowthAdapter.VIEW_TYPE_ADS:
                    case StoreProductsForMetaGrowthAdapter.VIEW_TYPE_LOADING:
                        return 2;
                    default:
                        return -1;
                }
            }
        });

        storeProductsRecycleView.setLayoutManager(gridLayoutManager);
        storeProductsRecycleView.setAdapter(storeProductsAdapter);
    }


    /*
     * this method is used to handling request main apis
     * and prepare initial data requests
     * */

    public void handleRequestAllMajorApis() {

        // Requests nothing until onViewCreated has found the list, since requestStoreProductsList
        // needs the adapter.
        if (storeProductsRecycleView != null) {
            requestStoreProductsList(false);
        }

    }

    // request store products list details using below params

    private boolean isLastPage = false;

    /**
     * A first-page request resets this to null before it is used. After that it holds the server's
     * response.next.
     */
    private String nextPageUrl = "";

    public void requestStoreProductsList(final boolean isLoadMore) {

        // Without a connection, only the no-connection view is shown; isLoadMore and the paging
        // state stay unchanged.
        if (Utils.isInternetConnected(Objects.requireNonNull(getContext()))) {
            hideNoInternetConnection();
            storeProductsAdapter.returnLoadingProgressToWork();

            this.isLoadMore = isLoadMore;
            // A first-page request forgets earlier paging, so a refresh starts again from the
            // first page.
            if (!isLoadMore) {
                nextPageUrl = null;
                isLastPage = false;
            }


            webServiceApis.getStoreProductsForMetaGrowth(nextPageUrl, new RetrofitResponseListener() {

                @Override
                public void onSuccess(Object object) {


                    // Switched off before updateList, so the loading row is gone before the new
                    // page is added.
                    storeProductsAdapter.removeLoadingProgressFooter();
                    StoreProductsForMetaGrowthObject response = (StoreProductsForMetaGrowthObject) object;

                    if (response != null) {

                        // A blank next keeps the current URL. If next equals the URL just
                        // requested, the server has no newer page: asking for p2 and getting next
                        // p2 back marks the last page.
                        if (!Utils.isNullOrEmpty(response.next)) {
                            if (response.next.equals(nextPageUrl)) {
                                isLastPage = true;
                            }
                            nextPageUrl = response.next;
                        }

                        if (response.productsList != null) {
                            // A page shorter than 10 products is taken as the last page: 7
                            // products set isLastPage, while exactly 10 do not.
                            if (response.productsList.size() < 10) {
                                isLastPage = true;
                            }

                            // A null or empty next URL also means there is no further page.
                            if (Utils.isNullOrEmpty(nextPageUrl)) {
                                isLastPage = true;
                            }

                            // Reads the field set at the start of the request, not the callback's
                            // own parameter.
                            storeProductsAdapter.updateList(response.productsList, StoreProductsForMetaGrowthFragment.this.isLoadMore);
                            if (!StoreProductsForMetaGrowthFragment.this.isLoadMore) {
                                // The layout animation runs only for a fresh first page, not for
                                // appended pages.
                                storeProductsRecycleView.scheduleLayoutAnimation();
                            }
                        } else {
                            // A response without a product list ends paging and redraws the
                            // current rows.
                            isLastPage = true;
                            storeProductsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null response changes no paging state and only redraws.
                        storeProductsAdapter.notifyDataSetChanged();
                    }


                }


                @Override
                public void onFailure(String errorCode) {

                    // Failure leaves nextPageUrl and isLastPage as they were, so the next
                    // load-more asks for the same page again.
                    storeProductsAdapter.removeLoadingProgressFooter();
                    // removeLoadingProgressFooter removes the loading row; the list is then
                    // redrawn in full.
                    storeProductsAdapter.notifyDataSetChanged();
                }
            });


        } else {
            showNoInternetConnection();
        }
    }

    private void setDynamicColors() {

    }

    private void setListeners() {

    }


    @Override
    public void onClick(View v) {


    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative positions are ignored. Any other position goes to getItemAtPosition, which
        // throws if it is past the list.
        if (position > -1) {

            ((StoreDetailsActivity) Objects.requireNonNull(getActivity())).openProductDetailsForMetaGrowth(storeProductsAdapter.getItemAtPosition(position));
        }
    }

    @Override
    public void onLoadMore() {
        // Once isLastPage is set, load-more is ignored until a first-page request clears it.
        if (!isLastPage)
            requestStoreProductsList(true);
    }


}
