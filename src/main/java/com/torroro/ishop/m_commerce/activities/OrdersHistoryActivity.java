/*
 * Shows the signed-in user's order history as a paged, searchable list, with a bottom-sheet filter
 * for price range and a date option. Every load goes through requestOrdersHistoryList: a fresh
 * load resets to page 1 behind a loading dialog, and a load-more request fetches the next page
 * behind a footer spinner. pageNumber and isLastPage carry paging state across those calls. The
 * adapter's callbacks come back through onItemClick and onLoadMore. Filter choices are kept in
 * fields so that a newly built filter dialog can show the last applied selection.
 */
package com.torroro.ishop.m_commerce.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.OrdersHistoryAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.OrdersHistoryResponseObject;
import com.google.android.material.tabs.TabLayout;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * One class serves as click listener for the header icons and the filter dialog, as the adapter's
 * item and load-more callback, and as the shared checked-change listener for the six date
 * checkboxes.
 */
public class OrdersHistoryActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, OnLoadMoreListener, CompoundButton.OnCheckedChangeListener {

    //widgets
    private LinearLayout headerHolderLinear, llCustomeDateHolderLinear;
    /**
     * Assigned in init from the activity layout.
     */
    private ImageView backImageView, filterImageView, searchImageView, closeFilterImageView;
    private Toolbar toolbar;
    private TextView startFilterTextView, resetFilterTextView, dateTextView, titleTextView, emptyListTextView;
    /**
     * priceFromEditText and priceToEditText are bound only in openFilterDialog. Code that reads
     * them must run after the filter dialog has been opened at least once.
     */
    private EditText priceFromEditText, priceToEditText, searchEditText;
    /**
     * All six boxes are bound in openFilterDialog and rebound each time it runs. They act as a
     * single-choice group through onCheckedChanged.
     */
    private CheckBox todayCheckBox, yesterdayCheckBox, last7DaysCheckBox, last30DaysCheckBox, lastMonthCheckBox, customDateCheckBox;
    private TabLayout tabLayout;

    //recycleview
    private AnimatedRecyclerView ordersHistoryRecycleView;
    /**
     * Created in setUpRecycleView. It must exist before any request callback runs, because both
     * callbacks read and update it.
     */
    private OrdersHistoryAdapter ordersHistoryAdapter;
    private ScrollView filterScrollView;

    //dialogs
    private BottomSheetDialog filterDialog;

