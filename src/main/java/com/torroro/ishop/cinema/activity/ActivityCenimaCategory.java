/*
 * Shows a list of movie categories (genres) and, on submit, opens the cinema listing filtered by
 * the ones selected. onCreate sets up the views and translated labels, binds an
 * AdapterCenimaCategory to a fresh arrCategories list, and starts AsyncGetGenre with the language
 * query from getMyParams. The views, list and adapter sit in public static fields, so other
 * classes can reach this screen's state through the class rather than an instance. Submit reads
 * each category's isSelected flag, joins the ids and the names into comma-separated strings, and
 * replaces the top of the "HOME" tab stack with a new FragmentCenima built from them.
 */
package com.torroro.ishop.cinema.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.R;
import com.torroro.ishop.cinema.adapter.AdapterCenimaCategory;
import com.torroro.ishop.cinema.async.AsyncGetGenre;
import com.torroro.ishop.cinema.classes.ClassCategory;
import com.torroro.ishop.cinema.fragment.FragmentCenima;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class ActivityCenimaCategory extends BaseActivity {

	// Views
	public static Activity activity;
	public static ListView lvItems;
	public static SwipeRefreshLayout mSwipeLayout;
	private GoogleApiClient client;
	private LinearLayout llClose;
	private LinearLayout fragment_mainLayout;
	private View rootView;

	public static TextView tvEmpty, tvLokingFor, tvSubmit;

	// Data
	public static ArrayList<ClassCategory> arrCategories;
	public static ListAdapter adapter;
	private static boolean pullTorefresh =true;
	public static boolean isCreated,isLoading;
	/**
	 * Overwritten on every getMyParams call with the language id currently held by
	 * SystemController.
	 */
	private static String languageID;

	// Translated texts
	private String ccLookingFor,ccSubmit,ccTitle,ccNoItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cenimacategory);
		// Stored first because the click listeners below, the adapter and the genre request all
		// use this static reference instead of this.
		activity = this;

		// Views
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		lvItems = (ListView) findViewById(R.id.lvItems);
		tvEmpty = (TextView) findViewById(R.id.tvEmpty);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		llClose = (LinearLayout) findViewById(R.id.llClose);
		fragment_mainLayout = (LinearLayout) findViewById(R.id.fragment_mainLayout);

		tvLokingFor = (TextView) findViewById(R.id.tvLokingFor);
		tvLokingFor.setTypeface(SystemController
				.getInstance(activity).getFontTypeFace("Aileron-SemiBold.otf"));

		ccLookingFor = DBController2.getInstance().getTranslation("lookingForMovie");
		ccSubmit = DBController2.getInstance().getTranslation("submit");


		tvLokingFor.setText(ccLookingFor);
		tvSubmit.setText(ccSubmit);

		// Data
		arrCategories = new ArrayList<ClassCategory>();

		// Adapter
		ListAdapter lvAdapater = new AdapterCenimaCategory(activity, arrCategories);
		adapter = lvAdapater;
		lvItems.setAdapter(lvAdapater);

		// checkInternetConnection is handed the genre request for the current language.
		checkInternetConnection(new AsyncGetGenre(activity,getMyParams(),true));

		// Action
		llClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Close only clears FragmentCenima.isCategory and finishes; the HOME tab stack is
				// left as it is.
				FragmentCenima.isCategory=false;
				activity.finish();
			}
		});
		tvSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String genreID = "";
				String genreNames = "";
				// In 3D mode the loop stops one short of the end, so the last category is never
				// added even if selected, and "3D" is appended to the names only. Example:
				// selected ids 4 and 7 give genreID ",4,7" and genreNames ",Drama,Comedy,3D".
				if (FragmentCenima.is3D){
					for (int i = 0; i < ActivityCenimaCategory.arrCategories.size()-1; i++) {
						if (ActivityCenimaCategory.arrCategories.get(i).isSelected()) {

							genreID = genreID + "," + ActivityCenimaCategory.arrCategories.get(i).getId();
							genreNames = genreNames + "," + ActivityCenimaCategory.arrCategories.get(i).getName();
						}
					}
					genreNames = genreNames+","+"3D";
				}else {
					for (int i = 0; i < ActivityCenimaCategory.arrCategories.size(); i++) {
						if (ActivityCenimaCategory.arrCategories.get(i).isSelected()) {
							genreID = genreID + "," + ActivityCenimaCategory.arrCategories.get(i).getId();
							genreNames = genreNames + "," + ActivityCenimaCategory.arrCategories.get(i).getName();
						}
					}
				}

				// Drops the leading comma, so ",4,7" becomes "4,7". With nothing selected the
				// string is empty, substring(1) throws, and the catch leaves it empty.
				try {
					genreID = genreID.substring(1);
				} catch (Exception e) {
				}


				try {
					genreNames = genreNames.substring(1);
				} catch (Exception e) {
				}
				// Needs more than one character of names after the comma is stripped. In 3D mode
				// "3D" is always present, so this passes even with no genre selected and genreID
				// is then empty.
				if (genreNames.length() > 1) {
                    FragmentCenima.isCreated = false;
                    FragmentCenima.isCategory = true;
                    // Order matters: the current top of the HOME stack is popped before the
                    // filtered FragmentCenima is pushed, so it is replaced rather than stacked on
                    // top. The flags are set first so the new fragment sees them.
                    TabActivityMainHolder.mStacks.get("HOME").pop();
					FragmentCenima frag = new FragmentCenima(genreID,genreNames);
					TabController.getInstance().enterNextFragment(frag, "HOME");
                    activity.finish();

				} else {
                    String alertTitle = DBController2.getInstance().getTranslation("alert");
                    String noSelection = DBController2.getInstance().getTranslation("noSelection");
					String ccOk = DBController2.getInstance().getTranslation("oK");
					DialogSimple dialog = new DialogSimple(activity,alertTitle,noSelection,ccOk);
					dialog.show();
				}
			}
		});

		// if the list is empty Text
		if (arrCategories.size() == 0) {
			tvEmpty.setVisibility(View.VISIBLE);
		} else {
			tvEmpty.setVisibility(View.INVISIBLE);
		}

		LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);
		toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

		fragment_mainLayout.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
	}

	private String getMyParams() {
		languageID = SystemController.getInstance(activity)
				.getLanguageID();

		String params = "";
		// Builds a query such as "?languageId=2" for a language id of 2; a null id is concatenated
		// as the text "null".
		try {
			params += "?languageId="+ languageID;
		} catch (Exception e) {
		}
		return params;
	}
}
