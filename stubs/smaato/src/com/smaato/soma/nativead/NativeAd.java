/*
 * Stand-in for the Smaato SOMA native ad (not served here). There is no ad network here, so every
 * request answers, on the main thread, that no ad is available; nothing is shown.
 */
package com.smaato.soma.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.smaato.soma.AdSettings;
import com.smaato.soma.ErrorCode;

public class NativeAd {

    public enum NativeType {
        APP_WALL, CONTENT_WALL, NEWS_FEED, CHAT_LIST, CAROUSEL, CONTENT_STREAM, ALL
    }

    public interface NativeAdTypeListener {
        void onError(ErrorCode errorCode, String errorMessage);

        void onAdResponse(ViewGroup viewGroup);
    }

    private final Context context;
    private final AdSettings adSettings = new AdSettings();
    private RelativeLayout mainLayout;
    private ImageView mainImageView;
    private int titleTextSize;
    private int width;
    private int height;

    public NativeAd(Context context) {
        this.context = context;
    }

    public void setMainLayout(RelativeLayout layout) {
        mainLayout = layout;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setWidthWithoutDensity(int width) {
        this.width = width;
    }

    public void setHeightWithoutDensity(int height) {
        this.height = height;
    }

    public void asyncLoadNativeType(NativeType type, final NativeAdTypeListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ErrorCode.NO_AD_AVAILABLE, "No ad available");
            }
        });
    }

    public ImageView getMainImageView() {
        if (mainImageView == null)
            mainImageView = new ImageView(context);
        return mainImageView;
    }

    /** Places the answered ad view in the main layout (never reached: no ad is answered here). */
    public void bindAdResponse(ViewGroup adView) {
        if (mainLayout != null && adView != null && adView.getParent() == null)
            mainLayout.addView(adView);
    }
}
