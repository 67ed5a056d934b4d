/*
 * Loads one page in a WebView under a themed toolbar. The toolbar first shows the url's host, then
 * any non-empty page title, and a progress bar shows between page start and finish. Back and the
 * toolbar's up arrow share one path, onBackPressed, which steps through the page history before
 * leaving the screen.
 */
package com.torroro.ishop.home.web_view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;

/**
 * Shows the web page of the extra "url" inside the app. Opened from a tab or a home section with
 * "isHome", back returns to the main tab holder instead of the previous screen.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progress;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra("url");

        toolbar = findViewById(R.id.toolbar);
        // Shows the host part until the page reports a title; without a url the title is empty and
        // nothing loads.
        toolbar.setTitle(url != null ? Uri.parse(url).getHost() : "");
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        progress = findViewById(R.id.progress);
        webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are on so pages that rely on scripts or web storage render.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Null or empty titles are ignored so the host stays visible.
                if (title != null && title.length() > 0)
                    toolbar.setTitle(title);
            }
        });
        // Loading starts last, after both clients are set, so the first page's start, finish and
        // title callbacks reach them.
        if (url != null)
            webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routed through onBackPressed so up follows the same history-first rule as the back
            // key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back goes back in the page history first. With "isHome", leaving the page reopens the main
     * tab holder with "isReOpen" and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (getIntent().getBooleanExtra("isHome", false)) {
            Intent i = new Intent(this, TabActivityMainHolder.class);
            i.putExtra("isReOpen", true);
            startActivity(i);
            finish();
        } else
            super.onBackPressed();
    }
}
