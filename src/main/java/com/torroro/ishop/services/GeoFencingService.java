/*
 * Keeps a foreground service running that follows the device's fused location and turns nearby
 * points stored under the Geofencing_Location database path into tappable notifications. A
 * START_FOREGROUND intent posts the ongoing notification, creates the GeoFire handle and connects
 * the Google API client, and onConnected then reads the admin limits and asks for location
 * updates. Each fix that passes the stored time and distance limits is saved to shared preferences
 * and moves a single GeoQuery. Its entry callbacks fetch the point's record, cache it locally and
 * post a notification that opens a store, offer or event screen. STOP_FOREGROUND disconnects the
 * client, drops the query and stops the service.
 */
package com.torroro.ishop.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.system.geofencing.GeoFencingModel;
import pelveto.system.geofencing.GeoFencingTranslationModel;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.Notifications.OreoNotification;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.cache.GeoFencing;
import com.torroro.ishop.newevent.NewEventDetailsActivity;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQuery;
import com.firebase.geofire.GeoQueryEventListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;
import java.util.Random;

/**
 * Acts as its own listener for the API client connection, for location fixes and for GeoQuery
 * events, so every callback shares the fields below on this one instance.
 */
public class GeoFencingService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, GeoQueryEventListener {

    /**
     * Built and connected in onStartCommand for START_FOREGROUND; onConnected passes it to
     * requestLocationUpdates, and STOP_FOREGROUND disconnects it.
     */
    private GoogleApiClient mGoogleApiClient;
    private GeoFire geoFire;
    /**
     * Stays null until the first accepted fix in onLocationChanged; STOP_FOREGROUND removes its
     * listeners and sets it back to null, so a later start opens a fresh query.
     */
    private GeoQuery geoQuery;
    /**
     * Loaded on every onStartCommand call, which runs before any location or GeoQuery callback
     * because those are only registered as a result of a START_FOREGROUND command.
     */
    private SharedPreferences preferences;
    /**
     * Query radius in kilometres, as GeoFire expects; onConnected converts the admin value from
     * metres, so it stays 0 until the client connects.
     */
    private float geofencingRadius = 0.0F;
    /**
     * Minimum gap between accepted fixes in milliseconds, converted from minutes in onConnected.
     */
    private double geofencingTimePeriod = 0.0;
    /**
     * Minimum distance in metres between the stored fix and a new one, compared against
     * Location.distanceTo.
     */
    private double geoFencingDistance = 0.0;
    /**
     * Intent actions read by onStartCommand; any other action, or none, does nothing beyond
     * loading preferences.
     */
    public static final String START_FOREGROUND = "START_FOREGROUND";
    public static final String STOP_FOREGROUND = "STOP_FOREGROUND";

    public GeoFencingService() {
        geoFire = null;

    }

    /**
     * Returning null means the service cannot be bound and is driven only by start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each command reloads preferences and then acts on the intent's action; START_STICKY asks the
     * system to recreate the service after it is killed, and such a restart comes with a null
     * intent, which skips the switch.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (null != intent && null != intent.getAction()) {
            switch (intent.getAction()) {
                case START_FOREGROUND:

                    /********* Foreground Service **********/

                    Intent notificationIntent = new Intent(GeoFencingService.this, TabActivityMainHolder.class);
                    // The ongoing notification reopens the main tab holder in a new task that
                    // replaces any existing one.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    // With request code 0 and FLAG_UPDATE_CURRENT, a repeated START_FOREGROUND
                    // reuses the same pending intent and updates its extras instead of creating a
                    // second one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(GeoFencingService.this, 0,
                            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    // Title and message come from translated strings; an eventId extra selects the
                    // event texts and takes precedence over offerid, and with neither the general
                    // texts stay.
                    String notificationTitle = DBController2.getInstance().getTranslation("geoFencingNotificationTitle");
                    String notificationMessage = DBController2.getInstance().getTranslation("geoFencingNotificationMessage");


