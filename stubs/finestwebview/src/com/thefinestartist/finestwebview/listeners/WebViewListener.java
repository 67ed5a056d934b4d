/*
 * Stand-in for TheFinestArtist FinestWebView (not served here): hears the pages of the web view
 * screen load.
 */
package com.thefinestartist.finestwebview.listeners;

public abstract class WebViewListener {
    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onProgressChanged(int progress) {
    }
}
