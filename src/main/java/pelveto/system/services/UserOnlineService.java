/*
 * A started service whose three lifecycle callbacks all go through setOnline, which writes one
 * child under the current user's node in the Firebase Realtime Database. START_STICKY asks the
 * system to recreate the service after it is killed, and the new onStartCommand marks the user
 * online again.
 */
package pelveto.system.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

/**
 * Keeps the logged-in user's chat presence: "online" under Users/<uid>/isOnLine while the app
 * runs, "offline" when its task is removed or the service stops.
 */
public class UserOnlineService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setOnline(true);
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        setOnline(false);
        // stopSelf leads on to onDestroy, which writes offline a second time.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        setOnline(false);
        super.onDestroy();
    }

    private void setOnline(boolean online) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With nobody logged in there is no user node to update, so nothing is written.
        if (user == null)
            return;
        HashMap<String, Object> status = new HashMap<>();
        status.put("isOnLine", online ? "online" : "offline");
        // updateChildren changes only isOnLine and leaves the user's other children as they are.
        FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).updateChildren(status);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }
}
