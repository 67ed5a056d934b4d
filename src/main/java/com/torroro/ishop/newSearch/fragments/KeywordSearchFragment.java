/*
 * Shows a list of search categories read from the local database, and the "activity" argument
 * picks which list. Each "START_CATEGORY_TYPING" broadcast either rebuilds that list (empty query)
 * or sends a GET keyword search; onSuccess parses the reply and swaps in a second list of results.
 * Taps on either list go out as broadcasts limited to this app's package. onCreateView must run
 * before the receiver registered in onStart can fire, since it binds the views, reads the
 * arguments and creates the connection that call uses. The shared request field lets each new
 * query cancel the one still in flight.
 */
package com.torroro.ishop.newSearch.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torroro.ishop.R;
import com.torroro.ishop.model.cache.EventType;
import com.torroro.ishop.model.cache.OfferType;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.newSearch.ISearch;
import com.torroro.ishop.newSearch.adapters.DataSearchAdapter;
import com.torroro.ishop.newSearch.adapters.SearchAdapter;
import com.torroro.ishop.newSearch.models.DataSearchDataModel;
import com.torroro.ishop.newSearch.models.DataSearchModel1;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * The fragment is the click listener for both adapters and the reply listener for
 * GlobalConnection, so taps and network results all arrive at methods of this class.
 */
public class KeywordSearchFragment extends BaseFragment implements SearchAdapter.OnClickListener, DataSearchAdapter.OnClickListener, GlobalConnection.OnConnectionListener {

    @BindView(R.id.rvStoreCategorySearch)
    RecyclerView rvStoreCategorySearch;
    @BindView(R.id.rvDataSearch)
    RecyclerView rvDataSearch;
    /**
     * Results of the last search whose reply had non-null data; showDataSearch hands this list to
     * a new DataSearchAdapter.
     */
    List<DataSearchDataModel> modelList;
    /**
     * Read from the "searchType" argument, defaulting to 0; getParam rewrites a 4 to 1 in this
     * field, so every later request also sends 1.
     */
    int typeId = 0;
    GlobalConnection connection = null;
    /**
     * The most recent search request, kept so that the next typing broadcast can cancel it before
     * starting another.
     */
    private StringRequest request;
    SearchAdapter adapter;
    DataSearchAdapter dataAdapter;
    /**
     * The "activity" argument; showCategorySearch switches on it, and a switch on a null String
     * throws NullPointerException, so the argument must be present.
     */
    private String fragmentType;
    /**
     * Expects the intent to carry extras with a "query" string; getExtras() is dereferenced
     * without a check.
     */
    private BroadcastReceiver START_CATEGORY_TYPING = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Volley does not deliver a reply for a cancelled request, so a slower earlier search
            // cannot replace the results of a newer one.
            if (request != null && !request.isCanceled()) request.cancel();
            Bundle extras = intent.getExtras();
            String query = extras.getString("query");
            // Only the empty string returns to the categories; a null query falls through to the
            // search branch.
            if (query != null && query.equals("")) showCategorySearch();
            else {
                call(query);
                // INVISIBLE keeps the category list's space while the request runs; showDataSearch
                // later sets it to GONE.
                rvStoreCategorySearch.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_store_search, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here.
        typeId = getArguments().getInt("searchType",0);
        fragmentType = getArguments().getString("activity");
        showCategorySearch();
        connection = new GlobalConnection(getActivity(), this);
        return view;
    }

    /**
     * Rebuilds the adapter and layout manager on every call, so each return from results reloads
     * the categories from the database.
     */
    private void showCategorySearch() {
        rvStoreCategorySearch.setVisibility(View.VISIBLE);
        rvDataSearch.setVisibility(View.GONE);
        rvStoreCategorySearch.setLayoutManager(new LinearLayoutManager(getContext()));
        // "STORES" loads Category rows, "HOME" loads EventType rows, and any other value loads
        // OfferType rows.
        switch (fragmentType) {
            case "STORES":
                adapter = new SearchAdapter<Category>(DBController2.getInstance().getAllStoreSearchCategory(), getContext(), this);
                break;
            case "HOME":
                adapter = new SearchAdapter<EventType>(DBController2.getInstance().getAllEventSearchCategory(), getContext(), this);
                break;
            default:
                adapter = new SearchAdapter<OfferType>(DBController2.getInstance().getAllOfferSearchCategory(), getContext(), this);
                break;
        }
        rvStoreCategorySearch.setAdapter(adapter);
    }

