/*
 * Shows a two-column grid of event categories fetched from the server for the events tab. onCreate
 * inflates and binds the layout once, wires pull-to-refresh and starts the first request, and
 * onCreateView just returns that stored view. call builds the search URL from the language and the
 * static flags. Its result arrives in onSuccess or onFailed under the tag "getEventsCategory". The
 * static fields are shared with other classes in the package and outlive any instance, so onPause
 * and onBackPressed reset some of them along with the tab state.
 */
package com.torroro.ishop.events.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.torroro.ishop.R;
import com.torroro.ishop.events.adapter.AdapterEventCategory;
import com.torroro.ishop.events.classes.EventCategoryVolleyModelMain;
import com.torroro.ishop.events.classes.EventCategoryVolleyModelSup;
import com.torroro.ishop.model.cache.RealmInteger;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import config.Configuration;

import java.util.List;

public class FragmentEventCategory extends BaseFragment implements GlobalConnection.OnConnectionListener {

    /**
     * Static state shared across instances: isNowEvent and isDailyEvent are passed to each new
     * adapter, isMultiEvents and multiEventIds shape the request URL, and isCreated is only
     * cleared here in onBackPressed.
     */
    public static boolean isCreated = false;
    public static boolean isNowEvent = false;
    public static boolean isDailyEvent = false;
    public static boolean isMultiEvents = false;
    public static List<RealmInteger> multiEventIds;

    View view;
    TextView tvTitle;
    @BindView(R.id.rvEventCategory)
    RecyclerView rvEventCategory;
    @BindView(R.id.swipeRefreshLayoutEventCategory)
    SwipeRefreshLayout swipeRefreshLayoutEventCategory;
    AdapterEventCategory adapter;
    String languageID;
    @BindView(R.id.tvISEmptyEventCategory)
    TextView tvISEmptyEventCategory;
    @BindView(R.id.pbEventCategory)
    ProgressBar pbEventCategory;

    GridLayoutManager mLayoutManager;
    private Snackbar snackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated here with no parent rather than in onCreateView, so the same view
        // and its bindings are kept for the fragment's lifetime; onCreateView hands it back as is.
        view = LayoutInflater.from(getContext()).inflate(R.layout.event_category_fragment_layout, null);
        ButterKnife.bind(this, view);
        TabActivityMainHolder.TAB = "events";


        // The title lives in the tab host shared by all tabs, not in this layout, so it is looked
        // up there and ButterKnife does not bind it; onResume sets its text each time.
        tvTitle = (TextView) TabActivityMainHolder.tabHost.findViewById(R.id.tvTitle);
        languageID = SystemController.getInstance(getContext()).getLanguageID();

