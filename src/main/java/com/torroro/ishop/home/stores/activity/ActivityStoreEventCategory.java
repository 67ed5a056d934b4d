/*
 * Shows a grid of offer categories with pull-to-refresh and a close button. The list, adapter,
 * grid and paging counters are static fields, so the static helpers can use them without an
 * instance. onCreate resets paging to page 1, binds a new empty category list to
 * AdapterStoreEventCategory, then calls getCategories and getCount. getCategories drops entries
 * with id 0, refreshes the grid and the empty label, and moves the page number on. getCount works
 * out the page count from the list size.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.AdapterStoreEventCategory;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.async.AsyncGetAppOffersCategory;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class ActivityStoreEventCategory extends BaseActivity{
	private LinearLayout llClose;
	public static Activity activity;
	private static GridView lvItems;
	private static ListAdapter adapter;
	public static List<Category> arrCategories;
	private static TextView tvEmpty;
	private static boolean isLoading;
	/**
	 * These counters are static, so they outlive the activity; onCreate sets both back to 1.
	 */
	public static int pageNumber = 1, pagesCount = 1;
	/**
	 * Starts true so that the first non-empty load scrolls the grid back to the top.
	 */
	private static boolean pullTorefresh = true;
	public static boolean isCreated = false;
	private View rootView;
	private static TextView tvLokingFor;
	private String ccTitle, ccNoItems, ccLookingFor;
	public static SwipeRefreshLayout mSwipeLayout;
	private GoogleApiClient client;
	private LinearLayout fragment_mainLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_category);

		activity = this;
		pageNumber = 1;
		pagesCount = 1;


		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

		lvItems = (GridView) findViewById(R.id.lvItems);
		tvEmpty = (TextView) findViewById(R.id.tvEmpty);
		llClose = (LinearLayout) findViewById(R.id.llClose);
		fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);

		tvLokingFor = (TextView) findViewById(R.id.tvLokingFor);
		tvLokingFor.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
		ccLookingFor = DBController2.getInstance().getTranslation("lookingOffer");
		tvLokingFor.setText(ccLookingFor);
		arrCategories = new ArrayList<>();

		// The adapter gets the list together with THEME_COLOR from the base activity.
		adapter = new AdapterStoreEventCategory(activity, arrCategories, THEME_COLOR);
		lvItems.setAdapter(adapter);

		checkToken();
		// The list was just created empty, so getCategories changes nothing and getCount sets
		// pagesCount to 1.
		getCategories();
		getCount();

		mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
		mSwipeLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// A refresh starts again from page 1 with a new empty list before the
						// category task is handed to checkInternetConnection.
						pageNumber = 1;
						arrCategories = new ArrayList<>();
						pullTorefresh = true;
						checkInternetConnection(new AsyncGetAppOffersCategory(
								activity, true, "CATEGORY",
								SystemController.getInstance(activity).getLanguageID()));
						// The spinner is stopped right after the request is started, not when
						// results arrive.
						mSwipeLayout.setRefreshing(false);
					}
				});

		llClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		LinearLayout toolbar=(LinearLayout)findViewById(R.id.toolbar);
		toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
		fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
	}

	public static void getCategories(){

		List<Category> temp = new ArrayList<>();
		// An empty list leaves the grid, the empty label and the page number unchanged.
		if (arrCategories.isEmpty()){
		}else {
			// Drop placeholder entries that carry no id
			for (int j = 0; j < arrCategories.size(); j++){
				if (arrCategories.get(j).getId() != 0){
					temp.add(arrCategories.get(j));
				}
			}
			// The old list is cleared and the field then points to the filtered copy.
			arrCategories.clear();
			arrCategories = temp;

			if (pullTorefresh) {
				lvItems.setSelection(0);
				pullTorefresh = false;
			}
			((BaseAdapter) adapter).notifyDataSetChanged();
			isLoading = false;
			// The page number moves on once per non-empty call, even if no entry passed the
			// filter.
			pageNumber++;

			// If every entry had id 0, the filtered list is empty and the empty label is shown.
			if (arrCategories.size() == 0) {
				tvEmpty.setVisibility(View.VISIBLE);
			} else {
				tvEmpty.setVisibility(View.INVISIBLE);
			}
		}
	}

	public static void getCount() {
		// pagesCount is ceil(size / items per page) + 1; for example 25 categories at 10 per page
		// give ceil(2.5) = 3, so pagesCount becomes 4.
		double dec = (double) arrCategories.size();
		dec = (dec / SharedData.itemsCountInsidePage);
		dec = Math.ceil(dec);
		int x = (int) dec;
		pagesCount = x + 1;
	}

	public void checkToken() {
		if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
			Intent mStartActivity = context.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mStartActivity);
		}
	}
}
