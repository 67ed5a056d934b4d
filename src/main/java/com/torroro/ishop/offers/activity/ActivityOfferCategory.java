/*
 * Shows offer categories in a grid with pull-to-refresh and a close button. The list, adapter,
 * views and paging counters are static fields, so the static methods getCategories and getCount
 * can update the screen without an instance. onCreate resets paging, builds the adapter over
 * arrCategories and then calls getCategories and getCount. A swipe resets the page and hands an
 * AsyncGetAppOffersCategory task to checkInternetConnection. getCategories keeps only entries with
 * a nonzero id, advances pageNumber and shows or hides the empty label.
 */
package com.torroro.ishop.offers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.adapter.AdapterOffersCategory;
import com.torroro.ishop.offers.async.AsyncGetAppOffersCategory;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfferCategory extends BaseActivity {



	/**
	 * Holds the most recently created instance. The listeners and the adapter use it as their
	 * context.
	 */
	public static Activity activity;
	private LinearLayout llClose;
	private View rootView;

	public static SwipeRefreshLayout mSwipeLayout;

	private static GridView lvItems;
	private static TextView tvEmpty;

	public static List<Category> arrCategories;
	private static ListAdapter adapter;
	public static int pagesCount = 1;
	public static int pageNumber = 1;
	private static boolean pullTorefresh = true;
	private static boolean isLoading;
	public static boolean isCreated;
	private LinearLayout fragment_mainLayout;
	private static TextView tvLokingFor;
	private GoogleApiClient client;

	private String ccNoItems;
	private String ccTitle;
	private String ccLookingFor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_category);

		activity = this;

		// The paging counters are static and outlive an earlier instance, so each new screen
		// starts them again at 1.
		pageNumber = 1;
		pagesCount = 1;
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

		lvItems = (GridView) findViewById(R.id.lvItems);
		tvEmpty = (TextView) findViewById(R.id.tvEmpty);
		llClose = (LinearLayout) findViewById(R.id.llClose);
		tvLokingFor = (TextView) findViewById(R.id.tvLokingFor);
		tvLokingFor.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));
		ccLookingFor = DBController2.getInstance().getTranslation("lookingOffer");
		tvLokingFor.setText(ccLookingFor);
		// A new list is created on each onCreate, and the adapter is built over it.
		arrCategories = new ArrayList<Category>();
		adapter = new AdapterOffersCategory(activity, arrCategories,THEME_COLOR);
		lvItems.setAdapter(adapter);
		getCategories();
		// Here arrCategories is still empty, so getCategories changes nothing. With a nonzero page
		// size, getCount gives pagesCount = 0 + 1 = 1.
		getCount();

		mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);

		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A refresh restarts paging at page 1 with a new empty list. pullTorefresh makes
				// the next getCategories scroll the grid back to the top.
				pageNumber = 1;

				arrCategories = new ArrayList<Category>();
				pullTorefresh = true;
				AsyncGetAppOffersCategory task = new AsyncGetAppOffersCategory(activity, true, "CATEGORY",
						SystemController.getInstance(activity).getLanguageID());
				checkInternetConnection(task);
				// The spinner is stopped as soon as the task is handed off; it does not wait for
				// the result.
				mSwipeLayout.setRefreshing(false);
			}
		});

		llClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();

			}
		});

		LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);
		LinearLayout fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);
		toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
		fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);

	}

	public static void getCategories() {

		List<Category> arrAddCats = new ArrayList<Category>();
		// An empty list leaves everything as it is, including pageNumber and the empty label's
		// visibility.
		if (!arrCategories.isEmpty()) {
			// Keep only categories with a real id
			for (int i = 0; i < arrCategories.size(); i++) {
				if (arrCategories.get(i).getId() != 0) {
					arrAddCats.add(arrCategories.get(i));
				}

			}
			arrCategories.clear();
			// arrCategories now refers to the filtered list, not the one it replaced.
			arrCategories = arrAddCats;
			if (pullTorefresh)
				lvItems.setSelection(0);
			((BaseAdapter) adapter).notifyDataSetChanged();

			isLoading = false;
			// The page advances only after a non-empty list has been processed.
			pageNumber = pageNumber + 1;
			// Example: if every entry had id 0, the filtered list is empty and the empty label is
			// shown. INVISIBLE keeps the label's layout space when hidden.
			if (arrCategories.size() == 0)
				tvEmpty.setVisibility(View.VISIBLE);
			else
				tvEmpty.setVisibility(View.INVISIBLE);
		}

	}

	public static void getCount() {

		// The count is derived from the current list size plus one, so an empty list still counts
		// as one page.
		pagesCount = (int) Math.ceil(arrCategories.size() / SharedData.itemsCountInsidePage) + 1;

	}

	@Override
	protected void onResume() {

		super.onResume();

	}
}
