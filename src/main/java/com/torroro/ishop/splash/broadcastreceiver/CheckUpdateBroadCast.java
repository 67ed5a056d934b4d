/*
 * On every broadcast it receives, runs one AsyncGetCheckUpdatedContent task with the receiving
 * context, false and a Handler tied to the thread that created this receiver.
 */
package com.torroro.ishop.splash.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.torroro.ishop.splash.async.AsyncGetCheckUpdatedContent;

public class CheckUpdateBroadCast extends BroadcastReceiver{
    private Handler handler = new Handler();
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("checkupdate", "onReceive: update");
        new AsyncGetCheckUpdatedContent(context, false, handler).execute();
    }
}
