/*
 * Shows a store's photo gallery in a paged grid, loading each page through AsyncGetGallery with a
 * query built from the store id and the page number. Most state sits in public static fields
 * shared across instances: the grid, the adapter, the page counters and the loading and refresh
 * flags. The first page loads in onCreate, and a swipe refresh reloads from page 1. When a scroll
 * stops at the end of the grid, loadMoreImages asks for the next page if the counters allow it.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.AdapterGallery;
import com.torroro.ishop.home.stores.async.AsyncGetGallery;
import com.torroro.ishop.home.stores.classes.ClassGallery;

import java.util.ArrayList;

public class ActivityGallery extends BaseActivity {

	/**
	 * Holds the most recently created instance, so the static methods can start requests with it.
	 */
	private static Activity activity;
	public static GridView gvGallery;
	public static AdapterGallery adapter;
	public static TextView tvEmpty;
	public static boolean galleryPullTorefresh = false;
	private LinearLayout llMain;
	public static TextView tvHeaderTitle;
	private static String customerId;
	private static String ccPhoto; //Photo
	private static String params;
	private LinearLayout llBack;
	private LinearLayout llShare;
	private SwipeRefreshLayout swipeLayout;
	public static ArrayList<ClassGallery> arrItems;
	public static boolean isLoading = false;
	public static int galleryPageNumber = 1;
	public static int galleryPagesCount = 0;
	private LinearLayout toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_gallery);
		// Store id from the launching intent's "storeid" extra; getMyParams puts it into every
		// request.
		customerId = getIntent().getStringExtra("storeid");
		activity = this;
		gvGallery = (GridView) findViewById(R.id.gvList);
		tvEmpty = (TextView) findViewById(R.id.tvEmpty);
		tvHeaderTitle = (TextView) findViewById(R.id.tvHeaderTitle);
		llBack = (LinearLayout) findViewById(R.id.llBack);
		llShare = (LinearLayout) findViewById(R.id.llShare);
		llShare.setVisibility(View.INVISIBLE);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		toolbar = (LinearLayout) findViewById(R.id.toolbar);
		checkToken();
		toolbar.setBackgroundColor(SystemController.getInstance(ActivityGallery.this).COLOR_THEME);

		// GET TRANSLATION
		ccPhoto = DBController2.getInstance().getTranslation("photoGallery");
		tvHeaderTitle.setText(ccPhoto);
		tvHeaderTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));

		arrItems = new ArrayList<ClassGallery>();
		adapter = new AdapterGallery(activity);
		gvGallery.setAdapter(adapter);
		galleryPageNumber = 1;
		// This first load passes the refresh flag's current value, which is false unless an
		// earlier swipe refresh left it true.
		checkInternetConnection(new AsyncGetGallery(activity, getMyParams(), galleryPullTorefresh));
		swipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				galleryPageNumber = 1;
				galleryPullTorefresh = true;
				checkInternetConnection(new AsyncGetGallery(activity, getMyParams(), galleryPullTorefresh));
				// The refresh spinner is turned off in the same call that starts the reload.
				swipeLayout.setRefreshing(false);
			}
		});
		gvGallery.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				// With threshold 1 and 20 items, more are requested once scrolling stops with
				// position 19, the last item, visible.
				int threshold = 1;
				int count = gvGallery.getCount();
				if (i == SCROLL_STATE_IDLE) {
					if (gvGallery.getLastVisiblePosition() >= count - threshold) {
						galleryPullTorefresh = false;
						loadMoreImages();
					}

				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {

			}
		});
		llBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		SystemController.getInstance(activity).gtmPush(activity,"Store Details Gallery");
		LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);

		llMain = (LinearLayout) findViewById(R.id.llMain);

		toolbar.setBackgroundColor(SystemController.getInstance(ActivityGallery.this).COLOR_THEME);
		llMain.setBackgroundColor(SystemController.getInstance(ActivityGallery.this).BACKGROUND_COLOR);

	}


	@Override
	public void onBackPressed() {
		// Routes the back key through the back button, so both finish with the same slide
		// animation.
		llBack.performClick();
		return;
	}

	public static String getMyParams() {

		// For example, store id "42" on page 3 gives "?customerId=42&pageNumber=3".
		params = "?customerId=" + customerId + "&pageNumber="
				+ galleryPageNumber;
		return params;

	}

	private static void loadMoreImages() {
		// Once isLoading is true, later calls do nothing until other code sets it back to false.
		if(!isLoading)
		{
			isLoading=true;
			// A request is made only when the page count is known (above zero), the current page
			// is not 1, and the page is still below the count. This class itself only ever sets
			// the page number to 1.
			if (galleryPagesCount > 0 && galleryPageNumber != 1) {
				if (galleryPageNumber < galleryPagesCount) {

					checkInternetConnection(new AsyncGetGallery(activity, getMyParams(), galleryPullTorefresh));
				}
			}

		}
	}

	public static boolean isCreated=false;

	public void checkToken(){

		// With an empty access token, the app's launch activity is started with
		// FLAG_ACTIVITY_CLEAR_TOP.
		if("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
			Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mStartActivity);
		}
	}

}
