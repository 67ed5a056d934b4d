/*
 * Shows one fixed branch on a map screen. Its name, address, phone and hours come from
 * DBController2 translations, its coordinates and region are literals, and it is stored as the
 * only entry of the static arrArounds. onCreate builds that entry, calls init to get a location
 * and load the map asynchronously, and binds the panel with SetVal(0). onMapReady later binds the
 * panel again and passes one marker per entry and a camera update to MapControllerFindTaj. The
 * panel buttons post the branch id and dial it, open driving directions in Google Maps from the
 * current location, or pass pickup and drop-off points to an installed ride app, falling back to
 * its Play Store page. Nearly all state is static and set in onCreate, so the static methods
 * depend on onCreate having run.
 */
package com.torroro.ishop.home.findtaj.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.utils.AnimationsUtils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.async.AsyncPostCall;
import com.torroro.ishop.home.stores.classes.ClassStoreDetailsAroundMe;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFindTaj extends BaseActivity implements OnMapReadyCallback {

    /**
     * Static handle on the current screen, used by the static methods for launching intents,
     * dialogs and package lookups.
     */
    public static Activity activity;

    private Bundle bundle;

    public static boolean isCreated = false;
    private static SystemLocationManager locationManager;
    /**
     * Rebuilt on each onMapReady call from arrArounds, then passed to the map controller.
     */
    private static List<MarkerOptions> markerOptionsList;

    private String screenname = "";


    private static TextView tvName, tvDescription;
    private static TextView tvDistance, tvHeaderTitle;

    public static LinearLayout uberHolderLinear, llBack, llUber, llCall, llShare;
    public static LinearLayout llDistance;
    public static LinearLayout llMain, toolbar;
    public static MarkerOptions marker;
    public static Location myLocation;
    /**
     * Kept in a static field so the static init can pass this activity to getMapAsync.
     */
    public static OnMapReadyCallback onMapReadyCallback;
    public static GoogleMap googleMap;
    public static FragmentManager fragmentManager;
    public static SupportMapFragment mapFragment;
    public static CameraUpdate cameraUpdate;
    /**
     * Branches shown on the screen. SetVal reads the entry at a given position, while the ride
     * handlers and the camera always use entry 0, so the list must never be empty once it is
     * filled.
     */
    public static ArrayList<ClassStoreDetailsAroundMe> arrArounds;

    /**
     * Branch details read from translations in onCreate and copied into the single branch entry.
     */
    private  String ccTajAddress, ccTajPhoneNumber,ccTajCity,ccTajName,ccTajWorkingHours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        activity = this;
        onMapReadyCallback = this;
        // The layout must be set before any of the findViewById calls below, or they return null.
        setContentView(R.layout.activity_findtaj);

        tvName = findViewById(R.id.tvName);
        tvDescription = findViewById(R.id.tvDescription);
        tvDistance = findViewById(R.id.tvDistance);
        llCall = findViewById(R.id.llCall);

        llDistance = findViewById(R.id.llDistance);
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        llBack = findViewById(R.id.llBack);
        llMain = findViewById(R.id.llMain);
        llShare = findViewById(R.id.llShare);
        llUber = findViewById(R.id.llUber);
        uberHolderLinear = findViewById(R.id.ll_uber_holder);
        toolbar = findViewById(R.id.toolbar);

        // Share is hidden but keeps its space in the toolbar, because it is INVISIBLE and not
        // GONE.
        llShare.setVisibility(View.INVISIBLE);

        ccTajAddress = DBController2.getInstance().getTranslation("tajAddress");
        ccTajPhoneNumber = DBController2.getInstance().getTranslation("tajPhoneNumber");
        ccTajCity = DBController2.getInstance().getTranslation("tajCity");
        ccTajName = DBController2.getInstance().getTranslation("tajName");
        ccTajWorkingHours = DBController2.getInstance().getTranslation("tajWorkingHours");

        bundle = getIntent().getExtras();

        // The starting intent must carry extras with a "screenname" string, which becomes the
        // header title.
        screenname = bundle.getString("screenname");

        tvHeaderTitle.setText(screenname);

        arrArounds = new ArrayList<>();

        fragmentManager = getSupportFragmentManager();
        // The map fragment is taken from the layout and must be assigned before init calls
        // getMapAsync on it.
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        // Entry with id 0 and distance 0.0. Latitude and longitude are stored as text and parsed
        // with Double.parseDouble in onMapReady, so they must stay valid decimal strings.
        ClassStoreDetailsAroundMe C = new ClassStoreDetailsAroundMe();
        C.setId(0);
        C.setCustomer_id(0);
        C.setDistance(0.0);
        C.setName(ccTajName);
        C.setCity(ccTajCity);
        C.setStreet_address(ccTajAddress);
        C.setState_province("Amman");
        C.setZip_postal_code("1515");
        C.setLongitude("35.888156");
        C.setLatitude("31.941323");
        C.setPhone_number(ccTajPhoneNumber);
        C.setWorking_hours(ccTajWorkingHours);

        arrArounds.add(C);

        // init runs only after arrArounds is filled and mapFragment is set, because the map
        // callback it starts reads both.
        init();
        // The branch panel does not wait for the map: the branch is known already.
        SetVal(0);
        // Back closes the screen with the reverse slide; onBackPressed routes through this same
        // listener.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // The toolbar takes the app-wide theme colour from SystemController.
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
    }

    /**
     * Depends on activity, onMapReadyCallback and mapFragment having been set by onCreate.
     * myLocation takes whatever default SystemLocationManager returns when no fix is available.
     * getMapAsync leads on to onMapReady. init also runs again after a permission request is
     * granted.
     */
    public static void init() {
        locationManager = new SystemLocationManager(activity);
        myLocation = locationManager.getLocationOrDefault();
        mapFragment.getMapAsync(onMapReadyCallback);
    }

    /**
     * Binds the panel to arrArounds[position] and registers the call, directions and ride
     * listeners, each capturing that position; calling it again replaces all three.
     */
    public static void SetVal(final int position){

        tvName.setText(arrArounds.get(position).getName() + "");
        tvDescription.setText(arrArounds.get(position).getStreet_address() + "");
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonBody = new JSONObject();
                try {
                    // The branch id is posted through AsyncPostCall first, and the dialer opens
                    // afterwards; appending "" turns a null number into the text "null".
                    jsonBody.put("branchId", arrArounds.get(position).getId());
                    checkInternetConnection(new AsyncPostCall(activity, jsonBody));
                    SystemController.getInstance(activity).callDialer(arrArounds.get(position).getPhone_number() + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        llDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL takes the form saddr=lat,lng&daddr=lat,lng&mode=driving, for example
                // saddr=1.5,2.5 for the start point. myLocation is read at click time, so the
                // latest value from init is used.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + myLocation.getLatitude() + "," + myLocation.getLongitude() + "&daddr=" + arrArounds.get(position).getLatitude() + "," + arrArounds.get(position).getLongitude() + "&mode=driving"));
                // The explicit component sends the intent straight to the Google Maps activity
                // instead of showing an app chooser.
                intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                activity.startActivity(intent);

            }
        });
        // This button goes straight to the ride handler without showing the options sheet.
        llUber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleActionUber();

            }
        });

        // The ride button holder is shown only once a branch is bound.
        uberHolderLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Bottom sheet offering two ride apps. Each choice first sets a dismiss listener and then
     * dismisses the sheet, so the chosen app launches only after the sheet has closed.
     */
    private static void openGetRideOptionsDialog() {

        final BottomSheetDialog getARideDialog = new BottomSheetDialog(Objects.requireNonNull(activity));
        getARideDialog.setContentView(R.layout.dialog_bottomsheet_get_a_ride_options);
        Objects.requireNonNull(getARideDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // The transparent window background and full-screen flag let the sheet's own layout set
        // its look.
        Objects.requireNonNull(getARideDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        getARideDialog.setCancelable(true);

        ImageView imgUber = getARideDialog.findViewById(R.id.img_ride_with_uber);
        ImageView imgCareem = getARideDialog.findViewById(R.id.img_ride_with_careem);

        imgUber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getARideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        handleActionUber();
                    }
                });
                getARideDialog.dismiss();
            }
        });
        imgCareem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getARideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        handleActionCareem();
                    }
                });
                getARideDialog.dismiss();
            }
        });

        // The sheet is shown before the fade animations start, so they run on views that are
        // already on screen.
        getARideDialog.show();

        /**Animations**/


        AnimationsUtils.alphaAnimation(imgUber, AnimationsUtils.durationVeryLong);
        AnimationsUtils.alphaAnimation(imgCareem, AnimationsUtils.durationVeryLong);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the app is not installed, which leads to
     * its Play Store page. Otherwise a deep link passes the current location as pickup and entry 0
     * as drop-off, with the branch name as nickname.
     */
    private static void handleActionUber() {
        try {
            activity.getPackageManager().getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);

            String uberURL = "uber://?action=setPickup&pickup[latitude]=" + myLocation.getLatitude() + "&pickup[longitude]=" +
                    "" + myLocation.getLongitude() + "&dropoff[latitude]=" + arrArounds.get(0).getLatitude() + "" + "&dropoff[longitude]=" +
                    arrArounds.get(0).getLongitude() + "&dropoff[nickname]=" + arrArounds.get(0).getName();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uberURL));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (PackageManager.NameNotFoundException e) {
            SystemController.getInstance(context).openWebsite("https://play.google.com/store/apps/details?id=com.ubercab");
        }
    }

    /**
     * Same flow as the other ride handler, with this app's package and scheme and no transition
     * animation after launch.
     */
    private static void handleActionCareem() {

        try {
            activity.getPackageManager().getPackageInfo("com.careem.acma", PackageManager.GET_ACTIVITIES);

            String careemURL ="careem://?action=setPickup&pickup[latitude]="+myLocation.getLatitude()+"&pickup[longitude]="+myLocation.getLongitude() +
                    "&dropoff[latitude]="+arrArounds.get(0).getLatitude()+""+"&dropoff[longitude]="+ arrArounds.get(0).getLongitude()+"&dropoff[nickname]="+ arrArounds.get(0).getName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(careemURL));
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            SystemController.getInstance(activity).openWebsite("https://play.google.com/store/apps/details?id=com.careem.acma");
        }
    }

    @Override
    public void onBackPressed() {

        // Back is routed through the back button, so the same finish and slide animation run.
        llBack.performClick();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; when it is granted, init runs again so that location
        // and map setup can use the new permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The panel is bound again here, guarded by the size check, once the map is available.
        if (arrArounds.size() > 0) {
            SetVal(0);
        }
        this.googleMap = null;
        this.googleMap = googleMap;
        markerOptionsList = new ArrayList<>();
        // One marker per branch, placed at its parsed coordinates and titled with its name.
        for (int i = 0; i < arrArounds.size(); i++) {
            marker = new MarkerOptions().position(new LatLng(Double.parseDouble(arrArounds.get(i).getLatitude()), Double.parseDouble(arrArounds.get(i).getLongitude()))).title(arrArounds.get(i).getName());
            markerOptionsList.add(marker);
        }

        // Camera is centred slightly north of the first branch
        cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(arrArounds.get(0).getLatitude()) + 0.003, Double.parseDouble(arrArounds.get(0).getLongitude())), 15);
        // The controller is set up with the activity before setUpMap receives the map, the markers
        // and the camera update.
        MapControllerFindTaj.getInstance(activity);
        MapControllerFindTaj.setUpMap(this.googleMap, markerOptionsList, cameraUpdate);
    }
}