                    if (intent.hasExtra("eventId")){
                        notificationTitle = DBController2.getInstance().getTranslation("geoFencingEventTitle");
                        notificationMessage = DBController2.getInstance().getTranslation("geoFencingEventMessage");

                    } else if (intent.hasExtra("offerid")){

                        notificationTitle = DBController2.getInstance().getTranslation("geoFencingOfferTitle");
                        notificationMessage = DBController2.getInstance().getTranslation("geoFencingOfferMessage");
                    }

                    // From Android 8 a notification needs a channel, so one named after the
                    // package is created here; creating it again with the same id on a later start
                    // does not make a duplicate, and IMPORTANCE_NONE keeps it silent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                        String NOTIFICATION_CHANNEL_ID = getApplicationContext().getPackageName();
                        String channelName = getApplicationContext().getPackageName();
                        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                                channelName, NotificationManager.IMPORTANCE_NONE);
                        chan.setLightColor(Color.BLUE);
                        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                        NotificationManager manager = (NotificationManager) getSystemService(
                                Context.NOTIFICATION_SERVICE);
                        manager.createNotificationChannel(chan);

                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                        Notification notification = notificationBuilder.setOngoing(true)
                                .setContentTitle(notificationTitle)
                                .setTicker("Truiton Music Player")
                                .setContentText(notificationMessage)
                                .setOngoing(true)
                                .setSmallIcon(R.drawable.launcher_notification)
                                .setContentIntent(pendingIntent)
                                .build();
                        // Promotes the service to the foreground before the location client is
                        // built, so location work only begins once the ongoing notification is up.
                        startForeground(2, notification);


                    } else {

                        // Before Android 8 the channel id passed to the builder is not used, so no
                        // channel is created in this branch.
                        Notification notification = new NotificationCompat.Builder(this, "default")
                                .setContentTitle(notificationTitle)
                                .setTicker("Truiton Music Player")
                                .setContentText(notificationMessage)
                                .setOngoing(true)
                                .setSmallIcon(R.drawable.launcher_notification)
                                .setContentIntent(pendingIntent).build();

                        startForeground(11010,
                                notification);

                    }

                    // The GeoFire handle points at the same path that getData later reads child by
                    // child, so a query key is also the child name of its record.
                    geoFire = new GeoFire(FirebaseDatabase.getInstance().getReference("Geofencing_Location"));
                    mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).
                            addConnectionCallbacks(this).
                            addOnConnectionFailedListener(this).build();
                    // connect is asynchronous; location updates start only once onConnected runs.
                    mGoogleApiClient.connect();

                    break;

                case STOP_FOREGROUND:

                    // Both null checks let STOP_FOREGROUND arrive before any START_FOREGROUND or
                    // before the first accepted fix.
                    if (null != mGoogleApiClient) {
                        mGoogleApiClient.disconnect();
                    }
                    if (null != geoQuery) {
                        geoQuery.removeAllListeners();
                        geoQuery = null;
                    }

                    // Removes the ongoing notification and ends the service; the last fix saved in
                    // preferences is kept, so the next start is throttled against it.
                    stopForeground(true);
                    stopSelf();

                    break;
            }
        }
        return START_STICKY;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // The admin limits are read once for each connection, so changes to them only apply on the
        // next connection.
        GeoFencing geofencingAdmin = DBController2.getInstance().getGeofencingAdmin();

        // Example: an admin radius of 500 becomes 0.5 km, a period of 5 becomes 300000 ms, and a
        // distance of 200 stays 200 m.
        geofencingRadius = geofencingAdmin.getGeofencingRadius() * 0.001F;
        geofencingTimePeriod = geofencingAdmin.getGeofencingTimePeriod() * 60000;
        geoFencingDistance = ((double) geofencingAdmin.getGeofencingDistance());

        // Fixes are asked for about every 500 ms at high accuracy with no minimum displacement,
        // leaving all filtering to the time and distance check in onLocationChanged.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(500);
        locationRequest.setSmallestDisplacement(0);
        // Updates are requested only when fine or coarse location permission is already granted;
        // with neither, no fixes arrive and no query is ever opened.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        }else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
        }



    }

    /**
     * Suspension and connection failure have no handling of their own here, and the service keeps
     * running after either.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }




    /**
     * Accepts a fix when no time is stored yet, or when both the time and the distance limits
     * since the last stored fix are met.
     */
    @Override
    public void onLocationChanged(Location location) {
        Location oldLocation = new Location("gps");

        if (location != null) {
            // Without a stored fix the old point defaults to latitude and longitude 0.0, but that
            // case is already accepted through the zero stored time.
            oldLocation.setLatitude(Double.parseDouble(preferences.getString("oldLatitude", "0.0")));
            oldLocation.setLongitude(Double.parseDouble(preferences.getString("oldLongitude", "0.0")));
            long timePreference = preferences.getLong("oldTimeInMilliseconds", 0);

            // Because && binds tighter than ||, this reads as zero time, or else enough time and
            // enough distance. Example with a 300000 ms period and 200 m distance: a fix 400000 ms
            // and 250 m after the stored one passes, while one 400000 ms later but only 150 m away
            // is dropped and leaves the stored fix unchanged.
            if ( timePreference == 0 || ( System.currentTimeMillis() - timePreference ) >= geofencingTimePeriod && oldLocation.distanceTo(location) >= geoFencingDistance ){

            // The accepted fix becomes the new reference point, stored as strings plus a
            // millisecond time, so the throttle carries over service restarts.
            preferences.edit().
                    putString("oldLongitude", "" + location.getLongitude()).
                    putString("oldLatitude", "" + location.getLatitude()).
                    putLong("oldTimeInMilliseconds", System.currentTimeMillis())
                    .apply();

            // The first accepted fix opens a query around the current point, with this service as
            // listener. Later fixes move that query, and keys that come inside the radius report onKeyEntered.
            if (geoQuery == null) {
                geoQuery = geoFire.queryAtLocation(new GeoLocation(location.getLatitude(), location.getLongitude()), geofencingRadius);
                geoQuery.addGeoQueryEventListener(this);
            } else {
                geoQuery.setLocation(new GeoLocation(location.getLatitude(), location.getLongitude()), geofencingRadius);
            }



            }
        }
    }


    /**
     * Each key that GeoFire reports as entering the radius is looked up locally by key and then
     * read from the database through getData.
     */
    @Override
    public void onKeyEntered(final String key, GeoLocation location) {

        Location oldLocation = new Location("gps");
        oldLocation.setLatitude(Double.parseDouble(preferences.getString("oldLatitude", "0.0")));
        oldLocation.setLongitude(Double.parseDouble(preferences.getString("oldLongitude", "0.0")));

        Location newLocation = new Location("gps");
        newLocation.setLatitude(location.latitude);
        newLocation.setLongitude(location.longitude);

        DBController2.getInstance().getGeoFencingByKey(key);

        getData(key);
    }

    /**
     * Records that fail to map to GeoFencingModel, or that carry no translation list, are dropped
     * without a cache entry or a notification.
     */
    private void getData(final String key) {


        // The key's node is read once for each entry, and onDataChange posts for that read.
        FirebaseDatabase.getInstance().getReference("Geofencing_Location").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                GeoFencingModel geoFencingModel = null;

                // A mapping exception is printed and leaves the model null, which the check below
                // turns into a silent skip.
                try {

                    geoFencingModel = dataSnapshot.getValue(GeoFencingModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (geoFencingModel != null) {

                    if (geoFencingModel.getGeoTranslations() != null) {


                        List<GeoFencingTranslationModel> geoFencingTranslations = geoFencingModel.getGeoTranslations();
                        String title = "";
                        String message = "";

                        // The key and the current time are set before insertGeoFencing, so the
                        // cached row records which key it came from and when it was received.
                        geoFencingModel.setKey(key);
                        geoFencingModel.setTimestamp(System.currentTimeMillis());
                        DBController2.getInstance().insertGeoFencing(geoFencingModel);

                        // Refreshes the theme colours first, because COLOR_THEME is read below as
                        // the notification colour.
                        initColors();

                        // use the translation for the current language, otherwise the first one
                        if (null != geoFencingTranslations) {

                            // flag records whether any translation matched; the match compares the
                            // string form of getLanguageId with the current getLanguageID.
                            int flag = 0;
                            for (int i = 0; i < geoFencingTranslations.size(); i++) {

                                if (String.valueOf(geoFencingTranslations.get(i).getLanguageId()).equals(SystemController.getInstance(GeoFencingService.this).getLanguageID())){

                                    title = geoFencingTranslations.get(i).getTitle();
                                    message = geoFencingTranslations.get(i).getMessage();
                                    flag = 1;
                                    break;
                                }
                            }

                            // Example: with translations for language ids 1 and 2 and a current id
                            // of 3, none match, so the texts at index 0 are used; an empty list
                            // leaves both title and message as empty strings.
                            if (flag == 0 && geoFencingTranslations.size() > 0 ) {

                                title = geoFencingTranslations.get(0).getTitle();
                                message = geoFencingTranslations.get(0).getMessage();

                            }
                        }


                        // Both SDK branches below choose the target screen the same way and differ
                        // only in the builder class and how the manager posts it.
                        Intent intent = null;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            Notification.Builder builder =
                                    new Notification.Builder(GeoFencingService.this, "default")
                                            .setContentTitle(title)
                                            .setAutoCancel(true)
                                            .setSmallIcon(R.drawable.splash_logo)
                                            .setColor(SystemController.getInstance(GeoFencingService.this).COLOR_THEME)
                                            .setSubText(message);

                            // The type is lowercased before matching, so values such as Offer or
                            // EVENT still match; any other type falls to default and opens the
                            // store details with the customer id passed as storeid.
                            switch (geoFencingModel.getType().toLowerCase()) {

                                default:

                                    intent = new Intent(GeoFencingService.this, StoreDetailsActivity.class);
                                    intent.putExtra("storeid", String.valueOf(geoFencingModel.getCustomerId()));
                                    intent.putExtra("branchID", geoFencingModel.getBranchId());

                                    break;

                                case "offer":

                                    intent = new Intent(GeoFencingService.this, ActivityNewOfferDetails.class);
                                    intent.putExtra("customerName", geoFencingModel.getCustomerName());
                                    intent.putExtra("offerid", geoFencingModel.getId());
                                    intent.putExtra("customerId", geoFencingModel.getCustomerId());

                                    break;

                                case "event":

                                    intent = new Intent(GeoFencingService.this, NewEventDetailsActivity.class);
                                    intent.putExtra("customerName", geoFencingModel.getCustomerName());
                                    intent.putExtra("eventId", geoFencingModel.getId());
                                    intent.putExtra("customerId", "" + geoFencingModel.getCustomerId());

                                    break;
                            }

                            intent.putExtra("notification", true);
                            intent.setAction(Long.toString(System.currentTimeMillis())); // this is to ignore extras caching
                            // Pending intents are matched on action and component but not on
                            // extras, so the unique action above keeps FLAG_UPDATE_CURRENT with
                            // request code 0 from overwriting the extras of an earlier
                            // notification still on screen.
                            PendingIntent pendingIntent = PendingIntent.getActivity(GeoFencingService.this, 0,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            builder.setContentIntent(pendingIntent);

                            NotificationManager mNotificationManager =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // A random id gives each entry its own notification instead of
                            // replacing the last one, so repeated entries of the same key stack
                            // up.
                            mNotificationManager.notify(new Random().nextInt(), builder.build());

                        } else {

                            NotificationCompat.Builder mBuilder =
                                    new NotificationCompat.Builder(GeoFencingService.this, "default")
                                            .setContentTitle(title)
                                            .setAutoCancel(true)
                                            .setSmallIcon(R.drawable.splash_logo)
                                            .setColor(SystemController.getInstance(GeoFencingService.this).COLOR_THEME)
                                            .setSubText(message);

                            // Same type mapping as in the Android 8 branch; a change to one switch
                            // has to be made in the other as well.
                            switch (geoFencingModel.getType().toLowerCase()) {

                                default:

                                    intent = new Intent(GeoFencingService.this, StoreDetailsActivity.class);
                                    intent.putExtra("storeid", String.valueOf(geoFencingModel.getCustomerId()));
                                    intent.putExtra("branchID", geoFencingModel.getBranchId());

                                    break;

                                case "offer":

                                    intent = new Intent(GeoFencingService.this, ActivityNewOfferDetails.class);
                                    intent.putExtra("customerName", geoFencingModel.getCustomerName());
                                    intent.putExtra("offerid", geoFencingModel.getId());
                                    intent.putExtra("customerId", geoFencingModel.getCustomerId());

                                    break;

                                case "event":

                                    intent = new Intent(GeoFencingService.this, NewEventDetailsActivity.class);
                                    intent.putExtra("customerName", geoFencingModel.getCustomerName());
                                    intent.putExtra("eventId", geoFencingModel.getId());
                                    intent.putExtra("customerId", "" + geoFencingModel.getCustomerId());

                                    break;
                            }

                            intent.putExtra("notification", true);
                            intent.setAction(Long.toString(System.currentTimeMillis())); // this is to ignore extras caching
                            // The same unique-action matching applies here, keeping each older
                            // notification's extras intact.
                            PendingIntent pendingIntent = PendingIntent.getActivity(GeoFencingService.this, 0,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            mBuilder.setContentIntent(pendingIntent);

                            NotificationManager mNotificationManager =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            mNotificationManager.notify(new Random().nextInt(), mBuilder.build());

                        }
                    }
                }

            }

            // A cancelled or failed read is ignored, so that entry leaves no cache row and no
            // notification.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Only entries act on the query; exits, moves, readiness and query errors do nothing.
     */
    @Override
    public void onKeyExited(String key) {

    }

    @Override
    public void onKeyMoved(String key, GeoLocation location) {

    }

    @Override
    public void onGeoQueryReady() {

    }

    @Override
    public void onGeoQueryError(DatabaseError error) {

    }


    /**
     * Copies the cached dynamic colours into SystemController; with no cached record nothing
     * changes, and if any Color.parseColor call throws, the fields set before it keep their new
     * values while the rest keep their old ones.
     */
    private void initColors() {
        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        try {
            if (generalDynamic != null) {
                SystemController.getInstance(this).COLOR_THEME = Color.parseColor(generalDynamic.getPrimaryColor());
                SystemController.getInstance(this).BACKGROUND_COLOR = Color.parseColor(generalDynamic.getBackGroundColor());
                SystemController.getInstance(this).COLOR_SECONDERY = Color.parseColor(generalDynamic.getSecondaryColor());
                SystemController.getInstance(this).SELECTED_CATEGORY_COLOR = Color.parseColor(generalDynamic.getSelectedCategoryColor());
                SystemController.getInstance(this).COLOR_SELECTED = Color.parseColor(generalDynamic.getButtonSelectedColor());
                SystemController.getInstance(this).BOOKING_ICON_COLOR = Color.parseColor(generalDynamic.getBookingIconColor());
                // These two are static fields of SystemController, set on the class rather than
                // through the instance.
                SystemController.ICONS_COLOR = Color.parseColor(generalDynamic.getAndroidTabUnSelectedColor());
                SystemController.ICONS_SELECTED_COLOR = Color.parseColor(generalDynamic.getAndroidTabSelectedColor());
            }
        } catch (Exception c) {
            c.printStackTrace();
        }
    }

    /**
     * Posts through OreoNotification with an id derived from the customer id, so a later
     * notification for the same customer and type replaces the earlier one. Example: customer 40
     * gives id 40 for a store, 41 for an offer and 42 for an event.
     */
    private void sendOreoNotification1(String title, String message, GeoFencingModel geoFencingModel) {
        int notificationId = geoFencingModel.getCustomerId();
        Intent intent = null;
        switch (geoFencingModel.getType().toLowerCase()) {

            default:

                intent = new Intent(GeoFencingService.this, StoreDetailsActivity.class);
                intent.putExtra("storeid", String.valueOf(geoFencingModel.getCustomerId()));
                intent.putExtra("branchID", geoFencingModel.getBranchId());

                break;

            case "offer":

                intent = new Intent(GeoFencingService.this, ActivityNewOfferDetails.class);
                intent.putExtra("customerName", geoFencingModel.getCustomerName());
                intent.putExtra("offerid", geoFencingModel.getId());
                intent.putExtra("customerId", geoFencingModel.getCustomerId());

                notificationId = notificationId + 1;

                break;

            case "event":

                intent = new Intent(GeoFencingService.this, NewEventDetailsActivity.class);
                intent.putExtra("customerName", geoFencingModel.getCustomerName());
                intent.putExtra("eventId", geoFencingModel.getId());
                intent.putExtra("customerId", "" + geoFencingModel.getCustomerId());

                notificationId = notificationId + 2;

                break;
        }

        intent.putExtra("notification", true);
        // CLEAR_TOP brings an existing instance of the target activity to the top and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The fixed request code goes with FLAG_ONE_SHOT, so the pending intent can be sent only
        // once.
        int requestCode = 618;
        PendingIntent pendingIntent;
        pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        OreoNotification oreoNotification = new OreoNotification(GeoFencingService.this);
        Notification.Builder builder = oreoNotification.getOreoNotification(title, message, pendingIntent, defaultSound, "");
        oreoNotification.getManager().notify(notificationId, builder.build());
    }

    /**
     * Follows the same id rule as sendOreoNotification1, but builds with NotificationCompat and
     * puts the message in the content text.
     */
    private void sendNotification1(String title, String message, GeoFencingModel geoFencingModel) {
        int notificationId = geoFencingModel.getCustomerId();
        // The request code is the title's digits read as one number, so a title of Sale 2 for 1
        // gives 21; a title with no digits, or with digits beyond int range, makes parseInt throw
        // NumberFormatException.
        int requestCode = Integer.parseInt(title.replaceAll("[\\D]", ""));

        Intent intent = null;
        switch (geoFencingModel.getType().toLowerCase()) {

            default:

                intent = new Intent(GeoFencingService.this, StoreDetailsActivity.class);
                intent.putExtra("storeid", String.valueOf(geoFencingModel.getCustomerId()));
                intent.putExtra("branchID", geoFencingModel.getBranchId());

                break;

            case "offer":

                intent = new Intent(GeoFencingService.this, ActivityNewOfferDetails.class);
                intent.putExtra("customerName", geoFencingModel.getCustomerName());
                intent.putExtra("offerid", geoFencingModel.getId());
                intent.putExtra("customerId", geoFencingModel.getCustomerId());

                notificationId = notificationId + 1;

                break;

            case "event":

                intent = new Intent(GeoFencingService.this, NewEventDetailsActivity.class);
                intent.putExtra("customerName", geoFencingModel.getCustomerName());
                intent.putExtra("eventId", geoFencingModel.getId());
                intent.putExtra("customerId", "" + geoFencingModel.getCustomerId());

                notificationId = notificationId + 2;

                break;
        }

        intent.putExtra("notification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This builder is created without a channel id, so the notification carries no channel.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, mBuilder.build());
    }

}
