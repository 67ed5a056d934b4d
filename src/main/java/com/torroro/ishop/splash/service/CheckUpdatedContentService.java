package com.torroro.ishop.splash.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.torroro.ishop.splash.async.AsyncGetCheckUpdatedContent;

/**
 * Each start command spawns a thread that waits 48 hours and then runs one update check; it
 * interrupts the thread of the previous start, and onDestroy interrupts the waiting one.
 */
public class CheckUpdatedContentService extends Service {
    private Handler handler = new Handler();
    private Thread checkThread;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (checkThread != null) {
            checkThread.interrupt();
        }
        checkThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 48*1000*60*60 = 172,800,000 ms, which still fits in an int.
                        Thread.sleep(48 * 1000 * 60 * 60);//48 Hours
                    } catch (InterruptedException e) {
                        // If the thread is interrupted, it ends without running the check.
                        e.printStackTrace();
                        return;
                    }
                    new AsyncGetCheckUpdatedContent(CheckUpdatedContentService.this, false, handler).execute();

                }


        });
        checkThread.start();
        // If the process is killed, the system restarts the service with the last intent, and the
        // 48-hour wait starts again from zero.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkThread != null) {
            checkThread.interrupt();
            checkThread = null;
        }
        // Announces destruction with this action string, so receivers registered for it decide
        // what follows.
        Intent broadcastIntent = new Intent("YouWillNeverKillMe").setPackage(getPackageName());
        sendBroadcast(broadcastIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
