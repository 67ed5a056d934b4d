/*
 * Stand-in for TheFinestArtist FinestWebView (not served here): a screen with a back and a refresh
 * button over a WebView that opens the builder's URL (or its HTML data) and reports page events to
 * the builder's listeners.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.thefinestartist.finestwebview.listeners.BroadCastManager;

public class FinestWebViewActivity extends Activity {

    protected FinestWebView.Builder builder;
    protected WebView webView;
    protected ImageButton close;
    protected ImageButton refresh;
    private int key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = (FinestWebView.Builder) getIntent().getSerializableExtra("builder");
        key = builder != null && builder.key != null ? builder.key : 0;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        close = new ImageButton(this);
        close.setContentDescription("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refresh = new ImageButton(this);
        refresh.setContentDescription("refresh");
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        bar.addView(close);
        bar.addView(refresh);
        updateIcon(close, android.R.drawable.ic_menu_close_clear_cancel);
        updateIcon(refresh, android.R.drawable.ic_menu_rotate);
        root.addView(bar);

        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                BroadCastManager.send(FinestWebViewActivity.this, key, BroadCastManager.TYPE_PAGE_STARTED, url, 0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                BroadCastManager.send(FinestWebViewActivity.this, key, BroadCastManager.TYPE_PAGE_FINISHED, url, 100);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BroadCastManager.send(FinestWebViewActivity.this, key, BroadCastManager.TYPE_PROGRESS, view.getUrl(), newProgress);
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (builder != null && builder.url != null)
            webView.loadUrl(builder.url);
        else if (builder != null && builder.data != null)
            webView.loadDataWithBaseURL(null, builder.data, "text/html", "UTF-8", null);
    }

    protected void updateIcon(ImageButton icon, int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    /**
     * Leaving the screen, by this back press or by the close button's finish(), uses the default
     * transition in this stub; the library's screen leaves through its own exit step, which plays
     * the builder's animationCloseEnter and animationCloseExit.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
