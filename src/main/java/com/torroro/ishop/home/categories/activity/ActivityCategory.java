/*
 * Shows a grid of product categories with a basket shortcut and a close control. onCreate copies
 * the intent's screen type and optional category-id list into static fields and binds the grid to
 * an adapter over a shared list. It then fills that list from the local database or, for the
 * "MultiCategories" screen when online, from a web service; pull-to-refresh repeats the same
 * choice. onResume reloads translated texts and asks the server for cart items to set the basket
 * badge. Closing or going back finishes the activity and, depending on static flags held by other
 * classes, reopens the tab holder or clicks a tab.
 */
package com.torroro.ishop.home.categories.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.categories.adapter.AdapterCategory;
import com.torroro.ishop.home.fragment.FragmentHome;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.m_commerce.activities.CartActivity;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.splash.async.AsyncGetAppCategory;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The activity is its own click listener, so onClick receives taps on the cart strip registered in
 * onCreate.
 */
public class ActivityCategory extends BaseActivity implements View.OnClickListener {

    /**
     * The list handed to the adapter in onCreate; the multi-category path fills it in place with
     * clear and addAll so the adapter sees the change.
     */
    public static List<Category> arrParentCategories;
    /**
     * The ids sent to getMultiCategories; being static, they stay from one instance to the next
     * until an intent brings a new list.
     */
    public static List<Integer> multiCategoriesIds = new ArrayList<>();
    public static Activity activity;
    public static boolean isCreated;
    public static String screenType;
    public static SwipeRefreshLayout mSwipeLayout;
    /**
     * Reset to 1 in onCreate and recomputed by getCount.
     */
    public static int pagesCount = 1;
    public static LinearLayout openCartLinear;
    /**
     * Reset to 1 in onCreate and on refresh; getCategories adds one whenever it loads at least one
     * category.
     */
    public static int pageNumber = 1;
    private static GridView lvItems;
    private static ListAdapter adapter;
    private static TextView tvLokingFor;
    private static boolean isLoading;
    /**
     * While true, getCategories scrolls the grid back to its first item after loading.
     */
    private static boolean pullTorefresh = true;
    private static TextView tvEmpty;
    /**
     * Set when CartActivity is launched and cleared in onResume, so repeated taps before returning
     * do not open the cart twice.
     */
    public boolean openCartFlag = false;
    /**
     * Request code passed to startActivityForResult when opening the cart.
     */
    public int PLACE_ORDER_RESULTS = 1;
    public TextView basketCountTextView;
    public ImageView basketImageView;
    public int basketCount = 0;
    private LinearLayout fragment_mainLayout;
    private LinearLayout toolbar, llClose;
    private boolean haveCart = false;
    private String ccTitle, ccNoItems, ccLookingFor;
    private GeneralDynamic generalDynamic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden whenever this window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.fragment_category);
        // Must be loaded before the basket icon is requested below, since the icon source comes
        // from it.
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        // screenType is static and outlives this activity, so an extra on the intent replaces any
        // earlier value.
        if (getIntent().hasExtra("screenType")) {
            screenType = getIntent().getStringExtra("screenType");
        }

        // Guards against the static list having been set to null, so the addAll below has a list
        // to fill.
        if (multiCategoriesIds == null) {
            multiCategoriesIds = new ArrayList<>();
        }

        // An id list on the intent replaces ids left over from an earlier instance.
        if(getIntent().hasExtra("MultiCategoryIdsList")){
            multiCategoriesIds.clear();
            // The serializable extra is added through a raw Collection cast, so its elements are
            // taken to be the Integer ids without a check.
            multiCategoriesIds.addAll((Collection) getIntent().getSerializableExtra("MultiCategoryIdsList"));
        }

        openCartLinear = (LinearLayout) findViewById(R.id.ll_open_cart);
        openCartLinear.setOnClickListener(this);

        basketCountTextView = (TextView) findViewById(R.id.tv_basket_products_count);
        basketImageView = (ImageView) findViewById(R.id.img_basket);
        // Glide shows ic_cart until the configured basket icon has loaded.
        Glide.with(context).load(generalDynamic.getSelectedBasketIcon()).placeholder(R.drawable.ic_cart).into(basketImageView);

        // The static views and adapter must all be assigned before getCategories runs, because
        // that static method reads them directly.
        activity = this;
        pageNumber = 1;
        pagesCount = 1;
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        lvItems = (GridView) findViewById(R.id.lvItems);
        tvLokingFor = (TextView) findViewById(R.id.tvLokingFor);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);

        tvLokingFor.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
        ccLookingFor = DBController2.getInstance().getTranslation("lookingStores");
        tvLokingFor.setText(ccLookingFor);
        // A new empty list on every creation, so getCount just after sees zero items; the division
        // gives 0, and adding one makes pagesCount 1.
        arrParentCategories = new ArrayList<>();
        adapter = new AdapterCategory(activity, arrParentCategories, THEME_COLOR);
        lvItems.setAdapter(adapter);
        getCount();
        // "MultiCategories" with a connection asks the backend; without one it shows the offline
        // view and loads nothing; any other or missing screen type reads the local database.
        if (!Utils.isNullOrEmpty(screenType)) {
            if (screenType.equals("MultiCategories")) {
                if(SystemController.getInstance(context).isInternetAvailable(context)){
                    hideNoInternetConnection();
                    requestCategoriesFromBackend();
                }else {
                    showNoInternetConnection();
                }
            } else {
                getCategories();
            }
        }else {
            getCategories();
        }

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh restarts paging, assigns a new empty list and marks the load as a
                // pull-to-refresh so the grid returns to the top.
                pageNumber = 1;
                arrParentCategories = new ArrayList<>();
                pullTorefresh = true;
                if (!Utils.isNullOrEmpty(screenType)) {
                    if (screenType.equals("MultiCategories")) {
                        if(SystemController.getInstance(context).isInternetAvailable(context)){
                            hideNoInternetConnection();
                            requestCategoriesFromBackend();
                        }else {
                            showNoInternetConnection();
                        }
                    } else {
                        // Outside the multi-category screen, a refresh runs the category download
                        // task through checkInternetConnection instead of reading the database
                        // directly.
                        checkInternetConnection(new AsyncGetAppCategory(activity, true, "CATEGORY", SystemController.getInstance(activity).getLanguageID()));
                    }
                }else {
                    checkInternetConnection(new AsyncGetAppCategory(activity, true, "CATEGORY", SystemController.getInstance(activity).getLanguageID()));
                }
                // The spinner is hidden right after the load is started, not from a completion
                // callback.
                mSwipeLayout.setRefreshing(false);
            }
        });

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the home listener flag is set it is consumed here and the activity only
                // finishes; otherwise the activity either reopens the tab holder with isReOpen or
                // simply finishes, and then the store flags decide which screen or tab to show.
                if (HomeListener.backonpress) {
                    HomeListener.backonpress = false;
                    ActivityCategory.this.finish();
                } else {
                    Intent intent;
                    if (getIntent().getBooleanExtra("isHome", false)) {
                        intent = new Intent(context, TabActivityMainHolder.class).putExtra("isReOpen", true);
                        startActivity(intent);
                        ActivityCategory.this.finish();
                    } else {
                        activity.finish();
                    }
                    FragmentStores.isCategory = false;
                    if (FragmentStores.isHome) {
                        TabController.getInstance().enterNextFragment(new FragmentHome(), "HOME", false);
                        FragmentStores.isHome = false;
                    }
                    if (FragmentStores.flagisstore == 1) {

                        // Each link of the tab chain is null-checked before the store tab is
                        // clicked, since the tab host is a static field of another class.
                        if (TabActivityMainHolder.tabHost != null && TabActivityMainHolder.tabHost.getTabWidget() != null && TabActivityMainHolder.tabHost.getTabWidget().getChildAt(TabActivityMainHolder.storePosition) != null)
                            TabActivityMainHolder.tabHost.getTabWidget().getChildAt(TabActivityMainHolder.storePosition).performClick();

                    }
                }
            }
        });


        SystemController.getInstance(activity).gtmPush(activity, "Category from Stores");
        fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
    }

    private void requestCategoriesFromBackend() {
        if(multiCategoriesIds != null){
            // A null response leaves the grid as it was; a list replaces the contents in place and
            // the adapter is told to redraw. A failure shows the error text in a state dialog.
            webServiceApis.getMultiCategories( multiCategoriesIds, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    List<Category> response = ( List<Category>) object;
                    if (response != null) {
                        arrParentCategories.clear();
                        arrParentCategories.addAll(response);
                        ((BaseAdapter)adapter).notifyDataSetChanged();
                    }


                }

                @Override
                public void onFailure(String error) {
                    showStateDialog(State_Failure, error);
                }
            });
        }
    }

    /**
     * Runs after onCreate and on every return, for example from CartActivity, so the badge is
     * refreshed and the cart tap is enabled again.
     */
    public void onResume() {
        super.onResume();
        openCartLinear.setVisibility(View.VISIBLE);
        openCartFlag = false;
        ccTitle = DBController2.getInstance().getTranslation("categories");
        ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
        DBController2.getInstance().getTranslation("all");
        // The title sits on a static view of the tab holder, not in this layout.
        TabActivityMainHolder.tvTitle.setText(ccTitle);

        // The empty-state text follows the same screen-type choice as loading: its own key for
        // "MultiCategories", the general key otherwise.
        if (!Utils.isNullOrEmpty(screenType)) {
            if (screenType.equals("MultiCategories")) {
                tvEmpty.setText(getTranslationByKey("noItemMultiCategory"));
            } else {
                tvEmpty.setText(getTranslationByKey("noItemCategory"));
            }
        } else {
            tvEmpty.setText(getTranslationByKey("noItemCategory"));
        }

        tvLokingFor.setText(ccLookingFor);
        checkCart();
    }

    @Override
    public void onBackPressed() {
        // After finishing, the tab that matches the current tab tag is clicked: tab 0 for "HOME",
        // the store position for "STORES".
        if (HomeListener.backonpress) {
            HomeListener.backonpress = false;
            finish();
            if (TabActivityMainHolder.tabHost.getCurrentTabTag() == "HOME")
                TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
            else if (TabActivityMainHolder.tabHost.getCurrentTabTag() == "STORES")
                TabActivityMainHolder.tabHost.getTabWidget().getChildAt(TabActivityMainHolder.storePosition).performClick();

        } else {

            if (getIntent().getBooleanExtra("isHome", false)) {
                Intent intent = new Intent(context, TabActivityMainHolder.class).putExtra("isReOpen", true);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
            FragmentStores.isCategory = false;
            if (FragmentStores.isHome) {
                // Unlike the close button, which enters FragmentHome through TabController, back
                // navigation clicks tab 0 when the isHome store flag is set.
                TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
                FragmentStores.isHome = false;
            }
            if (FragmentStores.flagisstore == 1) {

                if (TabActivityMainHolder.tabHost != null && TabActivityMainHolder.tabHost.getTabWidget() != null && TabActivityMainHolder.tabHost.getTabWidget().getChildAt(TabActivityMainHolder.storePosition) != null)
                    TabActivityMainHolder.tabHost.getTabWidget().getChildAt(TabActivityMainHolder.storePosition).performClick();
            }
        }
    }

    /**
     * Replaces the list reference with all parent categories from the database, updates paging and
     * scroll position when that result is non-empty, then shows the empty text only when nothing
     * was found.
     */
    public static void getCategories() {


        arrParentCategories.clear();

        arrParentCategories = DBController2.getInstance().getAllParentCategory();

        if (!arrParentCategories.isEmpty()) {
            if (pullTorefresh) {
                lvItems.setSelection(0);
            }
            isLoading = false;
            pageNumber++;
        }
        ((BaseAdapter)adapter).notifyDataSetChanged();
        if (arrParentCategories.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The division by the page size is done before Math.ceil, and one is then added to the result.
     */
    public static void getCount() {
        double pagination = arrParentCategories.size() / SharedData.itemsCountInsidePage;
        pagesCount = (int) Math.ceil(pagination) + 1;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_open_cart:

                // Opening the cart requires a positive login check and no cart already launched;
                // haveCart comes from the last checkCart response, so a tap before that response
                // arrives shows the no-cart toast.
                if (SystemController.getInstance(this).checkLoginFromInbox() && !openCartFlag) {
                    if (haveCart) {
                        Intent intentCart = new Intent(this, CartActivity.class);
                        startActivityForResult(intentCart, PLACE_ORDER_RESULTS);
                        openCartFlag = true;
                    }else {
                        showToast(DBController2.getInstance().getTranslation("noCartMessage"), true);
                    }
                }

                break;
        }
    }

    private void checkCart() {
        // The badge is hidden and the count cleared before the request, so the basket stays
        // unbadged while waiting and after a failure.
        haveCart = false;
        basketCount = 0;
        basketCountTextView.setVisibility(View.GONE);

        webServiceApis.getCartItems(SystemController.getInstance(this).getLanguageID(), false, null,new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                List<CartObject> cartList = (List<CartObject>) object;

                List<Object> cartItemsList = new ArrayList<>();
                if (cartList != null) {

                    // Items from every cart are merged, so the badge shows the total number of
                    // entries: two carts holding 2 and 3 items give 5.
                    for(int i = 0; i< cartList.size(); i++){
                        if(cartList.get(i).cartItemsList != null)
                            cartItemsList.addAll(cartList.get(i).cartItemsList);
                    }
                }
                if (cartItemsList.size() > 0) {
                    haveCart = true;
                    basketCount = cartItemsList.size();
                } else {
                    haveCart = false;
                }

                // The badge is visible only when at least one item was found, and then shows
                // basketCount as text.
                if (haveCart) {
                    basketCountTextView.setVisibility(View.VISIBLE);
                    basketCountTextView.setText(String.valueOf(basketCount));
                    basketImageView.setAlpha(1.0f);
                } else {
                    basketCountTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {

                basketCountTextView.setVisibility(View.GONE);
            }
        });
    }
}