        // On Refresh Layout
        swipeRefreshLayoutEventCategory.setColorSchemeColors(SystemController.getInstance(getContext()).COLOR_THEME);
        swipeRefreshLayoutEventCategory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns the same request; the spinner is stopped again in onSuccess or
                // onFailed.
                swipeRefreshLayoutEventCategory.setRefreshing(true);
                call();

            }

        });
        call();

        // The empty-state text is chosen once, from the holder's search flag at creation time;
        // later changes to that flag do not update it.
        if (TabActivityMainHolder.ishomeSearchstore)
            tvISEmptyEventCategory.setText(DBController2.getInstance().getTranslation("emptySearchResult"));
        else
            tvISEmptyEventCategory.setText(DBController2.getInstance().getTranslation("noItemEventCategory"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }

    /**
     * Builds the event-type search URL and starts a GET through GlobalConnection with this
     * fragment as listener.
     */
    private void call() {
        String path;
        String event = "";
        // Ids are added only in multi-event mode with a non-null list; otherwise the URL carries
        // just the language.
        if (isMultiEvents) {
            if (multiEventIds != null) {

                // Joins the categoryId of each entry with commas, e.g. ids 3, 7 and 12 give
                // "3,7,12"; an empty list leaves event empty, so the URL ends with
                // "eventTypeIds=".
                for (int i = 0; i < multiEventIds.size(); i++) {
                    if (Utils.isNullOrEmpty(event))
                        event = String.valueOf(multiEventIds.get(i).realmGet$categoryId());
                    else
                        event = event + "," + multiEventIds.get(i).realmGet$categoryId();
                }


                path = "https://shop-api.example/mobileapis/clientapi/user/eventType/search?languageId=" + languageID + "&eventTypeIds=" + event;

            } else {
                path = "https://shop-api.example/mobileapis/clientapi/user/eventType/search?languageId=" + languageID;
            }
        } else {

            path = "https://shop-api.example/mobileapis/clientapi/user/eventType/search?languageId=" + languageID;

        }


        // check Internet Connection and call appropriate Listener
        checkInternetConnection(new GlobalConnection(getActivity(), this).start(path, Request.Method.GET, null, SystemController.getHeader(), "getEventsCategory"));
    }

    @Override
    public boolean onBackPressed() {
        // Leaving the screen clears isCreated and the tab marker and dismisses a still-shown error
        // snackbar, which is indefinite and would otherwise stay on screen.
        isCreated = false;
        if (snackbar != null) {
            if (snackbar.isShown())
                snackbar.dismiss();
        }
        TabActivityMainHolder.TAB = "";
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        // Resets shared holder state every time the fragment returns to the front: search type and
        // tab tag become "HOME", the search bar is shown, the more menu is hidden and
        // FragmentEvents.eventFlag is cleared.
        Configuration.SEARCH_TYPE = "HOME";
        TabActivityMainHolder.currentTabTag = "HOME";
        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
        TabActivityMainHolder.isCartEnabled();
        TabActivityMainHolder.llMore.setVisibility(View.GONE);
        FragmentEvents.eventFlag = false;
        tvTitle.setText(DBController2.getInstance().getTranslation("eventsCategory"));
        TabActivityMainHolder.etSearchBarDesign(false);
        super.onResume();
    }

    @Override
    public void onSuccess(String TAG, String response) {
        // The loading bar is hidden for any tag, before the tag is checked.
        pbEventCategory.setVisibility(View.GONE);
        if (TAG.equals("getEventsCategory")) {

            // Parses the whole body into EventCategoryVolleyModelMain and takes its data list.
            Gson gson = new GsonBuilder().create();
            EventCategoryVolleyModelMain response_model = gson.fromJson(response, EventCategoryVolleyModelMain.class);
            List<EventCategoryVolleyModelSup> data = response_model.getData();


            // A null or empty list shows the empty-state text and drops any adapter from an
            // earlier load.
            if (data != null && data.size() > 0) {
                tvISEmptyEventCategory.setVisibility(View.GONE);

                // A fresh adapter and layout manager are built on each successful load, so a
                // refresh replaces the list rather than updating it in place.
                adapter = new AdapterEventCategory(getContext(), data, isNowEvent, isDailyEvent);
                mLayoutManager = new GridLayoutManager(getContext(), 2);

                // Every view type returns a span of 1, so in the two-column grid each item takes
                // half a row.
                mLayoutManager
                        .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (adapter.getItemViewType(position)) {
                                    case 0:
                                        return 1;
                                    case 1:
                                        return 1;
                                    default:
                                        return 1;
                                }
                            }
                        });
                rvEventCategory.setLayoutManager(mLayoutManager);
                rvEventCategory.setAdapter(adapter);
                swipeRefreshLayoutEventCategory.setRefreshing(false);
            } else {
                rvEventCategory.setAdapter(null);
                tvISEmptyEventCategory.setVisibility(View.VISIBLE);
                swipeRefreshLayoutEventCategory.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailed(String TAG, VolleyError error) {
        // A failure for this tag shows an indefinite "noInternet" snackbar, kept in the field so
        // onPause and onBackPressed can dismiss it; the refresh spinner is stopped whatever the
        // tag.
        pbEventCategory.setVisibility(View.GONE);
        if (TAG.equals("getEventsCategory")) {
            snackbar = Snackbar.make(view,
                    DBController2.getInstance().getTranslation("noInternet"),
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }
        swipeRefreshLayoutEventCategory.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (snackbar != null) {
            if (snackbar.isShown())
                snackbar.dismiss();
        }
        // isDailyEvent is cleared on every pause, so a later refresh builds the adapter with it
        // false unless it is set again.
        isDailyEvent = false;
        TabActivityMainHolder.TAB = "";
    }
}
