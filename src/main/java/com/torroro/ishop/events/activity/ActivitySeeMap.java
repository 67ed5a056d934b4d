/*
 * Shows the places in ActivityEventDetails.arrArounds as markers on a map, with an info panel
 * offering share, call, directions and back actions. onCreate binds the views into static fields
 * and then calls init, which asks the map fragment for its map. onMapReady then builds the markers
 * and camera position and hands them to MapControllerAroundMe. SetVal binds the panel text and
 * click handlers to one list index. In onDestroy, the instance that set the static references is
 * the only one that clears them.
 */
package com.torroro.ishop.events.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.events.map.MapControllerAroundMe;
import com.torroro.ishop.home.stores.async.AsyncPostCall;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySeeMap extends BaseActivity implements OnMapReadyCallback {

    /**
     * Static so the static methods init and SetVal can reach the activity and its views; these
     * fields always hold the most recently created instance.
     */
    public static Activity activity;
    public static LinearLayout llBack, llMain, llCall, llShare, llDistance, llShareLocation;
    private static TextView tvName, tvDescription, tvPhone, tvHeaderTitle, tvDistance, tvTime;
    public static CameraUpdate cameraUpdate;
    public static SupportMapFragment mapFragment;
    public static FragmentManager fragmentManager;
    private static List<MarkerOptions> markerOptionsList;
    public static GoogleMap googleMap;
    private String params;
    private Bundle bundle;
    public static MarkerOptions marker;
    public static boolean isCreated = false;
    private static String screenname, ccShareStore;
    public static OnMapReadyCallback onMapReadyCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        onMapReadyCallback = this;
        setContentView(R.layout.activity_stores_arround_me);

        tvName = findViewById(R.id.tvName);
        tvName.setVisibility(View.INVISIBLE);
        tvDescription = findViewById(R.id.tvDescription);
        tvPhone = findViewById(R.id.tvPhone);
        tvDistance = findViewById(R.id.tvDistance);
        tvTime = findViewById(R.id.tvTime);
        llCall = findViewById(R.id.llCall);
        llShareLocation = findViewById(R.id.llShareLocation);
        llDistance = findViewById(R.id.llDistance);
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        llBack = findViewById(R.id.llBack);

        llMain = findViewById(R.id.llMain);
        llShare = findViewById(R.id.llShare);

        // Translated prefix placed before the screen name in both the share subject and the share
        // text.
        ccShareStore = DBController2.getInstance().getTranslation("shareStore");

        checkToken();

        bundle = getIntent().getExtras();
        params = bundle.getString("params");
        screenname = bundle.getString("screenname");

        tvHeaderTitle.setText(screenname);

        fragmentManager = getSupportFragmentManager();
        // Looks up the map fragment declared in the layout; init dereferences this field, so it
        // must be set before init runs.
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);

        init();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        LinearLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
    }

    public static void init() {
        // Passes the activity stored in onMapReadyCallback, so onMapReady runs once the map is
        // available; a granted permission request calls this again.
        mapFragment.getMapAsync(onMapReadyCallback);
    }

    // this method is called when Map is ready to populate
    @Override
    public void onMapReady(GoogleMap map) {
        // With an empty list nothing is drawn, and the panel keeps the text from the layout.
        if (ActivityEventDetails.arrArounds.size() > 0) {

            // The panel starts on the first place, the same place the camera targets below.
            SetVal(0);

            googleMap = null;
            googleMap = map;

            markerOptionsList = new ArrayList<>();

            for (int i = 0; i < ActivityEventDetails.arrArounds.size(); i++) {

                // Coordinates are stored as strings, and Double.parseDouble throws
                // NumberFormatException for a non-numeric value; each marker is titled with the
                // place name.
                marker = new MarkerOptions().position(new LatLng(Double.parseDouble(ActivityEventDetails.arrArounds.get(i).getLatitude()),
                        Double.parseDouble(ActivityEventDetails.arrArounds.get(i).getLongitude()))).title(ActivityEventDetails.arrArounds.get(i).getName());
                markerOptionsList.add(marker);
            }

            // Centers 0.003 degrees of latitude north of the first place, roughly 330 m, at zoom
            // 15, which puts that marker below the screen center; for example, latitude 40.000
            // gives a camera target of 40.003.
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(ActivityEventDetails.arrArounds.get(0).getLatitude()) + .003,
                    Double.parseDouble(ActivityEventDetails.arrArounds.get(0).getLongitude())), 15);

            // getInstance receives the activity before the static setUpMap call, which gets the
            // map, the marker list and the camera update.
            MapControllerAroundMe.getInstance(activity);
            MapControllerAroundMe.setUpMap(map, markerOptionsList, cameraUpdate);
        }
    }

    /**
     * Every handler captures position, so each action refers to the same entry the panel shows.
     */
    public static void SetVal(final int position) {
        tvDescription.setText(ActivityEventDetails.arrArounds.get(position).getStreet_address() + " " +
                ActivityEventDetails.arrArounds.get(position).getZip_postal_code());
        tvPhone.setText("" + ActivityEventDetails.arrArounds.get(position).getPhone_number());
        tvTime.setText(ActivityEventDetails.arrArounds.get(position).getWorking_hours() + "");

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the stored location first, taking whatever getLocationOrDefault
                // returns, so the shared link starts from the current position.
                ActivityEventDetails.myLocation = ActivityEventDetails.locationManager.getLocationOrDefault();
                // saddr is the current location and daddr is the place, each written as a
                // "lat,lng" pair.
                String daddr = "http://maps.google.com/maps?saddr=" + ActivityEventDetails.myLocation.getLatitude() + "," +
                        ActivityEventDetails.myLocation.getLongitude() + "&daddr=" +
                        ActivityEventDetails.arrArounds.get(position).getLatitude() + "," +
                        ActivityEventDetails.arrArounds.get(position).getLongitude();

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ccShareStore + " " + screenname);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, ccShareStore + " " + screenname + " " + daddr);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonParams = new JSONObject();
                try {

                    // Reports the call against the place's id through AsyncPostCall, wrapped by
                    // checkInternetConnection, before the dialer opens.
                    jsonParams.put("branchId", ActivityEventDetails.arrArounds.get(position).getId());
                    checkInternetConnection(new AsyncPostCall(activity, jsonParams));

                    // Dials the number SetVal wrote into the panel, so the call matches what the
                    // user sees.
                    SystemController.getInstance(activity).callDialer(tvPhone.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        llDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses ActivityEventDetails.myLocation as last stored, without the refresh the
                // share handler performs; mode=driving requests driving directions.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" +
                        ActivityEventDetails.myLocation.getLatitude()
                        + "," + ActivityEventDetails.myLocation.getLongitude() + "&daddr=" +
                        ActivityEventDetails.arrArounds.get(position).getLatitude() + "," +
                        ActivityEventDetails.arrArounds.get(position).getLongitude() + "&mode=driving"));

                // Names a maps app component explicitly, so the system does not choose a handler
                // for the URL.
                intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                activity.startActivity(intent);
            }
        });

        // Same finish call and slide animation as the listener set in onCreate.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An older instance destroyed after a newer one has started would otherwise clear the
        // newer instance's static views and callback.
        if (activity == this) {
            activity = null;
            onMapReadyCallback = null;
            llBack = llMain = llCall = llShare = llDistance = llShareLocation = null;
            tvName = tvDescription = tvPhone = tvHeaderTitle = tvDistance = tvTime = null;
            mapFragment = null;
            fragmentManager = null;
            googleMap = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Reuses the back button's handler, so both ways of leaving play the same slide animation.
        llBack.performClick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a grant retries getting the map.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        }
    }

    public void checkToken() {
        // When the access token is an empty string, the launcher activity is started with
        // FLAG_ACTIVITY_CLEAR_TOP, and onCreate then goes on to read the extras and set up the
        // map.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }
}
