/*
 * Shows the stores around the user on a map, with a details panel for one selected store. onCreate
 * binds the views into static fields, reads the request params, the optional branch id and the
 * title from the intent, and starts AsyncAroundMeDetails with an empty arrArounds list. The static
 * init() and SetVal() read that shared list: init asks the map fragment for its map and fills the
 * panel for the branch to preselect, while onMapReady turns each located store into a
 * distance-labelled marker and hands them to MapControllerAroundMe. The panel's share, call and
 * distance buttons act on the store that SetVal last chose.
 */
package com.torroro.ishop.home.stores.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import pelveto.api.classes.API_Constants;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.managers.MyLocationManager;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.async.AsyncAroundMeDetails;
import com.torroro.ishop.home.stores.async.AsyncPostCall;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAroundMe;
import com.torroro.ishop.home.stores.map.MapControllerAroundMe;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStoresArroundMe extends BaseActivity implements OnMapReadyCallback {
    private String params;
    private Bundle bundle;
    /**
     * Static references to this instance and its views let the static init() and SetVal() reach
     * them without an instance; each onCreate overwrites them.
     */
    public static Activity activity;
    public static GoogleMap googleMap;

    /**
     * Store list read by init, SetVal, the button handlers and onMapReady; onCreate resets it to
     * an empty list before the details request starts.
     */
    public static ArrayList<ClassStoreDetailsAroundMe> arrArounds;
    private static TextView tvName, tvStreet, tvPhone, tvDistance, tvTime;
    private static TextView tvHeaderTitle;
    public static LinearLayout llBack, llCall, llDistance, llShare, llShareLocation, llMain;
    private static String screenname;
    private static String ccShareStore;
    public static CameraUpdate cameraUpdate;
    public static MarkerOptions marker;
    public static OnMapReadyCallback onMapReadyCallback;
    public static SupportMapFragment mapFragment;
    public static FragmentManager fragmentManager;
    /**
     * Branch to preselect, compared with each store id through String.valueOf. It is static and
     * assigned only when the branchID extra exists, so otherwise it keeps a value from an earlier
     * launch.
     */
    public static String currentBranchId;
    public static boolean isCreated;

    private static List<MarkerOptions> markerOptionsList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both statics must be set before init() runs, since it passes onMapReadyCallback to
        // getMapAsync.
        activity = this;
        onMapReadyCallback = this;

        setContentView(R.layout.activity_stores_arround_me);

        tvName = findViewById(R.id.tvName);
        tvStreet = findViewById(R.id.tvStreet);
        tvPhone = findViewById(R.id.tvPhone);
        tvDistance = findViewById(R.id.tvDistance);
        tvTime = findViewById(R.id.tvTime);
        llCall = findViewById(R.id.llCall);
        llDistance = findViewById(R.id.llDistance);
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        llBack = findViewById(R.id.llBack);
        llMain = findViewById(R.id.llMain);
        llShareLocation = findViewById(R.id.llShareLocation);
        llShare = findViewById(R.id.llShare);

        fragmentManager = getSupportFragmentManager();
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        // Translated prefix used for both the subject and the text of the share intent.
        ccShareStore = DBController2.getInstance().getTranslation("shareStore");

        checkToken();

        bundle = getIntent().getExtras();
        // getExtras() must not be null here; params goes unchanged to the details request.
        params = bundle.getString("params");
        if (getIntent().hasExtra("branchID"))
            currentBranchId = bundle.getString("branchID");
        screenname = bundle.getString("screenname");

        tvHeaderTitle.setText(screenname);



        // Emptied before the request so no stores from an earlier instance remain in the shared
        // static list.
        arrArounds = new ArrayList<>();

        // Nothing in onCreate fills the panel or the map; init() does that once arrArounds holds
        // stores.
        checkInternetConnection(new AsyncAroundMeDetails(activity, params));


        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes with a left-to-right slide; onBackPressed routes through this listener
                // so both exits look the same.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });


        LinearLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        llMain.setBackgroundColor(SystemController.getInstance(this).BACKGROUND_COLOR);
    }

    /**
     * Requests the map asynchronously, with onMapReady building the markers, and shows the store
     * to preselect. The index is the last store that has both coordinates and whose id equals
     * currentBranchId, else 0; e.g. ids [3, 7, 9] with currentBranchId "7" give position 1. With
     * an empty list the panel is left untouched.
     */
    public static void init() {
        mapFragment.getMapAsync(onMapReadyCallback);

        if (arrArounds.size() > 0) {
            int position = 0;
            for (int i = 0; i < arrArounds.size(); i++) {
                if (arrArounds.get(i).getLatitude() != null && arrArounds.get(i).getLongitude() != null)
                    if (!Utils.isNullOrEmpty(currentBranchId))
                        if (currentBranchId.equals(String.valueOf(arrArounds.get(i).getId())))
                            position = i;
            }
            SetVal(position);
        }
    }


    /**
     * Fills the details panel from arrArounds at position and rebinds the three buttons, each
     * capturing that position, so a later call replaces the earlier handlers. position must be a
     * valid index.
     */
    public static void SetVal(int position) {
        tvName.setText("" + arrArounds.get(position).getName() + " - " + arrArounds.get(position).getCity());
        tvStreet.setText("" + arrArounds.get(position).getStreet_address() + "," + arrArounds.get(position).getZip_postal_code());
        tvPhone.setText("" + arrArounds.get(position).getPhone_number());
        tvTime.setText("" + arrArounds.get(position).getWorking_hours());

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Share the store location link.
                String shareString = "http://maps.google.com/?q=" + arrArounds.get(position).getLatitude() + "," + arrArounds.get(position).getLongitude();
                // Plain-text ACTION_SEND shown through a chooser, so the user picks the target
                // app; the link is built from the store's latitude and longitude strings.
                Intent intentShareIt = new Intent(android.content.Intent.ACTION_SEND);
                intentShareIt.setType("text/plain");
                intentShareIt.putExtra(android.content.Intent.EXTRA_SUBJECT, ccShareStore + " " + arrArounds.get(position).getName());
                intentShareIt.putExtra(android.content.Intent.EXTRA_TEXT, ccShareStore + " " + arrArounds.get(position).getName() + " " + shareString);
                activity.startActivity(Intent.createChooser(intentShareIt, "Share via"));
            }
        });

        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONObject json = new JSONObject();
                try {
                    // The branch id is posted through AsyncPostCall before the dialer opens; a
                    // JSONException from put skips both the post and the call.
                    json.put("branchId", arrArounds.get(position).getId());
                    checkInternetConnection(new AsyncPostCall(activity, json));

                    // Dials the number as shown in tvPhone, which is the text SetVal wrote.
                    SystemController.getInstance(activity).callDialer(tvPhone.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        llDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens until MyLocationManager reports the current position; then that
                // position, the store's coordinates and its name go to Utils.openGoogleMapsApp.
                new MyLocationManager(view.getContext(), activity, new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        Utils.openGoogleMapsApp(context, String.valueOf(latitude), String.valueOf(longitude), arrArounds.get(position).getLatitude(), arrArounds.get(position).getLongitude(), arrArounds.get(position).getName());
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        llBack.performClick();
    }

    /**
     * Builds one marker per store, with the distance rendered into its icon. Stores without a
     * latitude or longitude get no marker.
     */
    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = null;
        googleMap = gMap;

        View markerView;


        markerOptionsList = new ArrayList<>();

        String currentLatitude = null;
        String currentLongitude = null;

        // Each store with both coordinates gets one marker; parseDouble throws on a coordinate
        // string that is not a number.
        for (int i = 0; i < arrArounds.size(); i++) {
            if (arrArounds.get(i).getLatitude() == null || arrArounds.get(i).getLongitude() == null)
                continue;
            marker = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(arrArounds.get(i).getLatitude()), Double.parseDouble(arrArounds.get(i).getLongitude())))
                    .title(arrArounds.get(i).getName() + " - " + arrArounds.get(i).getCity())
                    .snippet(arrArounds.get(i).getStreet_address());

            // A fresh map_marker view is inflated and rendered to a bitmap per store, so every
            // marker carries its own distance text.
            LayoutInflater mInflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            markerView = mInflater.inflate(R.layout.map_marker, null);

            TextView textView = markerView.findViewById(R.id.marker_text);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // Label is the distance plus the translation of the unit key saved under
            // SelectedDistanceUnit, "km" when unset; e.g. distance 2.4 with no saved unit gives
            // "2.4 " followed by the translation of km.
            textView.setText(arrArounds.get(i).getDistance() + " " + getTranslationByKey(sp.getString("SelectedDistanceUnit", "km")));
            textView.setTextSize(14);


            Bitmap temp = createDrawableFromView(activity, markerView);

            marker.icon(BitmapDescriptorFactory.fromBitmap(temp));

            markerOptionsList.add(marker);

            // Remembers the coordinates of the store matching currentBranchId; with several
            // matches the last one wins.
            if (arrArounds.get(i).getLatitude() != null && arrArounds.get(i).getLongitude() != null)
                if (!Utils.isNullOrEmpty(currentBranchId))
                    if (currentBranchId.equals(String.valueOf(arrArounds.get(i).getId()))) {
                        currentLongitude = arrArounds.get(i).getLongitude();
                        currentLatitude = arrArounds.get(i).getLatitude();
                    }
        }
        // With no located store the camera is left as it is and MapControllerAroundMe is not set
        // up.
        if (markerOptionsList.isEmpty())
            return;
        // Centres the map at zoom 13 on the selected branch, or otherwise on the first marker.
        if (!Utils.isNullOrEmpty(currentLatitude) && !Utils.isNullOrEmpty(currentLongitude)) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(currentLatitude), Double.parseDouble(currentLongitude)), 13f);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(markerOptionsList.get(0).getPosition(), 13f);
        }
        MapControllerAroundMe.getInstance(activity);
        MapControllerAroundMe.setUpMap(googleMap, markerOptionsList, cameraUpdate);
    }


    /**
     * Renders an unattached view to a bitmap: it gets wrap-content layout params, is measured and
     * laid out against the screen size from the display metrics, then is drawn onto an ARGB_8888
     * canvas of its measured size. context must be an Activity because of the cast.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission result is checked; when it is granted, init() loads the map
        // and the panel.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        }
    }


    /**
     * Enables and builds the view's drawing cache and returns that cached bitmap; unlike
     * createDrawableFromView it neither measures nor lays out the view.
     */
    public static Bitmap loadBitmapFromView(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * When the access-token constant is an empty string, starts this package's launch intent with
     * FLAG_ACTIVITY_CLEAR_TOP; onCreate still carries on afterwards.
     */
    public void checkToken() {
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
}