    //filter and paging state
    private String priceFrom, priceTo, order;
    /**
     * Nullable so that "no stock filter" differs from false. In the shown code it is only ever
     * reset to null.
     */
    private Boolean inStock;
    /**
     * One-based page index sent to the server. It is incremented before a load-more request and
     * rolled back if that request fails.
     */
    private int pageNumber = 1;
    /**
     * Set from each successful response; onLoadMore checks it to stop asking for pages.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_history);

        // Views must be bound before the following setup steps, since those set text, colours and
        // listeners on them.
        init();
        setDynamicSentences();
        setDynamicColors();
        setListeners();
        setupTabs();
        // The adapter is created here, before the first request, because the response callbacks
        // dereference it.
        setUpRecycleView();

        requestOrdersHistoryList(false);
    }

    private void init() {
        headerHolderLinear = findViewById(R.id.ll_header_holder);
        toolbar = findViewById(R.id.toolbar);
        backImageView = findViewById(R.id.img_back);
        filterImageView = findViewById(R.id.img_filter);
        searchImageView = findViewById(R.id.img_search);
        titleTextView = findViewById(R.id.tv_title);
        searchEditText = findViewById(R.id.edt_search);
        emptyListTextView = findViewById(R.id.tv_empty_order_history);
        tabLayout = findViewById(R.id.tabLayout);
        ordersHistoryRecycleView = findViewById(R.id.rv_order);
    }

    private void setDynamicSentences() {
        setDynamicSentencesGlobal(titleTextView, "order");
        searchEditText.setHint(DBController2.getInstance().getTranslation("search") + "...");
    }

    private void setDynamicColors() {
        headerHolderLinear.setBackgroundColor(THEME_COLOR);
    }

    private void setListeners() {
        backImageView.setOnClickListener(this);
        searchImageView.setOnClickListener(this);
        filterImageView.setOnClickListener(this);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload. Returning false for other
                // actions lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestOrdersHistoryList(false);
                    return true;
                }
                return false;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions are zero-based here, so the four tabs built in setupTabs are
                // positions 0 to 3.
                handleSelectedTabColor(tab.getPosition());
                changeListType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupTabs() {
        // Counts from 1 to 4, so tab i lands at position i - 1. For example, i == 3 ("processing")
        // becomes position 2.
        for (int i = 1; i <= 4; i++) {
            // Inflated without a parent; the TabLayout becomes its parent once setCustomView and
            // addTab run.
            @SuppressLint("InflateParams") View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            if (i == 1) {
                title.setText(DBController2.getInstance().getTranslation("allOrders"));
            } else if (i == 2) {
                title.setText(DBController2.getInstance().getTranslation("unpaid"));
            } else if (i == 3) {
                title.setText(DBController2.getInstance().getTranslation("processing"));
            } else if (i == 4) {
                title.setText(DBController2.getInstance().getTranslation("shipped"));
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
    }

    /**
     * With isLoadMore false, this replaces the list: the page resets to 1 and a loading dialog is
     * shown. With isLoadMore true, it appends: the page is incremented and the adapter's footer
     * spinner is shown. The current search text and language id go with the page number. When
     * offline it makes no request and only shows the no-connection view.
     */
    private void requestOrdersHistoryList(final boolean isLoadMore) {
        if (Utils.isInternetConnected(this)) {
            emptyListTextView.setVisibility(View.GONE);
            hideNoInternetConnection();
            if (isLoadMore) {
                // Incremented before the call so the request asks for the next page. For example,
                // after page 2 has loaded, this sends "3".
                pageNumber++;
                ordersHistoryAdapter.returnLoadingProgressToWork();
            } else {
                showStateDialog(State_Loading);
                pageNumber = 1;
            }
            webServiceApis.getOrdersHistoryList(String.valueOf(pageNumber), getTextFromEditText(searchEditText), SystemController.getInstance(OrdersHistoryActivity.this).getLanguageID(), new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object response) {
                    // Dismissed on every success, including load-more, where the footer rather
                    // than the dialog was shown.
                    stateDialog.dismiss();
                    ordersHistoryAdapter.removeLoadingProgressFooter();

                    OrdersHistoryResponseObject orderResponseObject = (OrdersHistoryResponseObject) response;
                    if (orderResponseObject != null) {
                        // The server's flag decides whether onLoadMore will fire any further
                        // requests.
                        isLastPage = orderResponseObject.isLastPage;
                        // The isLoadMore flag tells the adapter whether to append to the current
                        // items or replace them.
                        ordersHistoryAdapter.updateList(orderResponseObject.ordersHistoryList, isLoadMore);
                        if (!isLoadMore) {
                            // The entry animation replays only on a fresh list, so appended pages
                            // don't re-animate the rows already on screen.
                            ordersHistoryRecycleView.scheduleLayoutAnimation();
                        }
                    }
                    // The empty message depends on the adapter's count after the update, not on
                    // this response. A load-more page that returns nothing keeps the message
                    // hidden when earlier items exist.
                    if (ordersHistoryAdapter.getItemCount() > 0) {
                        emptyListTextView.setVisibility(View.GONE);
                    } else {
                        emptyListTextView.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onFailure(String msg) {
                    if (isLoadMore) {
                        // Rolls the page back so the next load-more asks for the same page again.
                        // For example, a failure while fetching page 3 leaves pageNumber at 2.
                        pageNumber--;
                    }
                    showStateDialog(State_Failure, msg);
                    ordersHistoryAdapter.removeLoadingProgressFooter();
                    // Refreshes the list so the removed footer is reflected even though no data
                    // changed.
                    ordersHistoryAdapter.notifyDataSetChanged();
                    if (ordersHistoryAdapter.getItemCount() > 0) {
                        emptyListTextView.setVisibility(View.GONE);
                    } else {
                        showStateDialog(State_Failure, msg);
                        emptyListTextView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            showNoInternetConnectionWithoutRetry();
        }
    }

    private void setUpRecycleView() {
        ordersHistoryAdapter = new OrdersHistoryAdapter(this, this, THEME_COLOR);
        ordersHistoryRecycleView.setLayoutManager(new LinearLayoutManager(this));
        ordersHistoryRecycleView.setAdapter(ordersHistoryAdapter);
        // Adds vertical overscroll bounce to the list.
        OverScrollDecoratorHelper.setUpOverScroll(ordersHistoryRecycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    private void handleSelectedTabColor(int position) {
        // Recolours every tab so only the selected position is white. Each tab must carry the
        // custom view from setupTabs, or requireNonNull throws.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = Objects.requireNonNull(tabLayout.getTabAt(i)).getCustomView();
            TextView title = (Objects.requireNonNull(tabView)).findViewById(R.id.tv_tab_title);
            if (position == i) {
                title.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                title.setTextColor(ContextCompat.getColor(this, R.color.white_very_light));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the header icons and also the filter dialog's controls, which register this
        // activity as their listener in openFilterDialog.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_filter:
                openFilterDialog();
                break;
            case R.id.img_search:
                handleSearchVisibility();
                break;

            case R.id.img_close_filter:
                filterDialog.dismiss();
                // Closing the filter with the close icon does not save the dialog's current
                // inputs. It only reloads page 1 with whatever filter state is already stored.
                requestOrdersHistoryList(false);
                break;
            case R.id.ll_custom_date_holder:
                selectDate();
                break;
            case R.id.tv_start_filter:
                handleFiltersToStartFiltration();
                break;
            case R.id.tv_reset_filter:
                // Clears the stored filters and empties the dialog's views.
                // handleFiltersToStartFiltration then reads those emptied views, stores nulls,
                // closes the dialog and reloads.
                handleFilterViewsSelections(true);
                handleFiltersToStartFiltration();
                break;
        }

    }

    private void changeListType(int position) {
    }

    /**
     * Formats as year-month-day, for example "2024-03-05", using the default locale's digits.
     */
    public static String getDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(d);
    }

    /**
     * Subtracts epoch milliseconds and divides by one day's length in floating point, then
     * truncates toward zero. For example, 36 hours gives 1.5, returned as 1, and -36 hours gives
     * -1. Daylight-saving shifts can leave a calendar day an hour short, which truncates to one
     * day less.
     */
    public int getCountOfDays(Calendar createdDateObj, Calendar endDateObj) {
        long diffInMillisec = endDateObj.getTimeInMillis() - createdDateObj.getTimeInMillis();
        float dayCount = diffInMillisec / (1000f * 60 * 60 * 24);
        return (int) dayCount;
    }

    /**
     * Parses the input as year-month-day and re-formats it with the given pattern. If parsing
     * throws, the trace is printed and the null date goes to format.
     */
    public String changeDateFormat(String date, String pattern) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date d = null;
        try {
            d = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat output = new SimpleDateFormat(pattern, Locale.getDefault());
        return output.format(d);
    }

    public void selectDate() {
    }

    /**
     * With startNew true, this first clears all stored filter state. It then copies the stored
     * state into the dialog views, so the dialog widgets must already be bound. A null or empty
     * price shows as blank text.
     */
    private void handleFilterViewsSelections(boolean startNew) {
        if (startNew) {
            priceFrom = null;
            priceTo = null;
            order = null;
            inStock = null;
        }
        if (!Utils.isNullOrEmpty(priceFrom)) {
            priceFromEditText.setText(priceFrom);
        } else {
            priceFromEditText.setText("");
        }

        if (!Utils.isNullOrEmpty(priceTo)) {
            priceToEditText.setText(priceTo);
        } else {
            priceToEditText.setText("");
        }

        // Each stored code maps to exactly one checkbox. Setting a box checked goes through
        // onCheckedChanged, which unchecks the other boxes.
        if (!Utils.isNullOrEmpty(order)) {
            if (order.equals("LF")) {
                todayCheckBox.setChecked(true);
            } else if (order.equals("OF")) {
                yesterdayCheckBox.setChecked(true);
            } else if (order.equals("AZ")) {
                last7DaysCheckBox.setChecked(true);
            } else if (order.equals("ZA")) {
                last30DaysCheckBox.setChecked(true);
            } else if (order.equals("HP")) {
                lastMonthCheckBox.setChecked(true);
            } else if (order.equals("LP")) {
                customDateCheckBox.setChecked(true);
                // Only the "LP" code also reveals the custom date row.
                handleCustomDateViewVisibility(true);
            }
        } else {
            // With no stored code, every date box is cleared.
            todayCheckBox.setChecked(false);
            yesterdayCheckBox.setChecked(false);
            last7DaysCheckBox.setChecked(false);
            last30DaysCheckBox.setChecked(false);
            lastMonthCheckBox.setChecked(false);
            customDateCheckBox.setChecked(false);
        }
    }

    private void handleCustomDateViewVisibility(boolean show) {
        if (show) {
            // Showing always runs the slide-down. Hiding runs the slide-up only when the row is
            // visible, so an already hidden row is not animated again.
            AnimationsUtils.slideDownAnimation(llCustomeDateHolderLinear, AnimationsUtils.durationMiddle, true, null);
        } else if (llCustomeDateHolderLinear.getVisibility() == View.VISIBLE) {
            AnimationsUtils.slideUpAnimation(llCustomeDateHolderLinear, AnimationsUtils.durationMiddle, false);
        }
    }

    private void handleFiltersToStartFiltration() {
        // The price range must be given in full or left blank. For example, from "10" with an
        // empty to field shows the fillPrice toast, keeps the dialog open, and sends no request.
        if (!Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText)) && (Utils.isNullOrEmpty(getTextFromEditText(priceToEditText)))) {
            showToast(getTranslationByKey("fillPrice"), false);
        } else if (!Utils.isNullOrEmpty(getTextFromEditText(priceToEditText)) && (Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText)))) {
            showToast(getTranslationByKey("fillPrice"), false);
        } else {
            // Both prices are stored only when both are filled; otherwise both are stored as null.
            if (!Utils.isNullOrEmpty(getTextFromEditText(priceFromEditText)) && (!Utils.isNullOrEmpty(getTextFromEditText(priceToEditText)))) {
                priceFrom = getTextFromEditText(priceFromEditText);
                priceTo = getTextFromEditText(priceToEditText);
            } else {
                priceFrom = null;
                priceTo = null;
            }

            // The first checked box in this order decides the code. onCheckedChanged keeps the
            // boxes single-choice, so normally at most one is checked.
            if (todayCheckBox.isChecked()) {
                order = "LF";
            } else if (yesterdayCheckBox.isChecked()) {
                order = "OF";
            } else if (last7DaysCheckBox.isChecked()) {
                order = "AZ";
            } else if (last30DaysCheckBox.isChecked()) {
                order = "ZA";
            } else if (lastMonthCheckBox.isChecked()) {
                order = "HP";
            } else if (customDateCheckBox.isChecked()) {
                order = "LP";
            } else {
                order = null;
            }


            // Dismissed only after a valid price range, then the list reloads from page 1.
            filterDialog.dismiss();
            requestOrdersHistoryList(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void openFilterDialog() {
        // A new dialog and a new set of widget references are built on every open. The last
        // applied filter survives only through the stored fields.
        filterDialog = new BottomSheetDialog(this);
        filterDialog.setContentView(R.layout.dialog_bottomsheet_filter_orders);

        // Puts the dialog window in fullscreen mode. getWindow must be non-null or requireNonNull
        // throws.
        Objects.requireNonNull(filterDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        filterScrollView = filterDialog.findViewById(R.id.sv_filter_holder);
        OverScrollDecoratorHelper.setUpOverScroll(filterScrollView);

        priceFromEditText = filterDialog.findViewById(R.id.edt_price_from);
        priceToEditText = filterDialog.findViewById(R.id.edt_price_to);
        dateTextView = filterDialog.findViewById(R.id.tv_date);
        closeFilterImageView = filterDialog.findViewById(R.id.img_close_filter);
        todayCheckBox = filterDialog.findViewById(R.id.cb_today);
        yesterdayCheckBox = filterDialog.findViewById(R.id.cb_yesterday);
        last7DaysCheckBox = filterDialog.findViewById(R.id.cb_last_7_days);
        last30DaysCheckBox = filterDialog.findViewById(R.id.cb_last_30_days);
        lastMonthCheckBox = filterDialog.findViewById(R.id.cb_last_month);
        customDateCheckBox = filterDialog.findViewById(R.id.cb_custom_date);
        llCustomeDateHolderLinear = filterDialog.findViewById(R.id.ll_custom_date_holder);

        last7DaysCheckBox.setOnCheckedChangeListener(this);
        last30DaysCheckBox.setOnCheckedChangeListener(this);
        todayCheckBox.setOnCheckedChangeListener(this);
        yesterdayCheckBox.setOnCheckedChangeListener(this);
        lastMonthCheckBox.setOnCheckedChangeListener(this);
        customDateCheckBox.setOnCheckedChangeListener(this);

        startFilterTextView = filterDialog.findViewById(R.id.tv_start_filter);
        // Fills the start button with the theme colour and corner radius. The reset button below
        // gets a white fill and a one-pixel theme-coloured border.
        Utils.drawShape(startFilterTextView, THEME_COLOR, (int) getResources().getDimension(R.dimen.radius_5), false, 0, 0);

        resetFilterTextView = filterDialog.findViewById(R.id.tv_reset_filter);
        setTintPrimaryColor(resetFilterTextView);
        Utils.drawShape(resetFilterTextView, ContextCompat.getColor(this, R.color.white), (int) getResources().getDimension(R.dimen.radius_5), true, 1, THEME_COLOR);

        closeFilterImageView.setOnClickListener(this);
        startFilterTextView.setOnClickListener(this);
        resetFilterTextView.setOnClickListener(this);
        llCustomeDateHolderLinear.setOnClickListener(this);

        setDynamicSentencesGlobal(startFilterTextView, "filter");
        setDynamicSentencesGlobal(resetFilterTextView, "reset");
        setDynamicSentencesGlobal(filterDialog.findViewById(R.id.tv_price_title), "priceRange");
        setDynamicSentencesGlobal(filterDialog.findViewById(R.id.tv_date_title), "date");

        // Tapping outside dismisses the dialog without applying or reloading.
        filterDialog.setCanceledOnTouchOutside(true);
        filterDialog.show();

        // Runs after show, so the new widgets display the previously applied filter. Passing false
        // keeps the stored values.
        handleFilterViewsSelections(false);
    }

    private void handleSearchVisibility() {
        // If the field is visible it slides out, the icon switches back to search, the text is
        // cleared, and the unfiltered list reloads. Otherwise it only slides in and shows a close
        // icon; no request is made until a search action or close.
        if (searchEditText.getVisibility() == View.VISIBLE) {
            AnimationsUtils.slideOutRightAnimation(searchEditText);
            searchImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search_new2));
            searchEditText.setText("");
            requestOrdersHistoryList(false);
        } else {
            AnimationsUtils.slideInFromLeftAnimation(searchEditText);
            searchImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_map_new));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Clicks are routed by the id of the tapped child view inside the row.
            case R.id.cv_rate_us:
                ordersHistoryAdapter.handleOrderRate(position);
                break;
            case R.id.ll_open_order_details_holder:
                Intent intent = new Intent(this, TrackingDetailsActivity.class);
                // Assumes the adapter holds an OrdersHistoryObject at this position; the cast
                // throws otherwise.
                OrdersHistoryResponseObject.OrdersHistoryObject data = (OrdersHistoryResponseObject.OrdersHistoryObject) ordersHistoryAdapter.getItemByPosition(position);
                intent.putExtra("customer_id", data.customerId);
                intent.putExtra("customerLogo", data.customerLogo);
                intent.putExtra("customerCoverImage", data.customerCoverImage);
                intent.putExtra("customer_id", data.customerId);
                intent.putExtra("customer_id", data.customerId);
                intent.putExtra("quotationId", data.pigeonQuotationId);
                intent.putExtra("trackingUrl", data.trackingUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Does nothing once the server has reported the last page.
        if (!isLastPage) {
            requestOrdersHistoryList(true);
        }
    }

    /**
     * Clears all six boxes, then reapplies the tapped box's new state. A new check leaves only
     * that box selected, and unchecking leaves none. The custom date row is then shown or hidden
     * to match the custom date box.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        last7DaysCheckBox.setChecked(false);
        last30DaysCheckBox.setChecked(false);
        todayCheckBox.setChecked(false);
        yesterdayCheckBox.setChecked(false);
        lastMonthCheckBox.setChecked(false);
        customDateCheckBox.setChecked(false);

        compoundButton.setChecked(isChecked);

        if (customDateCheckBox.isChecked()) {
            handleCustomDateViewVisibility(true);
        } else {
            handleCustomDateViewVisibility(false);
        }
    }

    @Override
    protected void onRetryClicked() {
        super.onRetryClicked();
        // The list reloads only if the connection is back; otherwise the base retry handling is
        // all that runs.
        if (Utils.isInternetConnected(this)) {
            requestOrdersHistoryList(false);
        }
    }
}
