/*
 * Runs as a periodic job that checks whether the device has moved far enough and, if so, finds
 * nearby geofence entries and posts a notification for each one that is new or was last fetched
 * long enough ago. onRunJob only starts a Google API client connection and returns RESCHEDULE at
 * once; the real work runs later in onConnected, then in the GeoFire query listener, then in the
 * single-value Firebase read in getData. The settings fields are filled in onConnected and read by
 * those later callbacks, so updateLocation and getData rely on onConnected having run first. The
 * last handled position is kept in default shared preferences as strings.
 */
package pelveto.system.geofencing;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.cache.GeoFencing;
import com.torroro.ishop.newevent.NewEventDetailsActivity;
import com.torroro.ishop.offers.activity.ActivityNewOfferDetails;
import com.evernote.android.job.Job;
import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQuery;
import com.firebase.geofire.GeoQueryEventListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;
import java.util.Random;

public class GeoFencingService extends Job {
    private GeoFencing geoFencing;
    /**
     * Both hold kilometres after conversion in onConnected; GeoFire query radii are given in
     * kilometres.
     */
    private float geoFencingRadius, geoFencingDistance;
    /**
     * Milliseconds, compared directly with differences of System.currentTimeMillis().
     */
    private double geoFencingTimePeriod;
    /**
     * Rebuilt on each run; updateLocation queries it after onConnected has run.
     */
    private GeoFire geoFire = null;
    private GoogleApiClient mGoogleApiClient;
    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        // The location read below still checks fine and coarse permission itself before touching
        // the location API.
        SystemController.getInstance(getContext()).checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getContext());

        // The GeoFire index sits on the same "Geofencing_Location" node that getData reads entry
        // details from, so each query key is also a child key there.
        geoFire = new GeoFire(FirebaseDatabase.getInstance().getReference("Geofencing_Location"));
        mGoogleApiClient =
                new GoogleApiClient.Builder(getContext())
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                            @Override
                            public void onConnected(Bundle connectionHint) {
                                // Settings are read fresh on every connection. For example, a
                                // radius of 500 m becomes 0.5 km and a time period of 30 minutes
                                // becomes 1,800,000 ms.
                                geoFencing = DBController2.getInstance().getGeofencingAdmin();
                                // metres to kilometres, minutes to milliseconds
                                geoFencingRadius = geoFencing.getGeofencingRadius() * 0.001f;
                                geoFencingTimePeriod = geoFencing.getGeofencingTimePeriod() * 60000.0;
                                geoFencingDistance = geoFencing.getGeofencingDistance() * 0.001f;
                                Location oldLocation = new Location("gps");
                                // With no saved position, both coordinates default to "0.0", so on
                                // a first run the distance is measured from latitude 0, longitude
                                // 0.
                                oldLocation.setLatitude(Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("oldLatitude", "0.0")));
                                oldLocation.setLongitude(Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("oldLongitude", "0.0")));
                                // Holding either permission is enough; only when both are missing
                                // does the run disconnect and stop.
                                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    mGoogleApiClient.disconnect();
                                    return;
                                }
                                // The client is needed only for this single read, so it is
                                // disconnected right after; getLastLocation can return null, which
                                // the next check skips.
                                Location newLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                                mGoogleApiClient.disconnect();
                                if (newLocation != null) {
                                    // Example: with a distance setting of 1000 m (1.0 km) and a
                                    // move of 1200 m (1.2 km), 1.2 >= 1.0, so the position is
                                    // saved and queried. The saved position changes only when the
                                    // threshold is crossed, so small moves add up against the last
                                    // saved point.
                                    if (((oldLocation.distanceTo(newLocation) * 0.001f) >= geoFencingDistance)) {
                                        // store new location
                                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                                                .putString("oldLongitude", newLocation.getLongitude() + "")
                                                .putString("oldLatitude", newLocation.getLatitude() + "").apply();
                                        updateLocation(newLocation);
                                    }
                                }
                            }

                            // When the connection is suspended or fails, this run does nothing
                            // more; the job has already asked to be rescheduled.
                            @Override
                            public void onConnectionSuspended(int cause) {

                            }
                        }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }
                }).build();
        // The connection is asynchronous, so the return below happens before any location work,
        // and the job result does not reflect its outcome.
        mGoogleApiClient.connect();
        return Result.RESCHEDULE;

    }

    private void updateLocation(Location location) {
        // Centres the query on the new position with the radius in kilometres.
        final GeoQuery geoQuery = geoFire.queryAtLocation(new GeoLocation(location.getLatitude(), location.getLongitude()), geoFencingRadius);
        geoQuery.addGeoQueryEventListener(new GeoQueryEventListener() {
            @Override
            public void onKeyEntered(String key, GeoLocation location) {
                // No stored entry means it was never fetched. A stored one is fetched again only
                // after the period has passed: a timestamp of 10:00 with a 30-minute period allows
                // a new fetch from 10:30 on.
                final GeoFencingModel geoFencingModel = DBController2.getInstance().getGeoFencingByKey(key);
                if (geoFencingModel == null) {
                    getData(key);
                } else {
                    if (System.currentTimeMillis() - geoFencingModel.getTimestamp() >= geoFencingTimePeriod) {
                        getData(key);
                    }
                }
            }

            @Override
            public void onKeyExited(String key) {

            }

            @Override
            public void onKeyMoved(String key, GeoLocation location) {

            }

            @Override
            public void onGeoQueryReady() {
                // GeoFire fires ready after the initial matching keys have been reported, so
                // removing the listeners here limits each query to that first batch of entries.
                geoQuery.removeAllListeners();
            }

            @Override
            public void onGeoQueryError(DatabaseError error) {

            }
        });
    }

    private void getData(final String key) {
        // A single-value listener reads this child once. That read stores the entry and posts a
        // notification.
        FirebaseDatabase.getInstance().getReference("Geofencing_Location").child(key).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An empty or missing child deserializes to null and is ignored.
                GeoFencingModel geoFencingModel = dataSnapshot.getValue(GeoFencingModel.class);
                if (geoFencingModel != null) {
                    // Entries without a translation list are neither stored nor notified, so they
                    // are fetched again whenever they are entered.
                    if (geoFencingModel.getGeoTranslations() != null) {
                        List<GeoFencingTranslationModel> geoFencingTranslationModels = geoFencingModel.getGeoTranslations();
                        // The key and fetch time are set before the insert so that the next
                        // onKeyEntered check sees this fetch.
                        geoFencingModel.setKey(key);
                        geoFencingModel.setTimestamp(System.currentTimeMillis());
                        DBController2.getInstance().insertGeoFencing(geoFencingModel);
                        // Refreshes COLOR_THEME, which setColor reads below.
                        initColors();
                        String title = "";
                        String message = "";
                        boolean translateFound = false;
                        if (geoFencingTranslationModels != null) {
                            // The language id is compared as a string with the app's current
                            // language id, and the first match wins.
                            for (int i = 0; i < geoFencingTranslationModels.size(); i++) {
                                GeoFencingTranslationModel geoFencingTranslationModel = geoFencingTranslationModels.get(i);
                                if (String.valueOf(geoFencingTranslationModel.getLanguageId()).equals(SystemController.getInstance(getContext()).getLanguageID())) {
                                    translateFound = true;
                                    title = geoFencingTranslationModel.getTitle();
                                    message = geoFencingTranslationModel.getMessage();
                                    break;
                                }
                            }
                            // fall back to the first translation
                            if (!translateFound) {
                                // An empty list leaves title and message as empty strings.
                                if (geoFencingTranslationModels.size() > 0) {
                                    GeoFencingTranslationModel geoFencingTranslationModel = geoFencingTranslationModels.get(0);
                                    title = geoFencingTranslationModel.getTitle();
                                    message = geoFencingTranslationModel.getMessage();
                                }
                            }
                        }
                        // From API 26 the builder takes the channel id "default"; older versions
                        // use NotificationCompat without a channel. Apart from that, both branches
                        // build the same intent and notification.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Notification.Builder mBuilder =
                                    new Notification.Builder(getContext(), "default")
                                            .setContentTitle(title)
                                            .setAutoCancel(true).setSmallIcon(R.drawable.splash_logo).setColor(SystemController.getInstance(getContext()).COLOR_THEME).setSubText(message);

                            Intent resultIntent = null;
                            // Events and offers pass the entry id under different extra names,
                            // while the store screen gets customerId as a string under "storeid".
                            switch (geoFencingModel.getType()) {
                                case "event":
                                    resultIntent = new Intent(getContext(), NewEventDetailsActivity.class);
                                    resultIntent.putExtra("customerName", geoFencingModel.getCustomerName());
                                    resultIntent.putExtra("eventId", geoFencingModel.getId());
                                    resultIntent.putExtra("customerId", geoFencingModel.getCustomerId());
                                    break;
                                case "offer":
                                    resultIntent = new Intent(getContext(), ActivityNewOfferDetails.class);
                                    resultIntent.putExtra("customerName", geoFencingModel.getCustomerName());
                                    resultIntent.putExtra("offerid", geoFencingModel.getId());
                                    resultIntent.putExtra("customerId", geoFencingModel.getCustomerId());
                                    break;
                                default:
                                    resultIntent = new Intent(getContext(), StoreDetailsActivity.class);
                                    resultIntent.putExtra("storeid", String.valueOf(geoFencingModel.getCustomerId()));
                                    break;
                            }
                            // Lets the opened screen tell that it was launched from a
                            // notification.
                            resultIntent.putExtra("notification", true);
                            // Each entry key gives its own request code with
                            // FLAG_UPDATE_CURRENT, so notifications for different entries keep
                            // their own PendingIntent and extras.
                            PendingIntent resultPendingIntent =
                                    PendingIntent.getActivity(
                                            getContext(),
                                            key.hashCode(),
                                            resultIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                    );
                            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            mBuilder.setContentIntent(resultPendingIntent);
                            NotificationManager mNotificationManager =
                                    (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            // A random id posts each notification separately instead of replacing
                            // an earlier one.
                            mNotificationManager.notify(new Random().nextInt(), mBuilder.build());

                        } else {
                            NotificationCompat.Builder mBuilder =
                                    new NotificationCompat.Builder(getContext())
                                            .setContentTitle(title)
                                            .setAutoCancel(true).setSmallIcon(R.drawable.splash_logo).setColor(SystemController.getInstance(getContext()).COLOR_THEME).setSubText(message);

                            // Same target selection and extras as in the API 26 branch.
                            Intent resultIntent = null;
                            switch (geoFencingModel.getType()) {
                                case "event":
                                    resultIntent = new Intent(getContext(), NewEventDetailsActivity.class);
                                    resultIntent.putExtra("customerName", geoFencingModel.getCustomerName());
                                    resultIntent.putExtra("eventId", geoFencingModel.getId());
                                    resultIntent.putExtra("customerId", geoFencingModel.getCustomerId());
                                    break;
                                case "offer":
                                    resultIntent = new Intent(getContext(), ActivityNewOfferDetails.class);
                                    resultIntent.putExtra("customerName", geoFencingModel.getCustomerName());
                                    resultIntent.putExtra("offerid", geoFencingModel.getId());
                                    resultIntent.putExtra("customerId", geoFencingModel.getCustomerId());
                                    break;
                                default:
                                    resultIntent = new Intent(getContext(), StoreDetailsActivity.class);
                                    resultIntent.putExtra("storeid", String.valueOf(geoFencingModel.getCustomerId()));
                                    break;
                            }
                            resultIntent.putExtra("notification", true);
                            // Same request code and flag as above, so each entry key keeps its own
                            // PendingIntent.
                            PendingIntent resultPendingIntent =
                                    PendingIntent.getActivity(
                                            getContext(),
                                            key.hashCode(),
                                            resultIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                    );
                            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            mBuilder.setContentIntent(resultPendingIntent);
                            NotificationManager mNotificationManager =
                                    (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            // A random id again, so notifications pile up rather than replacing
                            // each other.
                            mNotificationManager.notify(new Random().nextInt(), mBuilder.build());

                        }
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Copies the stored theme colours into SystemController so that notifications use the current
     * theme. Nothing changes when no GeneralDynamic is stored.
     */
    private void initColors() {
        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        if (generalDynamic != null) {
            // Color.parseColor throws on a malformed or null string, so the first bad value stops
            // the sequence: colours assigned before it keep their new values and later ones keep
            // their old values.
            try {
                SystemController.getInstance(getContext()).COLOR_THEME = Color.parseColor(generalDynamic.getPrimaryColor());
                SystemController.getInstance(getContext()).BACKGROUND_COLOR = Color.parseColor(generalDynamic.getBackGroundColor());
                SystemController.getInstance(getContext()).COLOR_SECONDERY = Color.parseColor(generalDynamic.getSecondaryColor());
                SystemController.getInstance(getContext()).SELECTED_CATEGORY_COLOR = Color.parseColor(generalDynamic.getSelectedCategoryColor());
                SystemController.getInstance(getContext()).COLOR_SELECTED = Color.parseColor(generalDynamic.getButtonSelectedColor());
                SystemController.getInstance(getContext()).BOOKING_ICON_COLOR = Color.parseColor(generalDynamic.getBookingIconColor());
                // These two are static fields, unlike the instance fields above.
                SystemController.ICONS_COLOR = Color.parseColor(generalDynamic.getAndroidTabUnSelectedColor());
                SystemController.ICONS_SELECTED_COLOR = Color.parseColor(generalDynamic.getAndroidTabSelectedColor());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
