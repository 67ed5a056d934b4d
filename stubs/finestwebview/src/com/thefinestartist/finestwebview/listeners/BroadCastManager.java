/*
 * Stand-in for TheFinestArtist FinestWebView (not served here): carries the web view screen's page
 * events, keyed by its builder, to that builder's listeners.
 */
package com.thefinestartist.finestwebview.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class BroadCastManager {
    public static final String ACTION = "com.thefinestartist.finestwebview.BROADCAST";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String TYPE_PAGE_STARTED = "pageStarted";
    public static final String TYPE_PAGE_FINISHED = "pageFinished";
    public static final String TYPE_PROGRESS = "progress";

    private final int key;
    private final List<WebViewListener> listeners;

    public BroadCastManager(Context context, int key, List<WebViewListener> listeners) {
        this.key = key;
        this.listeners = new ArrayList<>(listeners);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getIntExtra(EXTRA_KEY, 0) == BroadCastManager.this.key)
                    dispatch(intent);
            }
        }, new IntentFilter(ACTION));
    }

    /**
     * Only page-started, page-finished and progress events reach listeners in this stub; the
     * library's WebViewListener also hears other events, such as a received title or a download
     * start, which never arrive here.
     */
    private void dispatch(Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        for (WebViewListener l : listeners) {
            if (TYPE_PAGE_STARTED.equals(type)) l.onPageStarted(intent.getStringExtra(EXTRA_URL));
            else if (TYPE_PAGE_FINISHED.equals(type)) l.onPageFinished(intent.getStringExtra(EXTRA_URL));
            else if (TYPE_PROGRESS.equals(type)) l.onProgressChanged(intent.getIntExtra(EXTRA_PROGRESS, 0));
        }
    }

    public static void send(Context context, int key, String type, String url, int progress) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION)
                .putExtra(EXTRA_KEY, key).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_URL, url).putExtra(EXTRA_PROGRESS, progress));
    }
}
