/*
 * Shows a paged list of news articles for one feed and opens NewsActivity for a tapped article.
 * onViewCreated binds views, sets up NewsAdapter with this fragment as both its click and
 * load-more listener, then requests the first page. Later pages are requested from onLoadMore
 * while a continuation key is stored in nextPageKey. feedName and accessToken are static, so every
 * instance shares the last values set by newInstance or onCreate. onResume also writes shared tab
 * state on TabActivityMainHolder.
 */
package com.torroro.ishop.news.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.ExtraObject;
import com.torroro.ishop.m_commerce.models.NewsObject;
import com.torroro.ishop.news.activities.NewsActivity;
import com.torroro.ishop.news.adapters.NewsAdapter;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class NewsFragment extends BaseFragment implements OnItemClickListener, OnLoadMoreListener {

    public SwipeRefreshLayout mSwipeLayout;
    /**
     * Static, so shared by all NewsFragment instances and sent by getNews with every request.
     */
    public static String feedName = "", accessToken = "";
    /**
     * Continuation key for the next page. "" requests the first page; after a successful response
     * it holds the server's continuation, or null when none came back.
     */
    public String nextPageKey = "";
    private AnimatedRecyclerView newsRecycleView;
    private TextView tvEmpty;
    private NewsAdapter adapter;
    private ProgressBar progressBar;

    /**
     * Called on an existing instance, it returns a new fragment whose arguments hold both values.
     * The statics are updated here only for non-empty values, but getExtra later overwrites them
     * from these arguments, with "" where a value was null.
     */
    public NewsFragment newInstance(String feedName, String accessToken) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("feedName", feedName);
        args.putString("accessToken", accessToken);
        newsFragment.setArguments(args);

        if (!Utils.isNullOrEmpty(feedName)) {
            NewsFragment.feedName = feedName;
        }
        if (!Utils.isNullOrEmpty(accessToken)) {
            NewsFragment.accessToken = accessToken;
        }

        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtra();
    }

    /**
     * Runs from onCreate, so the arguments set in newInstance decide the feed and token before
     * onViewCreated makes the first request.
     */
    private void getExtra() {
        Bundle extras = getArguments();
        if (extras != null) {
            feedName = extras.getString("feedName", "");
            accessToken = extras.getString("accessToken", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle eBundle) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        setUpRecycleView();
        // The first load replaces the list rather than appending to it.
        getNews(false);
    }

    private void init(View view) {
        mSwipeLayout = view.findViewById(R.id.swipe_container);
        newsRecycleView = view.findViewById(R.id.lvItems);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        progressBar = view.findViewById(R.id.pb_loading_data);
    }

    private void setUpRecycleView() {
        // The fragment passes itself as both listeners, so row taps reach onItemClick and
        // load-more signals reach onLoadMore.
        adapter = new NewsAdapter(this,this);
        newsRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsRecycleView.setAdapter(adapter);
        OverScrollDecoratorHelper.setUpOverScroll(newsRecycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    private void getNews(final boolean isLoadMore) {
        // When offline, no request is made and the list and progress bar are left as they are.
        if (Utils.isInternetConnected(requireContext())) {
            hideNoInternetConnection();
            // A fresh load shows the spinner and resets the key so the request starts from the
            // first page; a load-more keeps the stored key.
            if (!isLoadMore) {
                progressBar.setVisibility(View.VISIBLE);
                nextPageKey = "";
            }
            webServiceApis.getNews(nextPageKey, feedName, accessToken, new RetrofitResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    progressBar.setVisibility(View.GONE);
                    NewsObject responseObject = (NewsObject) result;
                    // onLoadMore checks the key stored here before asking for another page.
                    if (!Utils.isNullOrEmpty(responseObject.continuation)) {
                        NewsFragment.this.nextPageKey = responseObject.continuation;
                    } else {
                        NewsFragment.this.nextPageKey = null;
                    }

                    // A response without an articles list leaves the adapter untouched.
                    List<NewsObject.Article> mNewsList = responseObject.articles;
                    if (mNewsList != null) {
                        adapter.updateList(mNewsList,isLoadMore);

                        // The list layout animation replays only on a fresh load, not when a page
                        // is appended.
                        if (!isLoadMore) {
                            newsRecycleView.scheduleLayoutAnimation();
                        }
                    }

                    // For example, a fresh load returning zero articles clears the old rows
                    // through updateList, reaches a count of 0, and shows the empty text.
                    if (adapter.getItemCount() < 1) {
                        tvEmpty.setVisibility(View.VISIBLE);

                        //clear the list
                        adapter.clearList();
                    }
                }

                @Override
                public void onFailure(String message) {
                    progressBar.setVisibility(View.GONE);
                    // The empty text is shown on failure only when the adapter holds nothing.
                    if (adapter.getItemCount() < 1) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            showNoInternetConnection();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only non-empty article fields are copied, so any that are skipped keep the ExtraObject's
        // own values. link becomes webUrl and authorName becomes author.
        ExtraObject newsObject = new ExtraObject();
        NewsObject.Article advertisementObject = adapter.getNewsAtPosition(position);
        // A null article at the position starts nothing.
        if (advertisementObject != null) {
            if (!Utils.isNullOrEmpty(advertisementObject.link)) {
                newsObject.webUrl = advertisementObject.link;
            }
            if (!Utils.isNullOrEmpty(advertisementObject.imageUrl)) {
                newsObject.imageUrl = advertisementObject.imageUrl;
            }
            if (!Utils.isNullOrEmpty(advertisementObject.title)) {
                newsObject.title = advertisementObject.title;
            }
            if (!Utils.isNullOrEmpty(advertisementObject.date)) {
                newsObject.date = advertisementObject.date;
            }
            if (!Utils.isNullOrEmpty(advertisementObject.subject)) {
                newsObject.subject = advertisementObject.subject;
            }
            if (!Utils.isNullOrEmpty(advertisementObject.authorName)) {
                newsObject.author = advertisementObject.authorName;
            }
            Intent intent = new Intent(getContext(), NewsActivity.class);
            // "Extra_Object" is the key NewsActivity reads back with getSerializableExtra.
            intent.putExtra("Extra_Object", newsObject);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rewrites the shared tab holder: the current tab tag, the translated
        // "latestNews" title, and hidden more and search-bar controls. It then dismisses the
        // keyboard through both the fragment's and SystemController's helpers.
        TabActivityMainHolder.currentTabTag = "BACK_STACK_ROOT_NEWS";
        TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation("latestNews"));
        TabActivityMainHolder.llMore.setVisibility(View.GONE);
        TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
        hideKeyboard();
        SystemController.getInstance(getContext()).hideKeyboard(getActivity());
    }

    @Override
    public void onLoadMore() {
        // Another page is fetched only while a continuation key is stored; getNews(true) appends
        // it to the list.
        if (!Utils.isNullOrEmpty(nextPageKey)) {
            getNews(true);
        }
    }
}
