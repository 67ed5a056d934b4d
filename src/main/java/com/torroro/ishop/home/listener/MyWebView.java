/*
 * Opens a web page in its own screen: the nested builder records the URL and offer, registers any
 * listeners under a per-builder key, then starts this activity with itself attached as an extra.
 */
package com.torroro.ishop.home.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import com.thefinestartist.finestwebview.FinestWebView;
import com.thefinestartist.finestwebview.FinestWebViewActivity;
import com.thefinestartist.finestwebview.listeners.BroadCastManager;

public class MyWebView extends FinestWebViewActivity {

    /**
     * Empty body, so the base activity's per-button icon update does nothing here.
     */
    @Override
    protected void updateIcon(ImageButton imageButton, int id) {
    }


    public static class MyWebViewAction extends FinestWebView.Builder {

        public MyWebViewAction(Activity activity) {
            super(activity);
        }

        public MyWebViewAction(Context context) {
            super(context);
        }

        @Override
        protected void show(String url, String offer) {
            this.url = url;
            this.data = offer;

            // The identity hash becomes the key that ties any registered listeners to this builder
            // instance.
            this.key = System.identityHashCode(this);
            if (!listeners.isEmpty())
                new BroadCastManager(context, key, listeners);

            Intent intent = new Intent(context, MyWebView.class).putExtra("builder", this);
            // Starting an activity from a context that is not an activity needs a new task.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity)
                ((Activity) context).overridePendingTransition(animationOpenEnter, animationOpenExit);
        }
    }
}
