/*
 * Shows the sub-categories of one parent category in a list, with a text filter and a cart badge,
 * and jumps straight to the stores screen when there is nothing to choose between. onCreate reads
 * the parent id and title from the launching intent and loads rows from the local database through
 * the static getCategories. It wires back, swipe-refresh, scroll and search handlers, and onResume
 * refreshes the cart count from the web service. Most views and the list are static, so the static
 * methods and other screens can reach them, and onDestroy clears them only if they still belong to
 * this instance.
 */
package com.torroro.ishop.home.categories.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.torroro.ishop.home.categories.adapter.AdapterSubCategory;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.m_commerce.activities.CartActivity;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.splash.async.AsyncGetAppCategory;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ActivitySubCategory extends BaseActivity implements View.OnClickListener {

    /**
     * Current instance, set in onCreate and cleared in onDestroy; the static getCategories
     * finishes the screen through it when it redirects to stores.
     */
    public static Activity activity;

    public static int pageNumber = 1;
    public static int pagesCount = 1;
    /**
     * True on the first load and after a swipe refresh, so getCategories scrolls back to the top;
     * set false before a scroll-triggered reload.
     */
    private static boolean pullTorefresh = true;
    public static SwipeRefreshLayout mSwipeLayout;
    /**
     * Blocks repeated scroll-triggered loads; it is set in the scroll listener and cleared only in
     * getCategories after a non-empty load.
     */
    private static boolean isLoading = false;
    private static TextView tvEmpty;
    private static TextView tvTitle;
    private static AdapterSubCategory adapter;
    private LinearLayout llBack;
    private LinearLayout llShare;
    public static int catParentID = 0;
    public static String title;
    private static ListView lvCategories;
    private String ccTitle;
    private String ccNoItems;
    public static boolean isCreated;
    /**
     * Rows currently shown; reassigned by getCategories, searchOnText and refresh rather than
     * mutated in place.
     */
    public static List<Category> arrSubCategories;
    /**
     * Unfiltered copy from the database that searchOnText filters, so each query starts from the
     * full set.
     */
    public static List<Category> originalSubCategoriesList;
    private LinearLayout llMain;

    public static LinearLayout openCartLinear;
    /**
     * Guards against launching the cart twice before returning; onResume resets it.
     */
    public boolean openCartFlag = false;

    public ImageView basketImageView;
    public TextView basketCountTextView;
    public int PLACE_ORDER_RESULTS = 1;
    public int basketCount = 0;
    private boolean haveCart = false;

    private LinearLayout openSearchLinear;
    LinearLayout toolbar;

    //search
    private EditText searchEditText;
    private ImageView searchImageView, cancelSearchImageView;
    private GeneralDynamic generalDynamic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_subcategory);

        generalDynamic = DBController2.getInstance().getGeneralDynamic();

        openCartLinear = (LinearLayout) findViewById(R.id.ll_open_cart);
        openCartLinear.setOnClickListener(this);
        basketCountTextView = (TextView) findViewById(R.id.tv_basket_products_count);
        basketImageView = (ImageView) findViewById(R.id.img_basket);

        activity = this;
        Intent intent = getIntent();
        // The intent must carry extras; a missing "catid" reads as 0.
        catParentID = intent.getExtras().getInt("catid");
        title = intent.getStringExtra("title");

        pageNumber = 1;
        pagesCount = 1;

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        lvCategories = (ListView) findViewById(R.id.lvItems);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);

        tvTitle = (TextView) findViewById(R.id.tvHeaderTitle);
        tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llMain = (LinearLayout) findViewById(R.id.fragment_mainLayout);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);

        llShare.setVisibility(View.GONE);
        arrSubCategories = new ArrayList<>();
        adapter = new AdapterSubCategory(activity, arrSubCategories);
        lvCategories.setAdapter(adapter);

        // getCategories fills the list before getCount, because getCount derives the page count
        // from its size.
        getCategories();
        getCount();
        // Concatenation turns a missing title into the text "null" rather than throwing.
        tvTitle.setText("" + title);
        Glide.with(context).load(generalDynamic.getSelectedBasketIcon()).placeholder(R.drawable.ic_cart).into(basketImageView);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screens opened with "isHome" rebuild the tab holder on back; otherwise they only
                // close with a slide-out animation.
                if (getIntent().getBooleanExtra("isHome", false)) {

                    activity.finish();
                    Intent i = new Intent(context, TabActivityMainHolder.class);
                    i.putExtra("isReOpen", true);
                    startActivity(i);
                } else {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                }
            }
        });

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets paging to the first page and scroll position before reloading.
                pullTorefresh = true;
                pageNumber = 1;
                arrSubCategories = new ArrayList<>();
                // Closes the search UI; clearing the field also fires the text watcher, which
                // restores the full list.
                cancelSearchImageView.performClick();

                mSwipeLayout.setRefreshing(false);
                checkInternetConnection(new AsyncGetAppCategory(activity, true, "STORES_CATEGORY", SystemController.getInstance(activity).getLanguageID()));

            }
        });

        lvCategories.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With threshold 1, a load triggers once the last row is visible: 20 rows means
                // last visible position 19 >= 20 - 1.
                int threshold = 1;
                int count = lvCategories.getCount();
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (lvCategories.getLastVisiblePosition() >= count - threshold) {
                        if (!isLoading) {
                            isLoading = true;
                            if (pagesCount > 0) {
                                // Only pages after the first load here, and only while pageNumber
                                // is below pagesCount.
                                if (pageNumber != 1) {
                                    if (pageNumber < pagesCount) {
                                        // Your code to get more data
                                        pullTorefresh = false;
                                        arrSubCategories = new ArrayList<>();
                                        getCategories();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

        SystemController.getInstance(activity).gtmPush(activity, "SubCategory from Stores");

        // A parent with no sub-categories skips this screen: both category screens close and the
        // stores fragment opens filtered by this category id.
        if (arrSubCategories.size() == 0) {
            // The parent category screen may already be gone; any failure while finishing it is
            // ignored.
            try {
                ActivityCategory.activity.finish();
            } catch (Exception e) {
            }
            activity.finish();

            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
            FragmentStores.isCreated = false;
            FragmentStores.isCategory = true;
            FragmentStores f = new FragmentStores("&categoryId=" + catParentID, title);
            TabController.getInstance().enterNextFragment(f, "STORES");
        }

        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
         llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

        // init and setListeners run after getCategories, so the search views exist only once
        // onCreate has returned; the refresh and click handlers that use them fire later.
        init();
        setListeners();
    }

    private void init() {
        //init search
        searchEditText = (EditText) findViewById(R.id.edt_search);
        // Search hint comes from the translation table under "searchSubCategory".
        searchEditText.setHint(getTranslationByKey("searchSubCategory"));
        openSearchLinear = (LinearLayout) findViewById(R.id.ll_search);
        openSearchLinear.setVisibility(View.VISIBLE);
        searchImageView = (ImageView) findViewById(R.id.img_filter);
        searchImageView.setVisibility(View.VISIBLE);
        cancelSearchImageView = (ImageView) findViewById(R.id.img_cancel_filter);
        // The cancel icon stays hidden until a search is opened or text is typed.
        cancelSearchImageView.setVisibility(View.GONE);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setSingleLine();
    }

    private void setListeners() {
        searchImageView.setOnClickListener(this);
        cancelSearchImageView.setOnClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke instead of waiting for the search key.
                searchOnText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only dismisses the keyboard, since filtering already happened
                // while typing; other actions return false so default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(ActivitySubCategory.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empty text restores the adapter's original list. Otherwise it keeps names containing the
     * query, comparing both in lower case, so "sho" matches "Shoes". It then swaps the search and
     * cancel icons and shows tvEmpty when nothing matches.
     */
    private void searchOnText(String text) {
        tvEmpty.setVisibility(View.GONE);
        List<Category> newArray = new ArrayList<>();

        if (Utils.isNullOrEmpty(text)) {
            adapter.returnOriginalList();
        } else {
            newArray = new ArrayList<>();

            for (Category item : originalSubCategoriesList) {
                if (item.getName().toLowerCase().contains(text.toLowerCase()))
                    newArray.add(item);
            }
            cancelSearchImageView.setVisibility(View.VISIBLE);
            searchImageView.setVisibility(View.GONE);
            arrSubCategories = new ArrayList<>();
            arrSubCategories.addAll(newArray);
            adapter.notifyDataSetChanged();
            if (arrSubCategories.size() < 1) {
                //show No result found message
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        openCartLinear.setVisibility(View.VISIBLE);
        openCartFlag = false;
        // Translations are re-read on each resume, so text for the empty message and the tab
        // holder title is set here rather than in onCreate.
        ccTitle = DBController2.getInstance().getTranslation("subCategory");
        ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
        tvEmpty.setText(ccNoItems);
        // Writes to the shared title view owned by the tab holder, not to this screen's header.
        TabActivityMainHolder.tvTitle.setText(ccTitle);

        checkCart();

    }

    /**
     * Hides the badge and marks the cart empty before the asynchronous call, so a failed or slow
     * request leaves the cart button showing the no-cart message.
     */
    private void checkCart() {
        haveCart = false;
        basketCount = 0;
        basketCountTextView.setVisibility(View.GONE);

        webServiceApis.getCartItems(SystemController.getInstance(this).getLanguageID(), false, null, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // Counts items across every returned cart object, skipping null item lists: carts
                // with 2 and 3 items give a badge of 5.
                List<CartObject> cartObjectList = (List<CartObject>) result;
                List cartItemsList = new ArrayList<>();
                if (cartObjectList != null) {
                    for (int i = 0; i < cartObjectList.size(); i++) {
                        if (cartObjectList.get(i).cartItemsList != null) {
                            cartItemsList.addAll(cartObjectList.get(i).cartItemsList);
                        }
                    }
                }
                if (cartItemsList.size() > 0) {
                    haveCart = true;
                    basketCount = cartItemsList.size();
                } else
                    haveCart = false;

                if (haveCart) {
                    basketCountTextView.setVisibility(View.VISIBLE);
                    basketCountTextView.setText(String.valueOf(basketCount));
                    basketImageView.setAlpha(1.0f);
                } else
                    basketCountTextView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String errorCode) {
                basketCountTextView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Reloads from the database for catParentID and updates the list. When exactly one
     * sub-category exists, it closes both category screens, pops the HOME tab stack and opens the
     * stores fragment for this category instead. It returns early when the list view or adapter
     * has not been built yet or was cleared by onDestroy, so it can be called at any time.
     */
    public static void getCategories() {
        arrSubCategories = DBController2.getInstance().getSubCategory(catParentID);
        // A second query keeps the search source separate from the displayed list.
        originalSubCategoriesList = DBController2.getInstance().getSubCategory(catParentID);
        if (lvCategories == null || adapter == null) return;
        if (!arrSubCategories.isEmpty()) {
            if (arrSubCategories.size() > 0) {
                if (pullTorefresh) {
                    lvCategories.setSelection(0);
                }
                adapter.notifyDataSetChanged();
                isLoading = false;

                if (arrSubCategories.size() == 0)
                    tvEmpty.setVisibility(View.VISIBLE);
                else if (arrSubCategories.size() == 1) {

                    // Both screens may already be closed; null checks skip the finish in that
                    // case.
                    if (activity != null) activity.finish();
                    if (ActivityCategory.activity != null) ActivityCategory.activity.finish();
                    try {
                        // A missing or empty HOME stack throws; the exception is logged and the
                        // redirect continues.
                        TabActivityMainHolder.mStacks.get("HOME").pop();
                    } catch (Exception e) {
                        Log.v("AsapterSubCRach", "");
                    }

                    TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                    FragmentStores.isCreated = false;
                    FragmentStores.isCategory = true;
                    FragmentStores f = new FragmentStores("&categoryId=" + catParentID, title);


                    TabController.getInstance().enterNextFragment(f, "STORES");

                } else
                    tvEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void getCount() {
        // Page count is the list size divided by the per-page size from SharedData, rounded up by
        // Math.ceil, plus one.
        pagesCount = (int) Math.ceil(arrSubCategories.size() / SharedData.itemsCountInsidePage) + 1;
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button: home-launched screens restart the tab holder with "isReOpen";
        // other cases reuse the back button's click handler.
        if (getIntent().getBooleanExtra("isHome", false))
        {
            Intent i = new Intent(context, TabActivityMainHolder.class);
            i.putExtra("isReOpen", true);
            startActivity(i);
            activity.finish();
        } else
            llBack.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_open_cart:
                // The cart opens only when the login check passes, and at most once until onResume
                // clears openCartFlag.
                if (SystemController.getInstance(this).checkLoginFromInbox()) {
                    if (!openCartFlag) {
                        if (haveCart) {
                            Intent toCart = new Intent(this, CartActivity.class);
                            startActivityForResult(toCart, PLACE_ORDER_RESULTS);
                            openCartFlag = true;
                        } else {
                            showToast(DBController2.getInstance().getTranslation("noCartMessage"), true);
                        }
                    }
                }
                break;

            case R.id.img_filter:
                // A visible search field means search is already open, so the tap is ignored.
                if (searchEditText.getVisibility() == View.VISIBLE)
                    break;
                cancelSearchImageView.setVisibility(View.VISIBLE);
                searchImageView.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT asks for the keyboard without forcing it when the platform
                // declines.
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.img_cancel_filter:
                hideKeyboard(this);
                // Clearing the text fires searchOnText with an empty string, which restores the
                // original list.
                searchEditText.setText("");
                searchEditText.setVisibility(View.GONE);
                cancelSearchImageView.setVisibility(View.GONE);
                searchImageView.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                getCurrentFocus();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        FragmentStores.flagisstore = 2;
        // Static views are cleared only if they still belong to this instance, so a newer instance
        // that already took them over keeps its references.
        if (activity == this) {
            activity = null;
            mSwipeLayout = null;
            tvEmpty = null;
            tvTitle = null;
            adapter = null;
            lvCategories = null;
            openCartLinear = null;
        }
        super.onDestroy();
    }
}
