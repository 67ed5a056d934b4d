/*
 * Shows a store's branches on a map, with a swipeable page for each branch below it. onCreate
 * binds the views, reads the storeId extra, starts the MapView and asks for the map
 * asynchronously. Once the map is ready, onMapReady requests the branch list. onSuccess then turns
 * each branch into a themed marker, fills the ViewPager with the same list and zooms to the first
 * branch. A marker's tag holds its list index, which is also its page index, so tapping a marker
 * turns the pager to that branch. The activity forwards its own lifecycle callbacks to the
 * MapView.
 */
package com.torroro.ishop.home.stores.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import pelveto.api.classes.API_Constants;
import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.adapter.StoreBranchesMapAdapter;
import com.torroro.ishop.home.stores.classes.branchesmap.BranchesMapDataModel2;
import com.torroro.ishop.home.stores.classes.branchesmap.BranchesMapMainModel;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StoreBranchesMapActivity extends BaseActivity implements OnMapReadyCallback, GlobalConnection.OnConnectionListener {

    @BindView(R.id.vpStoreBranchesMap)
    ViewPager vpStoreBranchesMap;
    @BindView(R.id.iToolbar)
    Toolbar toolbar;
    /**
     * Store whose branches are requested; replaced in onCreate by the value from the launching
     * intent.
     */
    private String storeId = "";
    /**
     * Null until onMapReady. addMarker uses it without a check, which works because the branch
     * request that leads to addMarker is only sent from onMapReady.
     */
    private GoogleMap mMap;
    MapView mapView;
    /**
     * Sent as longitude and latitude with the branch request; set once in onCreate.
     */
    Location location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_branches_map);
        ButterKnife.bind(this);
        // Runs before any other setup. When no access token is stored it starts the app's launch
        // screen, but this activity is not finished, so onCreate carries on.
        checkToken();
        // The launching intent must carry extras with a storeId; if it has no extras, getExtras()
        // returns null and this line throws.
        storeId = getIntent().getExtras().getString("storeId");
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs the owner's onCreate state forwarded before use; getMapAsync later calls
        // onMapReady once the map can be drawn.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        location = new SystemLocationManager(this).getLocationOrDefault();
        setUpToolbar();
    }

    private void setUpToolbar() {

        this.toolbar.setTitle(DBController2.getInstance().getTranslation("branchesLocation"));
        setSupportActionBar(this.toolbar);
        this.toolbar.setBackgroundColor(SystemController.getInstance(getApplicationContext()).COLOR_THEME);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void callBranches() {
        GlobalConnection connection = new GlobalConnection(this, this);
        // The query carries the store id, language, longitude and latitude, and always asks for
        // page 1, so only the first page of branches is loaded here.
        String url = "https://api.example/mobileapis/clientapi/store/branch/search/" + storeId + "?languageId=" + SystemController.getInstance(this).getLanguageID() + "&longitude=" + location.getLongitude() + "&latitude=" + location.getLatitude() + "&pageNumber=" + 1;
        // The tag "getBranches" comes back as the code in onSuccess, which uses it to choose how
        // to handle the response.
        checkInternetConnection(connection.start(Request.Method.GET, url, null, SystemController.getHeader(), "getBranches"));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        // Sending the request only from here guarantees that mMap is set before onSuccess adds
        // markers.
        callBranches();
        // Selecting a marker shows the matching branch page
        this.mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The tag is the branch index set in addMarker; for example, the third branch has
                // tag 2 and opens page 2. Returning true consumes the tap, so the map skips its
                // default centring and info window.
                vpStoreBranchesMap.setCurrentItem(Integer.parseInt(marker.getTag().toString()));
                return true;
            }
        });
    }

    /**
     * Builds the marker icon from a layout: the arrow and circle are tinted with the theme colour,
     * and the text is the distance followed by the translated unit with no space, so 2.5 gives
     * "2.5" plus the "km" translation.
     */
    private void addMarker(Double distance, MarkerOptions markerOptions, int index) {
        View markerView = LayoutInflater.from(this).inflate(R.layout.coustom_marker, null);
        CircleImageView ivMarkerBackground = markerView.findViewById(R.id.ivMarkerBackground);
        AppCompatImageView arrow = markerView.findViewById(R.id.ivArrow);
        arrow.setImageTintList(ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));
        ivMarkerBackground.setColorFilter(SystemController.getInstance(this).COLOR_THEME);
        AppCompatTextView tvMarkerDistance = markerView.findViewById(R.id.tvMarkerDistance);
        tvMarkerDistance.setText(distance + DBController2.getInstance().getTranslation("km"));
        // BitmapDescriptorFactory needs the Maps library initialised before it can create icons.
        MapsInitializer.initialize(this);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(markerView)));
        Marker marker = mMap.addMarker(markerOptions);
        marker.setTag(index);
    }

    /**
     * Renders a view into an ARGB_8888 bitmap of the view's measured size.
     */
    public Bitmap loadBitmapFromView(View v) {
        // A freshly inflated view that was never attached has not been measured. It is measured at
        // its natural size with UNSPECIFIED specs and laid out at the origin before drawing;
        // createBitmap throws if that size is zero.
        if (v.getMeasuredHeight() <= 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);
            return b;
        } else {
            Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // A view that is already measured keeps its current bounds.
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
            return b;
        }
    }

    /**
     * This is the same list the markers were indexed from, so page i shows the branch of the
     * marker tagged i.
     */
    public void setAdapter(List<BranchesMapDataModel2> branchesMapDataModel2) {
        vpStoreBranchesMap.setAdapter(new StoreBranchesMapAdapter(getSupportFragmentManager(), branchesMapDataModel2));
        vpStoreBranchesMap.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float MIN_SCALE = 0.9f;
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    page.setScaleY(MIN_SCALE);

                } else if (position <= 1) { // [-1,1]
                    // Scale peaks at a point just right of centre. Position 0.14285715 gives 1.
                    // Position 0 gives 1 - 0.142857 = 0.857, which is raised to the 0.9 minimum.
                    // Position 1 gives 0.143, which is also raised to 0.9.
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position - 0.14285715f));
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);

                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    page.setScaleY(MIN_SCALE);
                    // Far-right pages are narrowed to half width, while far-left pages only change
                    // height and keep their last horizontal scale.
                    page.setScaleX(0.5f);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, including the toolbar's up arrow, leaves the screen through back
        // navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    // Zoom in the Google Map
    private void zoom(LatLng latLng) {
        //define the new Position of the camera
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 12.0f);
        // Animates to zoom level 12; if the map is not ready yet, nothing happens.
        if (mMap != null) {
            //apply the position point
            mMap.animateCamera(center);
        }
    }

    @Override
    public void onSuccess(String code, String response) {
        Gson gson = new GsonBuilder().create();
        // Only responses tagged getBranches are handled; any other code is ignored.
        if (code.equals("getBranches")) {
            BranchesMapMainModel branchesMapMainModel = gson.fromJson(response, BranchesMapMainModel.class);
            // A false status leaves both the map and the pager untouched.
            if (branchesMapMainModel.isStatus()) {
                for (int i = 0; i < branchesMapMainModel.getBranchesMapDataModel1().getData().size(); i++) {
                    BranchesMapDataModel2 branchesMapDataModel2 = branchesMapMainModel.getBranchesMapDataModel1().getData().get(i);
                    // Coordinates arrive as strings. Double.parseDouble throws on a null or
                    // non-numeric value, which stops the loop so later branches get no marker.
                    MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(Double.parseDouble(branchesMapDataModel2.getLatitude()), Double.parseDouble(branchesMapDataModel2.getLongitude())));
                    // The loop index becomes the marker tag and matches the page index the adapter
                    // gives the same branch.
                    addMarker(branchesMapDataModel2.getDistance(), markerOptions, i);
                }
                setAdapter(branchesMapMainModel.getBranchesMapDataModel1().getData());
                // With an empty list the pager gets an empty adapter and the camera stays put;
                // otherwise the camera moves to the first branch, which is page 0.
                if (!branchesMapMainModel.getBranchesMapDataModel1().getData().isEmpty()) {
                    zoom(new LatLng(Double.parseDouble(branchesMapMainModel.getBranchesMapDataModel1().getData().get(0).getLatitude()), Double.parseDouble(branchesMapMainModel.getBranchesMapDataModel1().getData().get(0).getLongitude())));
                }
            }
        }
    }

    @Override
    public void onFailed(String code, VolleyError error) {

    }

    @Override
    protected void onResume() {
        // MapView needs each lifecycle callback forwarded: resume is passed on after super, while
        // pause and destroy are passed on before super.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    public void checkToken() {
        // An empty HEADER_ACCESSTOKEN is treated as signed out. The package's launch intent is
        // started with CLEAR_TOP, which removes activities above the launch screen if it is
        // already in the task.
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)) {
            String packageName = context.getPackageName();
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(packageName);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
        }
    }


}
