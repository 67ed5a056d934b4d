/*
 * Shows one store's products in a two-column RecyclerView under a row of category tabs. It pages
 * in more results when the adapter asks, and reloads from page 1 when the tab, the search text or
 * the filters change. onViewCreated wires the views, then handleRequestAllMajorApis adds a local
 * "all" tab, fetches the store's categories and requests the first page. Every product request
 * reads the shared query fields (store, category, search, price range, stock, order, page). Its
 * response gets section-title rows inserted before it reaches the adapter. The host must be a
 * StoreDetailsActivity, because item clicks, filter resets and the empty-store case are cast to
 * it.
 */
package com.torroro.ishop.m_commerce.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import pelveto.fragmentTabs.BaseFragment;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.m_commerce.adapters.StoreProductsAdapter;
import com.torroro.ishop.m_commerce.models.StoreCategoryObject;
import com.torroro.ishop.m_commerce.models.StoreProductObject;
import com.google.android.material.tabs.TabLayout;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is handed to the adapter as its load-more and item-click listener in
 * setUpRecycleView.
 */
public class StoreProductsFragment extends BaseFragment implements View.OnClickListener
        ,OnLoadMoreListener, OnItemClickListener {
    
    private TabLayout tabLayout;
    private AnimatedRecyclerView storeProductsRecycleView;
    
    /**
     * Created in setUpRecycleView. The span lookup and every request callback use it, so it must
     * exist before any product request is made.
     */
    private StoreProductsAdapter storeProductsAdapter;
    /**
     * Index 0 is the local "all" entry, and index i matches tab position i; onTabSelected relies
     * on this to map a tab to its category id.
     */
    private List<StoreCategoryObject> categoriesList = new ArrayList<>();

    private boolean isLoadMore;
    private String storeId;
    /**
     * An empty string means no category, which is what the "all" tab selects.
     */
    private String categoryId;
    private String searchKey;
    /**
     * The price, stock and order filters are null when unset; startFilter sets them and
     * clearFilters(…, true) nulls them again.
     */
    private String priceFrom;
    private String priceTo;
    /**
     * A Boolean rather than a boolean, so null can mean "no stock filter", which the empty-store
     * check tests for.
     */
    private Boolean inStock;
    private String order;
    /**
     * One-based page of the product request: raised before a load-more, reset to 1 for a fresh
     * list, and lowered again when a load-more fails.
     */
    private int pageNumber = 1;
    /**
     * The cartCategoryId of the last section title inserted. It survives across pages, so a
     * category that continues onto the next page gets no second title. Every fresh listing resets
     * it to "".
     */
    private String lastCategoryId = "";
    /**
     * Taken from the latest response; onLoadMore stops requesting pages once it is true.
     */
    private boolean isLastPage = false;

    /**
     * categoryId and searchKey start as "" so the emptiness checks treat them as unset, while the
     * price, stock and order filters start as null.
     */
    public StoreProductsFragment() {
        // Required empty public constructor
        categoryId = "";
        searchKey = "";
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArgs();
    }

    private void getArgs() {
        // requireArguments throws if the fragment was created without a bundle; storeId is null if
        // the bundle lacks the key. Both requests send this value.
        storeId = requireArguments().getString("storeid");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_products, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first because the later steps use tabLayout and the list view.
        // setUpRecycleView must run before handleRequestAllMajorApis so the adapter exists when
        // products are requested.
        init(view);
        setListeners();
        setDynamicColors();
        setUpRecycleView();
        handleRequestAllMajorApis();

    }

    private void init(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        storeProductsRecycleView = view.findViewById(R.id.rv_product_catalogs_list);

    }

    private void setDynamicColors() {
        // THEME_COLOR is inherited; valueOf gives one color for every state, so selected and
        // unselected tab text look the same and only the indicator marks the selection.
        tabLayout.setSelectedTabIndicatorColor(THEME_COLOR);
        tabLayout.setTabTextColors(ColorStateList.valueOf(THEME_COLOR));
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
    }

    private void setListeners() {
        
    }
    
    private void setUpRecycleView() {
        // The fragment is passed for both listener parameters, since it implements both callbacks
        // the adapter needs.
        storeProductsAdapter = new StoreProductsAdapter(getContext(), this,this);
        // Recycler view
        GridLayoutManager gm = new GridLayoutManager(getContext(), 2);
        // The grid has two columns. Grid items use one column, so two such items share a row,
        // and the other types span the full width. Any other type returns -1.
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Example: two grid items at positions 0 and 1 each take one of the two spans and
            // share a row, and a section title at position 2 takes both spans alone.
            @Override
            public int getSpanSize(int position) {
                // Only grid items take a single column
                switch (storeProductsAdapter.getItemViewType(position)){
                    case StoreProductsAdapter.VIEW_TYPE_NORMAL_ITEM:
                        return 2;
                    case StoreProductsAdapter.VIEW_TYPE_GRID_ITEM:
                        return 1;
                    case StoreProductsAdapter.VIEW_TYPE_SECTION_TITLE:
                    case StoreProductsAdapter.VIEW_TYPE_LOADING:
                    case StoreProductsAdapter.VIEW_TYPE_ADS:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        storeProductsRecycleView.setLayoutManager(gm);
        storeProductsRecycleView.setAdapter(storeProductsAdapter);
        storeProductsRecycleView.setHasFixedSize(true);
        // Keeps up to 1000 off-screen item views bound instead of recycling them, so scrolling
        // back does not rebind those rows.
        storeProductsRecycleView.setItemViewCacheSize(1000);
        ViewCompat.setNestedScrollingEnabled(storeProductsRecycleView, false);
    }

    public void handleRequestAllMajorApis() {
        // The list view is null until onViewCreated has run, so an earlier call does nothing.
        if(storeProductsRecycleView != null) {
            setStaticCategory();
            requestCategoriesList();
            // Resetting the shared counter makes this first product request go out at once rather
            // than after a delay.
            counter = 0;
            requestStoreProductsList(false);
        }
    }

    private void setStaticCategory() {
        // Emptying the list first puts "all" back at index 0 before the fetched categories are
        // appended after it.
        categoriesList.clear();

        StoreCategoryObject storeCategoryObject = new StoreCategoryObject();
        // The "all" entry gets a translated name but no id; tab 0 is therefore handled by its
        // position in onTabSelected, not by an id.
        storeCategoryObject.name = getTranslationByKey("all");
        categoriesList.add(storeCategoryObject);
        tabLayout.addTab(tabLayout.newTab().setText(storeCategoryObject.name));
    }

    private void requestCategoriesList() {
        if(Utils.isInternetConnected(requireContext())) {
            hideNoInternetConnection();
            
            // Sends the current language id and the store id; the callback runs only if the device
            // was online when this check ran.
            webServiceApis.getStoreCategories(SystemController.getInstance(getContext()).getLanguageID(),
                    storeId, new RetrofitResponseListener() {
                        @Override
                        public void onSuccess(Object response) {
                            List<StoreCategoryObject> list = (List<StoreCategoryObject>) response;
                            for (StoreCategoryObject category : list) {
                                // Nameless categories are skipped here, so every kept entry gets a
                                // tab and list index i stays equal to tab position i.
                                if (!Utils.isNullOrEmpty(category.name)) {
                                    categoriesList.add(category);
                                }
                            }
                            // Run loop to show categories names
                            if(categoriesList != null) {
                                // Starts at 1 because the "all" entry at index 0 already got its
                                // tab in setStaticCategory.
                                for(int i = 1; i < categoriesList.size(); i++) {
                                    if(!Utils.isNullOrEmpty(categoriesList.get(i).name)) {
                                        tabLayout.addTab(tabLayout.newTab().setText(categoriesList.get(i).name));
                                    }

                                }
                            }
                            // The tab listener is attached only after categories arrive. If the
                            // device is offline or this request fails, tab selections never
                            // trigger a reload.
                            setTabsListener();
                        }

                        // A failure leaves only the "all" tab and attaches no tab listener.
                        @Override
                        public void onFailure(String message) {

                        }
                    });
        } else {
            showNoInternetConnection();
        }
    }

    private void setTabsListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    categoryId = "";
                } else {
                    // If the chosen category has a null id, categoryId keeps its previous value
                    // and the reload uses that.
                    if(categoriesList != null &&
                            categoriesList.size() > 1 &&
                            categoriesList.get(tab.getPosition()).id != null) {
                        categoryId = String.valueOf(categoriesList.get(tab.getPosition()).id);
                    }
                }

                // A new tab starts a fresh listing, so section titles must be inserted again from
                // the first category.
                lastCategoryId = "";
                // Clears both the search text and the filters, here and in the activity's search
                // field and filter controls.
                clearFilters(true, true);
                counter = 0;
                requestStoreProductsList(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                
            }
        });
    }

    public static int counter;
    public void requestStoreProductsList(boolean isLoadMore) {
        if(Utils.isInternetConnected(getContext())) {
            hideNoInternetConnection();
            
            // Restores the adapter's loading state before the request. Each callback removes the
            // loading footer again once the response or failure arrives.
            storeProductsAdapter.returnLoadingProgressToWork();
            // Stored on the fragment as well. The callbacks pass this call's own value to
            // updateList, so a later call does not change how this response is applied.
            this.isLoadMore = isLoadMore;

            if (isLoadMore) {
                // Example: with two pages loaded, a load-more asks for page 3; any non-load-more
                // call goes back to page 1.
                pageNumber++;
            } else {
                pageNumber = 1;
            }

            // counter is static, so every instance of this fragment shares it, and a tab change
            // or a newly created view resets it to 0. The first request after a reset goes out at once and sets
            // counter to 1. Calls made while counter is 1 to 4 wait 2000 ms, and any later call
            // waits 5000 ms. For example, counter 0 sends now, counter 3 sends after 2 s, counter
            // 5 sends after 5 s.
            if (counter == 0) {
                // The counter is raised before sending, so a call made right after this one takes
                // the 2000 ms branch.
                counter++;
                // The page number is sent as a string. Unset filters go as null and unset category
                // or search as "".
                webServiceApis.getStoreProducts(String.valueOf(pageNumber),
                        SystemController.getInstance(getContext()).getLanguageID(),
                        storeId, categoryId, searchKey, priceFrom, priceTo,inStock,order,
                        new RetrofitResponseListener() {
                            @Override
                            public void onSuccess(Object response) {
                                storeProductsAdapter.removeLoadingProgressFooter();
                                StoreProductObject storeProductObject = (StoreProductObject) response;

                                if (storeProductObject != null) {
                                    // Stored for onLoadMore, which requests no further page once
                                    // the server marks this one as last.
                                    isLastPage = storeProductObject.isLastPage;

                                    // Section titles are added only on the "all" tab and only when
                                    // no sort order is set; isFilterEnable ignores the price and
                                    // stock filters.
                                    if (tabLayout.getSelectedTabPosition() == 0 && !isFilterEnable() && storeProductObject.catalogsList != null) {
                                        for (int j = 0; j < storeProductObject.catalogsList.size(); j++) {
                                            // Example: items with category ids A, A, B and
                                            // lastCategoryId "" give title A at 0, then title B
                                            // before the B item: [TA, A, A, TB, B].
                                            if(storeProductObject.catalogsList.get(j).mainCategories != null &&
                                                    storeProductObject.catalogsList.get(j).mainCategories.size() > 0 &&
                                                    !Utils.isNullOrEmpty(storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId) &&
                                                    !lastCategoryId.equals(storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId)) {
                                                lastCategoryId = storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId;
                                                StoreProductObject.CatalogObject catalogObject = new StoreProductObject.CatalogObject();
                                                catalogObject.name = storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryName;
                                                catalogObject.isSectionTitle = true;
                                                // Inserting at j pushes the current item to j + 1.
                                                // The next pass then sees that item's id already
                                                // equal to lastCategoryId and adds no second title.
                                                storeProductObject.catalogsList.add(j, catalogObject);
                                            }
                                        }
                                    }

                                    // Passes this call's own isLoadMore, telling the adapter
                                    // whether to append the page or replace the list.
                                    storeProductsAdapter.updateList(storeProductObject.catalogsList, isLoadMore);

                                    if (!isLoadMore) {
                                        // The layout animation runs only when the list was
                                        // replaced, not when a page is appended.
                                        storeProductsRecycleView.scheduleLayoutAnimation();

                                        // A first page with no items and no category, search text,
                                        // price, stock or order filter means the store has no
                                        // products. The activity then brings its store details to
                                        // the front.
                                        if (pageNumber == 1 && storeProductsAdapter.getItemCount() < 1 && Utils.isNullOrEmpty(categoryId) && Utils.isNullOrEmpty(searchKey) && 
                                                Utils.isNullOrEmpty(priceFrom) && Utils.isNullOrEmpty(priceTo) && 
                                                (inStock == null) && Utils.isNullOrEmpty(order)) {
                                            
                                            ((StoreDetailsActivity) getContext()).openStoreDetailsInFront();
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // Undoes the page increment so the next load-more asks for the
                                // same page again; for example, a failed page 3 sets pageNumber
                                // back to 2.
                                if (isLoadMore && pageNumber > 1) {
                                    pageNumber--;
                                }
                                storeProductsAdapter.getItemCount();
                                storeProductsAdapter.removeLoadingProgressFooter();

                                // Redraws the whole list so the removed loading footer disappears.
                                storeProductsAdapter.notifyDataSetChanged();
                            }
                        });
            } else if (counter == 1 || counter == 2 || counter == 3 || counter == 4) {

                // The request waits 2000 ms. Page, category, search and filter fields are read
                // when it runs, so changes made during the wait are sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter rises only when the delayed task runs, so two calls made
                        // during one wait both see the same counter and both take this branch.
                        counter = counter+1;
                        // The request and both callbacks handle the response exactly as in the
                        // immediate branch.
                        webServiceApis.getStoreProducts(String.valueOf(pageNumber),
                                SystemController.getInstance(getContext()).getLanguageID(),
                                storeId, categoryId, searchKey, priceFrom, priceTo,inStock,order,
                                new RetrofitResponseListener() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        storeProductsAdapter.removeLoadingProgressFooter();
                                        StoreProductObject storeProductObject = (StoreProductObject) response;

                                        if (storeProductObject != null) {
                                            isLastPage = storeProductObject.isLastPage;

                                            if (tabLayout.getSelectedTabPosition() == 0 && !isFilterEnable() && storeProductObject.catalogsList != null) {
                                                for (int j = 0; j < storeProductObject.catalogsList.size(); j++) {
                                                    if(storeProductObject.catalogsList.get(j).mainCategories != null &&
                                                            storeProductObject.catalogsList.get(j).mainCategories.size() > 0 &&
                                                            !Utils.isNullOrEmpty(storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId) &&
                                                            !lastCategoryId.equals(storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId)) {
                                                        lastCategoryId = storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId;
                                                        StoreProductObject.CatalogObject catalogObject = new StoreProductObject.CatalogObject();
                                                        catalogObject.name = storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryName;
                                                        catalogObject.isSectionTitle = true;
                                                        storeProductObject.catalogsList.add(j, catalogObject);
                                                    }
                                                }
                                            }

                                            storeProductsAdapter.updateList(storeProductObject.catalogsList, isLoadMore);

                                            if (!isLoadMore) {
                                                storeProductsRecycleView.scheduleLayoutAnimation();

                                                if (pageNumber == 1 && storeProductsAdapter.getItemCount() < 1 && Utils.isNullOrEmpty(categoryId) && Utils.isNullOrEmpty(searchKey)
                                                        && Utils.isNullOrEmpty(priceFrom) && Utils.isNullOrEmpty(priceTo)
                                                        && (inStock == null) && Utils.isNullOrEmpty(order)) {

                                                    ((StoreDetailsActivity) getContext()).openStoreDetailsInFront();
                                                }

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        if (isLoadMore && pageNumber > 1) {
                                            pageNumber--;
                                        }
                                        storeProductsAdapter.getItemCount();
                                        storeProductsAdapter.removeLoadingProgressFooter();

                                        storeProductsAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                }, 2000);

            } else {

                    // Same request and callbacks as the 2000 ms branch, but it waits 5000 ms once
                    // the counter has passed 4.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            counter = counter + 1;
                            webServiceApis.getStoreProducts(String.valueOf(pageNumber),
                                    SystemController.getInstance(getContext()).getLanguageID(),
                                    storeId, categoryId, searchKey, priceFrom, priceTo, inStock, order,
                                    new RetrofitResponseListener() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            storeProductsAdapter.removeLoadingProgressFooter();
                                            StoreProductObject storeProductObject = (StoreProductObject) response;

                                            if (storeProductObject != null) {
                                                isLastPage = storeProductObject.isLastPage;

                                                if (tabLayout.getSelectedTabPosition() == 0 && !isFilterEnable() && storeProductObject.catalogsList != null) {
                                                    for (int j = 0; j < storeProductObject.catalogsList.size(); j++) {
                                                        if (storeProductObject.catalogsList.get(j).mainCategories != null &&
                                                                storeProductObject.catalogsList.get(j).mainCategories.size() > 0 &&
                                                                !Utils.isNullOrEmpty(storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId) &&
                                                                !lastCategoryId.equals(storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId)) {
                                                            lastCategoryId = storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryId;
                                                            StoreProductObject.CatalogObject catalogObject = new StoreProductObject.CatalogObject();
                                                            catalogObject.name = storeProductObject.catalogsList.get(j).mainCategories.get(0).cartCategoryName;
                                                            catalogObject.isSectionTitle = true;
                                                            storeProductObject.catalogsList.add(j, catalogObject);
                                                        }
                                                    }
                                                }

                                                storeProductsAdapter.updateList(storeProductObject.catalogsList, isLoadMore);

                                                if (!isLoadMore) {
                                                    storeProductsRecycleView.scheduleLayoutAnimation();

                                                    if (pageNumber == 1 && storeProductsAdapter.getItemCount() < 1 && Utils.isNullOrEmpty(categoryId) && Utils.isNullOrEmpty(searchKey)
                                                            && Utils.isNullOrEmpty(priceFrom) && Utils.isNullOrEmpty(priceTo)
                                                            && (inStock == null) && Utils.isNullOrEmpty(order)) {

                                                        ((StoreDetailsActivity) getContext()).openStoreDetailsInFront();
                                                    }

                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            if (isLoadMore && pageNumber > 1) {
                                                pageNumber--;
                                            }
                                            storeProductsAdapter.getItemCount();
                                            storeProductsAdapter.removeLoadingProgressFooter();

                                            storeProductsAdapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    }, 5000);

            }
        } else {
            // Offline, nothing is sent, and pageNumber and the counter are left as they are, but
            // the page increment above has already been applied.
            showNoInternetConnection();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(View callerView, int position) {
        // RecyclerView reports a position of -1 for an item no longer in the adapter, so such
        // clicks open nothing.
        if(position > -1){
            ((StoreDetailsActivity) requireActivity()).openProductDetails(
                    storeProductsAdapter.getProductId(position),
                    storeProductsAdapter.getProductcartCatalogId(position));

        }
    }

    /**
     * Sets the new filters, clears only the search text, and reloads from page 1. The counter is
     * not reset, so the request may be delayed by 2 or 5 s.
     */
    public void startFilter(String priceFrom, String priceTo, Boolean instock, String order) {
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
        this.inStock = instock;
        this.order = order;

        // Passing false for filters keeps the values just assigned above.
        clearFilters(true,false);
        lastCategoryId = "";
        requestStoreProductsList(false);
    }

    /**
     * search resets the search text here and in the activity's field; filters nulls price, stock
     * and order here and resets the activity's filter controls.
     */
    private void clearFilters(boolean search, boolean filters) {
        if(search) {
            searchKey= "";
            ((StoreDetailsActivity) requireActivity()).clearSearchField();
        }

        if(filters) {
            priceFrom = null;
            priceTo = null;
            inStock = null;
            order = null;

            ((StoreDetailsActivity) requireActivity()).clearFilters();
        }
    }

    /**
     * True only when a sort order is set; price and stock filters alone still allow section
     * titles.
     */
    private boolean isFilterEnable(){
        if (!Utils.isNullOrEmpty(order)) {
            return true;
        }

        return false;
    }
    
    @Override
    public void onLoadMore() {
        // Stops paging once the last response said it was the last page. While isLastPage is
        // false, each call asks for the next page.
        if(!isLastPage)
            requestStoreProductsList(true);
    }

    public void onSearchClicked(String filterKey) {
        // Drops the price, stock and order filters but keeps the search field, then reloads page 1
        // with the new search key.
        clearFilters(false,true);
        lastCategoryId = "";
        // Set after clearFilters, because clearFilters(false, …) does not touch searchKey; the
        // reload then sends this key.
        searchKey = filterKey;
        requestStoreProductsList(false);
    }
}
