/*
 * Stand-in for TheFinestArtist FinestWebView (not served here): the builder that opens the web view
 * screen (FinestWebViewActivity) on a URL, or on HTML data, passing itself as the "builder" extra.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.thefinestartist.finestwebview.listeners.BroadCastManager;
import com.thefinestartist.finestwebview.listeners.WebViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinestWebView {

    public static class Builder implements Serializable {
        protected final transient Context context;
        protected transient List<WebViewListener> listeners = new ArrayList<>();
        protected Integer key;
        protected String url;
        protected String data;
        protected int animationOpenEnter = android.R.anim.fade_in;
        protected int animationOpenExit = android.R.anim.fade_out;
        protected int animationCloseEnter = android.R.anim.fade_in;
        protected int animationCloseExit = android.R.anim.fade_out;

        public Builder(Activity activity) {
            this.context = activity;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWebViewListener(WebViewListener listener) {
            listeners.clear();
            listeners.add(listener);
            return this;
        }

        public Builder addWebViewListener(WebViewListener listener) {
            listeners.add(listener);
            return this;
        }

        public void show(String url) {
            show(url, null);
        }

        public void load(String data) {
            show(null, data);
        }

        protected void show(String url, String data) {
            this.url = url;
            this.data = data;
            this.key = System.identityHashCode(this);
            if (!listeners.isEmpty())
                new BroadCastManager(context, key, listeners);
            Intent intent = new Intent(context, FinestWebViewActivity.class).putExtra("builder", this);
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(animationOpenEnter, animationOpenExit);
        }
    }
}
