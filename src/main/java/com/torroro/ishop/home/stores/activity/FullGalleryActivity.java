/*
 * Shows a three-column photo grid for a customer, an event or an offer, fetched page by page, or a
 * ready list passed in the intent for the home section galleries. requestGallery sends one GET at
 * a time, guarded by the sync flag; onSuccess hands each page to the adapter, advances pageNumber
 * and sets sync only when the page had items, so an empty page ends paging. Scrolling to the end
 * and swipe-to-refresh both go through requestGallery. After the first successful response a
 * full-screen viewer opens at the position from the intent.
 */
package com.torroro.ishop.home.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.ImageOverlayView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.FullGalleryAdapter;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.torroro.ishop.home.stores.classes.MenuGalleryWrapper;
import com.eyeem.recyclerviewtools.LoadMoreOnScrollListener;
import com.eyeem.recyclerviewtools.adapter.WrapAdapter;
import com.google.gson.Gson;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.HashMap;

public class FullGalleryActivity extends BaseActivity implements GlobalConnection.OnConnectionListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreOnScrollListener.Listener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.rvPhotos)
    AnimatedRecyclerView rvPhotos;
    @BindView(R.id.no_items_msg)
    GlobalTextView noItemsMsg;
    private GlobalConnection connection;
    private WrapAdapter wrapAdapter;
    private View footer;
    /**
     * True until the full-screen viewer has opened once, so later pages do not reopen it.
     */
    private boolean first = true;
    private FullGalleryAdapter galleryAdapter;
    /**
     * Next page to request, starting at 1; onSuccess increments it and onRefresh resets it.
     */
    private int pageNumber = 1;
    /**
     * Allows the next request; cleared while a request is out, after an empty page, and for good
     * when a ready list is given.
     */
    private boolean sync = true;
    private Handler handler;
    private String customerId, offerId, eventId;
    private boolean isEvent = false, isOffer = false;
    private ArrayList<MenuGalleryItem> galleryList = new ArrayList<>();
    private int position = 0;
    private String screenType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_gallery);
        ButterKnife.bind(this);

        // Extras must be read first: eventId and offerId default to empty strings, which the
        // checks below compare against.
        getExtras();
        connection = new GlobalConnection(this, this);
        footer = LayoutInflater.from(this).inflate(R.layout.footer, null);
        checkToken();
        handleToolbar();
        // An event id wins over an offer id; with neither, photos are requested by customer id.
        if (!eventId.equals(""))
            isEvent = true;
        else if (!offerId.equals(""))
            isOffer = true;

        // Must run before the branch below, which uses galleryAdapter.
        handleRecyclerView();
        if (screenType.equals("HomeSectionImagesGallery") || screenType.equals("HomeSectionVideoGallery")) {
            refreshLayout.setEnabled(false);
            // The given list is the whole gallery: no page is asked for when its end shows.
            sync = false;
            galleryAdapter.updateList(galleryList, false);
            progress.setVisibility(View.GONE);
            rvPhotos.scheduleLayoutAnimation();
            noItemsMsg.setVisibility(galleryAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            refreshLayout.setEnabled(true);
            requestGallery();
        }
    }

    private void handleRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhotos.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(SystemController.getInstance(this).COLOR_THEME);
        galleryAdapter = new FullGalleryAdapter(this);
        wrapAdapter = new WrapAdapter(galleryAdapter);
        rvPhotos.setAdapter(wrapAdapter);
        rvPhotos.addOnScrollListener(new LoadMoreOnScrollListener(this));
        // The slot at index itemCount, where the wrap adapter puts the footer, spans all three
        // columns; e.g. with 7 photos, index 7 fills a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == galleryAdapter.getItemCount()) ? 3 : 1;
            }
        });

    }

    private void handleToolbar() {
        // Find and set Toolbar as the ActionBar for the Activity
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(DBController2.getInstance().getTranslation("photos"));
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
    }

    private void getExtras() {
        if (getIntent().hasExtra("screenType"))
            screenType = getIntent().getExtras().getString("screenType");
        if (getIntent().hasExtra("Extra_List"))
            galleryList = getIntent().getExtras().getParcelableArrayList("Extra_List");
        // customerId is null when the extra is absent, and position is 0, which still opens the
        // viewer on the first photo.
        customerId = getIntent().getExtras().getString("customerId");
        position = getIntent().getExtras().getInt("position");
        eventId = getIntent().getExtras().getString("eventId", "");
        offerId = getIntent().getExtras().getString("offerId", "");
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The loading footer is added on the first response only and removed once an empty page
        // arrives.
        if (wrapAdapter.getFooterCount() == 0)
            wrapAdapter.addFooter(footer);
        refreshLayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        MenuGalleryWrapper apiResult = new Gson().fromJson(response, MenuGalleryWrapper.class);
        // galleryList now holds only this page, not the whole grid; the adapter gets it with false
        // as the second argument on page 1 and true afterwards.
        galleryList = (ArrayList<MenuGalleryItem>) apiResult.getData().getData();
        galleryAdapter.updateList(galleryList, pageNumber != 1);
        if (pageNumber == 1)
            rvPhotos.scheduleLayoutAnimation();
        pageNumber++;
        // An empty page stops paging: e.g. if page 3 comes back empty, pageNumber becomes 4, sync
        // stays false and the footer goes, so later scrolls request nothing.
        sync = apiResult.getData().getData().size() > 0;
        if (!sync)
            wrapAdapter.removeFooter(footer, false);

        noItemsMsg.setVisibility(galleryAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);


        // Opens the viewer once, on the first response, over a copy of that page's items; photos
        // from later pages are not in it.
        if (position != -1 && first) {
            first = false;
            final ImageOverlayView overlayView = new ImageOverlayView(this);
            final ArrayList<MenuGalleryItem> viewerList = new ArrayList<>(galleryList);
            ImageViewer.Builder<MenuGalleryItem> builder =
                    new ImageViewer.Builder<>(this, viewerList)
                            .setFormatter(new ImageViewer.Formatter<MenuGalleryItem>() {
                                @Override
                                public String format(MenuGalleryItem customImage) {
                                    return customImage.getLogoLarge();
                                }
                            })
                            .allowZooming(true)
                            .allowSwipeToDismiss(true)
                            .setOverlayView(overlayView)
                            .setImageChangeListener(new ImageViewer.OnImageChangeListener() {
                                @Override
                                public void onImageChange(int position) {
                                    // Keeps the overlay's share text and description in step with
                                    // the image shown; position here is the viewer's index and
                                    // shadows the field.
                                    MenuGalleryItem item = viewerList.get(position);
                                    String url = item.getLogoLarge();
                                    overlayView.setShareText(url);
                                    overlayView.setDescription(item.getDescription());
                                }
                            })
                            .setOnDismissListener(new ImageViewer.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    rvPhotos.scheduleLayoutAnimation();
                                }
                            })
                            .setStartPosition(position);
            builder.show();
        }
    }

    @Override
    public void onFailed(String requestTag, VolleyError error) {
        // The no-connection screen appears only when nothing is loaded; sync stays false after a
        // failure, so only a refresh retries.
        if (galleryList.size() == 0)
            showNoInternetConnection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the Up arrow included, acts as Back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void requestGallery() {
        // sync is cleared before the request starts, so scroll events arriving meanwhile trigger
        // nothing until onSuccess sets it again.
        if (sync) {
            sync = false;
            // All three requests carry pageNumber and the app's language id and share the
            // GetPhotos tag.
            if (isEvent)
                checkInternetConnection(connection.start(Request.Method.GET, "https://backend.example/mobileapis/clientapi/image/event?eventId=" + eventId + "&pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(this).getLanguageID(), new HashMap<>(), SystemController.getHeader(), "GetPhotos"));
            else if (isOffer)
                checkInternetConnection(connection.start(Request.Method.GET, "https://backend.example/mobileapis/clientapi/image/offer?offerId=" + offerId + "&pageNumber=" + pageNumber + "&languageId=" + SystemController.getInstance(this).getLanguageID(), new HashMap<>(), SystemController.getHeader(), "GetPhotos"));
            else
                checkInternetConnection(connection.start(Request.Method.GET, "https://backend.example/mobileapis/clientapi/image/customer" + getMyParams(), new HashMap<>(), SystemController.getHeader(), "GetPhotos"));
        }
    }

    private String getMyParams() {
        String languageId = SystemController.getInstance(this).getLanguageID();
        // Customer query string with the current page; e.g. for pageNumber 2 it ends with
        // &pageNumber=2.
        return "?customerId=" + customerId + "&languageId=" + languageId + "&pageNumber=" + pageNumber;
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1; because galleryList is cleared, onFailed shows the no-connection
        // screen if this refresh fails.
        pageNumber = 1;
        galleryList.clear();
        sync = true;
        requestGallery();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Does nothing unless sync is set, so a request still running or a list that has ended is
        // not asked for again.
        requestGallery();
    }


    public void checkToken() {
        // An empty access-token constant restarts this package's launch intent with
        // FLAG_ACTIVITY_CLEAR_TOP, and onCreate continues afterwards.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

}
