/*
 * Shows one event location on a Google map, together with its title, its schedule and buttons to
 * phone the place and get directions. onCreate reads title, branch id, phone, coordinates and
 * schedule from the intent extras. It then colours the toolbar and the two buttons with the theme
 * colour and starts loading the map asynchronously. onMapReady later places a marker on the stored
 * coordinates and zooms to them. The call button passes the branch id to an AsyncPostCall and
 * opens the dialer. The direction button waits for the device location, then hands both coordinate
 * pairs to Utils.openGoogleMapsApp.
 */
package com.torroro.ishop.newevent;

import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.system.managers.MyLocationManager;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.async.AsyncPostCall;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSeeMapActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_schedule)
    AppCompatTextView tvSchedule;
    @BindView(R.id.iv_call)
    AppCompatImageView ivCall;
    @BindView(R.id.iv_direction)
    AppCompatImageView ivDirection;
    /**
     * Filled from the intent extras; Bundle.getDouble returns 0.0 when a key is absent.
     */
    private double latitude, longitude;
    private String branchId, title, phone;
    private Location myLocation;
    /**
     * Supplies the optional icon URLs for the call and direction buttons.
     */
    GeneralDynamic generalDynamic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_see_map);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady uses the latitude, longitude and title fields, which are read from the extras
        // further down.
        mapFragment.getMapAsync(this);
        // Must follow setContentView so the views exist, and must come before any use of toolbar,
        // ivCall or ivDirection below, which would otherwise still be null.
        ButterKnife.bind(this);
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        title = getIntent().getExtras().getString("title");
        branchId = getIntent().getExtras().getString("branchId");
        phone = getIntent().getExtras().getString("phone");
        latitude = getIntent().getExtras().getDouble("latitude");
        longitude = getIntent().getExtras().getDouble("longitude");
        // Clearing the toolbar's own title leaves the event title to tvTitle alone.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);

        // Without a phone number the call button is hidden. With one, it gets the theme colour as
        // its background tint and shows either the configured icon or the bundled call icon tinted
        // white.
        if (phone != null && !phone.isEmpty()) {
            ivCall.setBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));
            if (!Utils.isNullOrEmpty(generalDynamic.getSelectedEventPhoneIcon())) {
                // ic_call is the placeholder while the configured icon loads.
                Utils.loadImageWithCacheWithCustomPlaceHolder(this, generalDynamic.getSelectedEventPhoneIcon(), ivCall, R.drawable.ic_call, null);
            } else {
                ivCall.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_call));
                ivCall.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            }
        } else {
            ivCall.setVisibility(View.GONE);
        }
        // Unlike the call button, the direction button is always shown, with the same choice
        // between the configured icon and a white-tinted bundled one.
        ivDirection.setBackgroundTintList(ColorStateList.valueOf(SystemController.getInstance(this).COLOR_THEME));
        if (!Utils.isNullOrEmpty(generalDynamic.getSelectedEventLocationIcon())) {
            Utils.loadImageWithCacheWithCustomPlaceHolder(this, generalDynamic.getSelectedEventLocationIcon(), ivDirection, R.mipmap.ic_dirc, null);
        } else {
            ivDirection.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_dirc));
            ivDirection.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        }

        tvTitle.setText(title);
        tvSchedule.setText(getIntent().getExtras().getString("schedule"));
        myLocation = (new SystemLocationManager(this)).getLocationOrDefault();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is treated as a back press and consumed by returning true.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The marker's title is the event title from the extras, and the camera moves to zoom
        // level 15 on the same point.
        googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(title));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15f));
    }


    @OnClick(R.id.iv_call)
    void call() {
        // The post is started before the dialer opens. If put throws, both steps are skipped, so
        // the dialer does not open either.
        JSONObject json = new JSONObject();
        try {
            json.put("branchId", branchId);
            actionInternetConnection(new AsyncPostCall(this, json));
            SystemController.getInstance(this).callDialer(phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_direction)
    void direction() {
        // Nothing happens on the click itself; directions open only once locationReceived supplies
        // the device coordinates, which become the start point, with the event coordinates as the
        // destination.
        new MyLocationManager(this, this, new MyLocationManager.OnLocationReceived() {
            @Override
            public void locationReceived(Double myLat, Double myLong) {
                Utils.openGoogleMapsApp(BaseActivity.context, String.valueOf(myLat), String.valueOf(myLong), String.valueOf(latitude), String.valueOf(longitude), "");
            }
        });
    }
}