    /**
     * All three item types send the same "START_CATEGORY_SEARCH" broadcast with id and name; an
     * EventType also adds "eventTypeName", which holds the same name.
     */
    @Override
    public void onItemClick(ISearch item) {
        Intent i = null;
        if (item instanceof Category) {
            Category model = (Category) item;
            i = new Intent("START_CATEGORY_SEARCH");
            i.putExtra("categoryId", model.getId());
            i.putExtra("categoryName", model.getName());
        }else if (item instanceof OfferType) {
            OfferType model = (OfferType) item;
            i = new Intent("START_CATEGORY_SEARCH");
            i.putExtra("categoryId", model.getId());
            i.putExtra("categoryName", model.getName());
        }else if (item instanceof EventType) {
            EventType model = (EventType) item;
            i = new Intent("START_CATEGORY_SEARCH");
            i.putExtra("categoryId", model.getId());
            i.putExtra("categoryName", model.getName());
            i.putExtra("eventTypeName", model.getName());
        }
        if (i != null) i.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(i);
    }

    /**
     * The "search" tag routes the reply to the matching branch of onSuccess or onFailed.
     */
    private void call(String word) {
        request = connection.start(Request.Method.GET,
                "https://service.example/mobileapis/clientapi/searchData/search" + getParam(word), null, SystemController.getHeader(), "search");
        checkInternetConnection(request);
    }


    /**
     * Builds the query string for call. For example, with typeId 4 and word "red shoes" it gives
     * "?typeId=1&languageId=<id>&text=red+shoes&latitude=<lat>&longitude=<lng>", because
     * URLEncoder turns a space into "+". Latitude and longitude each come from a separate
     * SystemLocationManager lookup.
     */
    private String getParam(String word) {
        String param = "";
        // types 1 and 4 are searched as type 1
        if (typeId==1 || typeId==4) {
            typeId = 1;
        }
        String text = word;
        try {
            if (word != null) text = URLEncoder.encode(word, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            // UTF-8 is always supported
        }
        param += "?typeId=" + typeId + "&languageId=" + SystemController.getInstance(getContext()).getLanguageID() + "&text=" + text + "&latitude="
                + new SystemLocationManager(getActivity()).getLocationOrDefault().getLatitude() + "&longitude=" + new SystemLocationManager(getActivity()).getLocationOrDefault().getLongitude();

        return param;
    }

    @Override
    public void onStart() {
        super.onStart();
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, which matches the senders
        // that call setPackage.
        ContextCompat.registerReceiver(getActivity(), START_CATEGORY_TYPING, new IntentFilter("START_CATEGORY_TYPING"), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(START_CATEGORY_TYPING);
    }

    /**
     * Only the "search" tag is handled. If the reply has null data, the current views stay as they
     * are, with the categories left invisible.
     */
    @Override
    public void onSuccess(String tag, String result) {
        Gson gson = new GsonBuilder().create();
        switch (tag) {
            case "search":
                DataSearchModel1 response = gson.fromJson(result, DataSearchModel1.class);
                if (response.getData() != null) {
                    modelList = response.getData();
                    showDataSearch();
                }
                break;
        }
    }

    /**
     * Creates a fresh adapter and layout manager for each result set instead of updating the
     * existing ones.
     */
    private void showDataSearch() {
        rvStoreCategorySearch.setVisibility(View.GONE);
        rvDataSearch.setVisibility(View.VISIBLE);
        dataAdapter = new DataSearchAdapter(modelList, getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvDataSearch.setLayoutManager(layoutManager);
        rvDataSearch.setAdapter(dataAdapter);
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        // A failed search brings back the category list, which rebuilds its adapter.
        if ("search".equals(tag)) showCategorySearch();
    }

    /**
     * The whole model travels as an extra, which putExtra accepts only for a Parcelable or
     * Serializable type.
     */
    @Override
    public void onDataItemClick(DataSearchDataModel model) {
        Intent intent = new Intent("START_DATA_SEARCH");
        intent.putExtra("dataModel", model);
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }

}
