/*
 * Lists offer categories fetched from the server in a two-column grid, with pull-to-refresh and a
 * retry snackbar when the request fails. onCreateView binds the views and immediately calls
 * onRefresh, which sends the GET request. The GlobalConnection callbacks then fill the
 * RecyclerView, show an empty message, or show the snackbar. Choosing a category opens
 * FragmentOffers, passing the category id and name plus flags taken from this fragment's own
 * arguments. onResume sets shared toolbar state in TabActivityMainHolder for the offers tab.
 */
package com.torroro.ishop.offers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.torroro.ishop.R;
import com.torroro.ishop.offers.adapter.AdapterOfferCategory;
import com.torroro.ishop.offers.classes.OfferCategory;
import com.torroro.ishop.offers.classes.OfferCategoryWrapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import config.Configuration;

import java.util.List;

public class FragmentOfferCategory extends BaseFragment implements GlobalConnection.OnConnectionListener, SwipeRefreshLayout.OnRefreshListener,AdapterOfferCategory.OnCategoryClick {

    private View view;

    @BindView(R.id.sr_offer_category)
    SwipeRefreshLayout swipeRefreshLayoutOfferCategory;
    @BindView(R.id.rv_offer_category)
    RecyclerView rvOfferCategory;
    @BindView(R.id.tv_empty_category)
    TextView tvISEmptyOfferCategory;

    @BindView(R.id.pbOfferCategory)
    ProgressBar pbOfferCategory;

    TextView tvTitle;

    private String languageID;
    private AdapterOfferCategory adapter;
    Snackbar snackbar;

    boolean isCreated = false;


    public FragmentOfferCategory() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_offer_category, null);
        // Binding must happen before onRefresh, which touches swipeRefreshLayoutOfferCategory.
        ButterKnife.bind(this, view);

        // init
        tvTitle =  TabActivityMainHolder.tabHost.findViewById(R.id.tvTitle);

        languageID = SystemController.getInstance(getContext()).getLanguageID();

        swipeRefreshLayoutOfferCategory.setOnRefreshListener(this);
        // Categories are reloaded each time the view is created.
        onRefresh();

        // The empty text depends on the home-search flag: with it set, the empty-search text is
        // shown; otherwise, the no-categories text.
        if (TabActivityMainHolder.ishomeSearchstore) {
            tvISEmptyOfferCategory.setText(DBController2.getInstance().getTranslation("emptySearchResult"));
        } else {
            tvISEmptyOfferCategory.setText(DBController2.getInstance().getTranslation("noItemOfferCategory"));
        }

        return view;
    }

    private void call() {

        // The request carries the language id from SystemController, read in onCreateView.
        String url = "https://api.shop.example/mobileapis/clientapi/user/offerType/search?languageId=" + languageID;
        GlobalConnection dataConnection = new GlobalConnection(getActivity(), this);
        // The tag getOffersCategory routes the reply to the matching branch in onSuccess and
        // onFailed.
        checkInternetConnection(dataConnection.start(url, Request.Method.GET, null, SystemController.getHeader(), "getOffersCategory"));
    }

    private void showSnackBar() {
        // The snackbar is indefinite, so it stays until dismissed, which onPause and onBackPressed
        // do. Retry simply calls call again.
        snackbar = Snackbar.make(swipeRefreshLayoutOfferCategory, DBController2.getInstance().getTranslation("noInternet"), Snackbar.LENGTH_INDEFINITE)
                .setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        call();
                    }
                });
        snackbar.show();
        swipeRefreshLayoutOfferCategory.setRefreshing(false);
    }

    @Override
    public void onResume() {
        // Searches started from the shared search bar on this screen are marked as offer searches.
        Configuration.SEARCH_TYPE = "OFFERS";
        TabActivityMainHolder.llMore.setVisibility(View.GONE);
        TabActivityMainHolder.llClose.setVisibility(View.GONE);
        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
        TabActivityMainHolder.isCartEnabled();
        // This shared flag is cleared every time this screen resumes.
        FragmentOffers.offersFlag = false;
        super.onResume();
    }


    @Override
    public boolean onBackPressed() {
        isCreated = false;
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        return super.onBackPressed();
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The progress bar is hidden whatever the tag or result.
        pbOfferCategory.setVisibility(View.GONE);
        if (tag.equals("getOffersCategory")) {
            Gson gson = new GsonBuilder().create();
            // A missing data list and an empty one are both handled as no categories.
            OfferCategoryWrapper offercategoryWrapper = gson.fromJson(response, OfferCategoryWrapper.class);
            List<OfferCategory> offercategoryList = offercategoryWrapper.getData();
            if (offercategoryList != null && offercategoryList.size() > 0) {
                tvISEmptyOfferCategory.setVisibility(View.GONE);
                adapter = new AdapterOfferCategory(getContext(), offercategoryList, this);
                GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                // Both branches return 1, so every item fills one of the two columns whatever its
                // view type.
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch(adapter.getItemViewType(position)){
                            case 1: return 1;
                            default:return 1;
                        }

                    }
                });
                rvOfferCategory.setLayoutManager(manager);
                rvOfferCategory.setAdapter(adapter);


                swipeRefreshLayoutOfferCategory.setRefreshing(false);
            } else {
                // Removing the adapter clears previously shown categories before the empty text
                // appears.
                rvOfferCategory.setAdapter(null);
                tvISEmptyOfferCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        pbOfferCategory.setVisibility(View.GONE);
        if (tag.equals("getOffersCategory")) {
            // Only the category request shows the retry snackbar. For other tags, the only effect
            // is hiding the progress bar.
            showSnackBar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once. Progress is then shown by pbOfferCategory until
        // onSuccess or onFailed hides it.
        swipeRefreshLayoutOfferCategory.setRefreshing(false);
        call();
    }

    @Override
    public void onCategoryClick(String offerType, String offerTypeName) {

        // The new fragment starts as a nearby listing that is not saved, special-day or latest,
        // with orderByDate 0. These values are set as fields; only the type id and name go in the
        // bundle.
        FragmentOffers offers=new FragmentOffers();
        offers.isCreated=false;
        offers.isSaved=false;
        offers.isSpecialDay=false;
        offers.orderByDate=0;

        offers.isNowOffer=false;
        offers.isNearby=true;
        offers.isLatest = false;

        Bundle bundle=new Bundle();
        bundle.putString("offerType",offerType);
        bundle.putString("offerTypeName",offerTypeName);

        // With arguments present, isNowOffer defaults to true and isLatest follows isDailyOffer.
        // Without arguments, isNowOffer stays false. For example, arguments holding only
        // isDailyOffer true give isNowOffer true and isLatest true.
        if(getArguments()!=null){
            offers.isNowOffer=getArguments().getBoolean("isNowOffer", true);
            offers.isLatest = getArguments().getBoolean("isDailyOffer", false);

        }
        offers.setArguments(bundle);

        TabController.getInstance().enterNextFragment(offers, "BACK_STACK_ROOT_OFFER");

    }
}
