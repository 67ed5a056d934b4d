/*
 * Shows one event's details screen and acts as the view half of a presenter pair. onCreate reads
 * the event id, customer id and name from the launching intent and hands them to a
 * NewEventDetailsPresenter through NewEventDetailsContract.Actions. The presenter pushes results
 * back through the View callbacks here: setData, addMarker, the gallery, periods, attributes and
 * attendance colours. ButterKnife clicks, map taps and share-menu items all go to the presenter,
 * which calls back methods such as startLocationActivity or facebookShare to open other screens or
 * apps. Views must be bound before the presenter is created, and addMarker has no effect until
 * onMapReady has stored the map.
 */
package com.torroro.ishop.newevent;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.api.classes.API_Constants;
import pelveto.connections.SaveImages;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.customview.SpringFloatingActionMenu;
import pelveto.system.loacationAndMap.SystemLocationManager;
import pelveto.system.managers.MyLocationManager;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.torroro.ishop.R;
import com.torroro.ishop.databinding.ActivityNewEventDetailsBinding;
import com.torroro.ishop.events.adapter.NewEventPhotosAdapter;
import com.torroro.ishop.home.stores.activity.FullGalleryActivity;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.events.EventCustomTab;
import com.torroro.ishop.model.events.EventDetailsAttribute;
import com.torroro.ishop.model.events.EventDetailsData;
import com.torroro.ishop.model.gallery.NewGalleryWrapper;
import com.torroro.ishop.model.offer.PeriodModel;
import com.torroro.ishop.offers.adapter.PeriodsAdapter;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.melnykov.fab.FloatingActionButton;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements three callback sets: the presenter's view contract, the SaveImages listener
 * (onSuccess and onError after an image is saved for sharing), and the map-ready callback that
 * supplies mMap.
 */
public class NewEventDetailsActivity extends BaseActivity implements NewEventDetailsContract.View, SaveImages.OnSaveListener, OnMapReadyCallback {
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.iv_offer_event_logo)
    ImageView iv_offer_event_logo;
    @BindView(R.id.iv_offer_cover)
    ImageView iv_offer_cover;
    @BindView(R.id.tv_event_desc)
    GlobalTextView tvEventDesc;
    @BindView(R.id.rvEventCustomTabs)
    RecyclerView rvEventCustomTabs;
    @BindView(R.id.tvWebsite)
    AppCompatTextView tvWebsite;
    @BindView(R.id.ivWebsite)
    AppCompatImageView ivWebsite;
    @BindView(R.id.llWebsite)
    LinearLayout llWebsite;
    @BindView(R.id.llPhotos)
    LinearLayout llPhotos;
    @BindView(R.id.ll_opening_hours)
    LinearLayout llOpeningHours;
    @BindView(R.id.tv_event_show_more)
    GlobalTextView tvEventShowMore;
    @BindView(R.id.photos_label)
    GlobalTextView tvPhotosLabel;
    @BindView(R.id.rvEventPhotos)
    RecyclerView rvEventPhotos;
    @BindView(R.id.rv_periods)
    RecyclerView rvPeriods;
    @BindView(R.id.rv_event_attrs)
    RecyclerView rvEventAttrs;
    @BindView(R.id.cv_event_share)
    CardView cvEventShare;
    @BindView(R.id.llGoing)
    LinearLayout llGoing;
    @BindView(R.id.llInterested)
    LinearLayout llInterested;
    @BindView(R.id.llMaybe)
    LinearLayout llMaybe;
    @BindView(R.id.llNotInterested)
    LinearLayout llNotInterested;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.tv_distance)
    TextView distanceTextView;
    
    @BindView(R.id.tvToTime)
    TextView toTimeTextView;
    @BindView(R.id.tvToDate)
    TextView toDateTextView;
    @BindView(R.id.tvFromDate)
    TextView fromDateTextView;
    /**
     * Read from the intent extras in onCreate. It is reused for the presenter, the gallery screen,
     * the photo adapter and the share link. getInt yields 0 when the extra is absent.
     */
    private int eventId;
    /**
     * Defaults to an empty string when the extra is missing. It is passed to the presenter and
     * becomes the "storeid" extra in startStoreDetails.
     */
    private String customerId;
    /**
     * Created in onCreate after the presenter. It is hidden by the not-found branch of setData and
     * by both SaveImages callbacks.
     */
    private ProgressDialog dialog;
    
    @BindView(R.id.event_get_direction)
    TextView event_get_direction;
    
    @BindView(R.id.map_line)
    View view;
    
    @BindView(R.id.iv_description_shadow)
    AppCompatImageView ivDescriptionShadow;
    
    @BindView(R.id.llEventStatus)
    LinearLayout llEventStatus;
    //URL FOR IMAGE
    String UrlImage = "";
    /**
     * Host email copied from the event in setData. sendEmail uses it as the only recipient, so it
     * stays empty until data has arrived.
     */
    String emailSend = "";
    /**
     * Event link copied in setData and opened by the URL text view's click listener.
     */
    String eventUrl = "";
    /**
     * Cached configuration loaded in onCreate. Every loadXxxIcon method reads an optional remote
     * icon from it, and the ride row's visibility depends on it, so it must be set before init and
     * loadIcon run.
     */
    GeneralDynamic generalDynamic;
    
    /**
     * The presenter, created in onCreate. Every click handler, map tap and retry action here
     * forwards to it.
     */
    private NewEventDetailsContract.Actions actions;
    private ActivityNewEventDetailsBinding binding;
    
    /**
     * Stays null until initShareView builds it. onBackPressed checks for null before asking
     * whether it is open.
     */
    private SpringFloatingActionMenu shareMenu;
    
    /**
     * Null until onMapReady runs. addMarker checks it and otherwise drops the marker.
     */
    private GoogleMap mMap;
    private Location myLocation;
    /**
     * Assigned by findViewById in init rather than by ButterKnife. The icon loaders write into
     * these views, so init must come first.
     */
    private ImageView descriptionImageView,hostedImageView, interestedImageView,emailImageView,
            goingImageView, maybeImageView, notInterestedImageView, shareImageView,getARideImageView;
    private TextView emailTextView;
    private TextView eventUrlTextView;
    private ImageView primaryPhoneImageView,eventUrlImageView, locationsImageView, photoImageView, openingImageView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding and given an empty EventDetailsData. Binding
        // expressions then have a non-null event until the presenter calls setData with real data.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_event_details);
        binding.setEvent(new EventDetailsData());
        
        // The map loads asynchronously. onMapReady fires later, which is why addMarker guards
        // against a null map.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        generalDynamic = DBController2.getInstance().getGeneralDynamic();
        // Binding must follow setContentView so the @BindView ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        checkToken();
        // getExtras() must be non-null here, and onBackPressed relies on the same extras.
        eventId = getIntent().getExtras().getInt("eventId");
        Log.d("M:EVentId=",String.valueOf(eventId));
        customerId = getIntent().getExtras().getString("customerId", "");
        
        myLocation = new SystemLocationManager(this).getLocationOrDefault();
        String customerName = getIntent().getExtras().getString("customerName");
        // Both a real null and the literal text "null" become an empty toolbar title.
        customerName = customerName == null || customerName.equals("null") ? "" : customerName;
        toolbar.setTitle(customerName);
        
        // The title is set on the toolbar before it becomes the action bar. The up arrow is
        // enabled only when an action bar exists.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        emailTextView = (TextView) findViewById(R.id.tv_email);
        eventUrlTextView = (TextView) findViewById(R.id.tv_event_url);
        
        // The theme colour from SystemController tints the collapsing scrim, the share card, the
        // status row, the directions text and the map divider line.
        toolbarLayout.setContentScrimColor(SystemController.getInstance(this).COLOR_THEME);
        cvEventShare.setCardBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        llEventStatus.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        event_get_direction.setTextColor(SystemController.getInstance(this).COLOR_THEME);
        view.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        
        // The presenter is built only after the views are bound, because its callbacks write
        // straight into them.
        actions = new NewEventDetailsPresenter(this);
        // The event id is converted to a string for the presenter, which loads the event and later
        // calls setData and the other View methods.
        actions.onCreate(String.valueOf(eventId), customerId);
        event_get_direction.setVisibility(View.VISIBLE);
        
        dialog = new ProgressDialog(this);
        dialog.setMessage(DBController2.getInstance().getTranslation("pleaseWait"));
        // The configuration flag decides whether the ride row is shown or removed from layout with
        // GONE.
        if (!generalDynamic.isHideGetRide())
            findViewById(R.id.llGetARide).setVisibility(View.VISIBLE);
        else findViewById(R.id.llGetARide).setVisibility(View.GONE);
        
        // init fills the image-view fields that the loaders in loadIcon draw into, so this order
        // cannot be swapped.
        init();
        loadIcon();
        // Tapping the host email opens a compose chooser through sendEmail.
        emailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
        // Tapping the event link opens eventUrl with ACTION_VIEW, so whatever setData stored
        // decides the target.
        eventUrlTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(eventUrl));
                startActivity(intent);            }
        });
        
    }
    /**
     * Builds an ACTION_SEND intent addressed to emailSend with an empty subject and body, then
     * shows a chooser.
     */
    protected void sendEmail() {
        Log.i("Send email", "");
        String[] TO = {emailSend};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
            
        
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        
        try {
            startActivity(Intent.createChooser(emailIntent, "Send Email..."));
            
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(NewEventDetailsActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
    
    
    /**
     * Each loader follows the same pattern. If the configuration gives a remote icon, Glide loads
     * it with the bundled drawable as placeholder; otherwise the bundled drawable is set directly.
     * Most fallbacks are tinted with THEME_COLOR, the four attendance icons with white2, and the
     * share fallback is left untinted.
     */
    private void loadIcon() {
        
        loadLocationIcon();
        loadWebSiteIcon();
        loadPhoto();
        loadGetARide();
        loadInterestedIcon();
        loadGoingIcon();
        loadMaybeIcon();
        loadNotInterestedIcon();
        loadHosted();
        loadPhoneIcon();
        loadDateIcon();
        loadDescriptionIcon();
        loadShareIcon();
        loadEmailIcon();
        loadeventUrlIcon();
        
    }
    
    /**
     * Unlike the other loaders, the share fallback drawable keeps its own colours with no tint.
     */
    private void loadShareIcon() {
        if (generalDynamic.getSelectedEventShareIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventShareIcon()).placeholder(R.drawable.ic_offer_share).into(shareImageView);
        else {
            shareImageView.setImageResource(R.drawable.ic_offer_share);
            
        }
    }
    private void loadEmailIcon() {
        if (generalDynamic.getSelectedEventHostedEmailIcon() != null){
            Log.d("EmailIcon",generalDynamic.getSelectedEventHostedEmailIcon());
            Glide.with(this).load(generalDynamic.getSelectedEventHostedEmailIcon()).placeholder(R.drawable.ic_email).into(emailImageView);
        }

        else {
            emailImageView.setImageResource(R.drawable.ic_email);
            // The tint is applied only in the fallback branch, so a remote icon loaded by Glide
            // keeps its own colours.
            emailImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    private void loadeventUrlIcon() {
        if (generalDynamic.getSelectedEventURlIcon() != null){
            Log.d("URlIcon",generalDynamic.getSelectedEventURlIcon());
            Glide.with(this).load(generalDynamic.getSelectedEventURlIcon()).placeholder(R.drawable.ic_website).into(eventUrlImageView);
        }

        else {
            eventUrlImageView.setImageResource(R.drawable.ic_website);
            eventUrlImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    
    private void loadDescriptionIcon() {
        if (generalDynamic.getSelectedEventDescriptionIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventDescriptionIcon()).placeholder(R.drawable.ic_description).into(descriptionImageView);
        else {
            descriptionImageView.setImageResource(R.drawable.ic_description);
            descriptionImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    
    private void loadDateIcon() {
        if (generalDynamic.getSelectedEventDatesIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventDatesIcon()).placeholder(R.drawable.ic_schedule).into(openingImageView);
        else {
            openingImageView.setImageResource(R.drawable.ic_schedule);
            openingImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    
    private void loadPhoneIcon() {
        if (generalDynamic.getSelectedEventPhoneIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventPhoneIcon()).placeholder(R.drawable.ic_call).into(primaryPhoneImageView);
        else {
            primaryPhoneImageView.setImageResource(R.drawable.ic_call);
            primaryPhoneImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    
    private void loadHosted() {
        if (generalDynamic.getSelectedEventHostedByIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventHostedByIcon()).placeholder(R.drawable.ic_public).into(hostedImageView);
        else {
            hostedImageView.setImageResource(R.drawable.ic_public);
            hostedImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    
    private void loadNotInterestedIcon() {
        if (generalDynamic.getSelectedEventNotGoingIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventNotGoingIcon()).placeholder(R.drawable.ic_not_interested).into(notInterestedImageView);
        else {
            notInterestedImageView.setImageResource(R.drawable.ic_not_interested);
            // The attendance icons (not interested, maybe, going, interested) use the white2
            // colour instead of the theme colour.
            notInterestedImageView.setColorFilter(ContextCompat.getColor(this, R.color.white2));
            
        }
    }
    
    private void loadMaybeIcon() {
        if (generalDynamic.getSelectedEventMaybeIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventMaybeIcon()).placeholder(R.drawable.ic_maybe).into(maybeImageView);
        else {
            maybeImageView.setImageResource(R.drawable.ic_maybe);
            maybeImageView.setColorFilter(ContextCompat.getColor(this, R.color.white2));
            
        }
    }
    
    private void loadGoingIcon() {
        if (generalDynamic.getSelectedEventGoingIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventGoingIcon()).placeholder(R.drawable.ic_going).into(goingImageView);
        else {
            goingImageView.setImageResource(R.drawable.ic_going);
            goingImageView.setColorFilter(ContextCompat.getColor(this, R.color.white2));
            
        }
    }
    
    private void loadInterestedIcon() {
        if (generalDynamic.getSelectedEventInterestedIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventInterestedIcon()).placeholder(R.drawable.ic_interested).into(interestedImageView);
        else {
            interestedImageView.setImageResource(R.drawable.ic_interested);
            interestedImageView.setColorFilter(ContextCompat.getColor(this, R.color.white2));
            
        }
    }
    
    /**
     * A remote icon replaces the bundled ride drawable, and the fallback is tinted like most other
     * icons.
     */
    private void loadGetARide() {
        if (generalDynamic.getSelectedEventGetRideIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventGetRideIcon()).placeholder(R.drawable.get_a_ride___uber).into(getARideImageView);
        else {
            getARideImageView.setImageResource(R.drawable.get_a_ride___uber);
            getARideImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    
    private void loadPhoto() {
        if (generalDynamic.getSelectedEventPhotosIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventPhotosIcon()).placeholder(R.drawable.artboard_20).into(photoImageView);
        else {
            photoImageView.setImageResource(R.drawable.artboard_20);
            photoImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    
    private void loadLocationIcon() {
        if (generalDynamic.getSelectedEventLocationIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventLocationIcon()).placeholder(R.mipmap.ic_dirc).into(locationsImageView);
        else {
            locationsImageView.setImageResource(R.mipmap.ic_dirc);
            locationsImageView.setColorFilter(THEME_COLOR);
            
        }
    }
    
    private void loadWebSiteIcon() {
        if (generalDynamic.getSelectedEventWebsiteIcon() != null)
            Glide.with(this).load(generalDynamic.getSelectedEventWebsiteIcon()).placeholder(R.drawable.ic_website).into(ivWebsite);
        else {
            ivWebsite.setImageResource(R.drawable.ic_website);
            ivWebsite.setColorFilter(THEME_COLOR);
            
        }
    }
    
    /**
     * These views are looked up by id after ButterKnife.bind. They only need to exist in the
     * layout set in onCreate.
     */
    private void init() {
        locationsImageView = findViewById(R.id.iv_Locations);
        photoImageView = findViewById(R.id.iv_photo);
        getARideImageView = findViewById(R.id.iv_getaride);
        interestedImageView = findViewById(R.id.iv_interested);
        goingImageView = findViewById(R.id.iv_going);
        maybeImageView = findViewById(R.id.iv_maybe);
        notInterestedImageView = findViewById(R.id.iv_not_interested);
        hostedImageView = findViewById(R.id.iv_hosted);
        primaryPhoneImageView = findViewById(R.id.iv_primary_phone_icon);
        openingImageView = findViewById(R.id.iv_opening_icon);
        descriptionImageView = findViewById(R.id.iv_description_icon);
        shareImageView = findViewById(R.id.iv_share);
        emailImageView = findViewById(R.id.iv_email);
        eventUrlImageView = findViewById(R.id.iv_event_url);

        
    }
    
    @Override
    protected void onDestroy() {
        
        super.onDestroy();
        // The activity's own teardown runs first, then the presenter is told so it can release its
        // work.
        actions.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item, including the up arrow, finishes the activity with its
        // shared-element return transition.
        supportFinishAfterTransition();
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Each click handler below only forwards to the presenter, which decides the response and
     * calls back into this view.
     */
    @OnClick(R.id.tv_event_show_more)
    void onDescriptionShowMoreClick() {
        actions.onDescriptionShowMoreClick();
    }

    @OnClick(R.id.iv_offer_event_logo)
    void onStoreLogoClick() {
        actions.onStoreLogoClick();
    }
    
    @OnClick(R.id.llGetARide)
    void onGetARideClick() {
        actions.onGetARideClick();
    }
    
    @OnClick(R.id.event_get_direction)
    void onGetDirectionsClick() {
        actions.onGetDirectionsClick();
    }
    
    @OnClick(R.id.iv_share)
    void onShareClick() {
        actions.onShareClick();
    }
    
    @OnClick(R.id.llInterested)
    void onInterestedClick() {
        actions.onInterestedClick();
    }
    
    @OnClick(R.id.llGoing)
    void onGoingClick() {
        actions.onGoingClick();
    }
    
    @OnClick(R.id.llMaybe)
    void onMaybeClick() {
        actions.onMaybeClick();
    }
    
    @OnClick(R.id.llNotInterested)
    void onNotInterestedClick() {
        actions.onNotInterestedClick();
    }
    
    @OnClick(R.id.llPhotos)
    void onPhotosClick() {
        actions.onPhotosClick();
    }
    
    @OnClick(R.id.llLocations)
    void onLocationClick() {
        actions.onLocationClick();
    }
    
    @OnClick(R.id.tv_primary_phone)
    void onPhoneNumberClick(View v) {
        // The phone number is taken from the clicked view's text, so the bound view must be a
        // TextView.
        actions.onPhoneNumberClick(((TextView) v).getText().toString());
    }
    
    @OnClick(R.id.llWebsite)
    void onWebsiteClick() {
        actions.onWebsiteClick();
    }
    
    
    /**
     * Called by the presenter with the loaded event. A null event means it was not found: the
     * progress dialog is hidden and an alert is shown that closes the screen.
     */
    @Override
    public void setData(EventDetailsData event) {
        if (event != null) {
            // The progress flag is cleared before the event is bound, so the layout's progress
            // state switches off as soon as the bound event is replaced.
            event.setShowProgress(false);
            // The controller, the database and the event are all binding variables, and the layout
            // reads translations and colours through them.
            binding.setSystemController(SystemController.getInstance(this));
            binding.setDb(DBController2.getInstance());
            binding.setEvent(event);
            // The unit key comes from default preferences, with "km" when unset. For example, a
            // distance of 3.5 with the default unit shows "( 3.5 " plus the translated unit plus "
            // )".
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            distanceTextView.setText("( " + event.getDistance() + " " + getTranslationByKey(settings.getString("SelectedDistanceUnit", "km")) + " )");
            emailSend = event.getHostEmail();
            eventUrl = event.getUrl();
            Log.d("Frag_Events_Details", String.valueOf(event.getDistance()));
            //iv_offer_cover
            Utils.loadImageAsCircle(context, event.getImageUrl(), iv_offer_cover, null);
            UrlImage = event.getImageUrl();
            //iv_offer_event_logo
            Utils.loadImageAsCircle(context, event.getLogo(), iv_offer_event_logo, null);
            
            // The description and its show-more logic run only when the details text is non-null
            // and non-empty.
            if (event.getDetails() != null && event.getDetails().length() > 0) {
                tvEventDesc.setText(event.getDetails());
                
                /// Handling the show more button
                tvEventDesc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load the layout and get the LineCount here
                        if (tvEventDesc.getLineCount() <= 4) {
                            ivDescriptionShadow.setVisibility(View.GONE);
                            tvEventShowMore.setVisibility(View.GONE);
                        } else {
                            ivDescriptionShadow.setVisibility(View.VISIBLE);
                            tvEventShowMore.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
            }
            
            // When the end date's year is 2999 or 3000, the "to" date and time views are hidden
            // and only the "from" line is written. Any other year gives two lines, "from : start"
            // and "to : end", each passed through eventDate.
            if (SystemController.getYear(event.getEndDate()) == 2999 || SystemController.getYear(event.getEndDate()) == 3000) {
                toDateTextView.setVisibility(View.GONE);
                toTimeTextView.setVisibility(View.GONE);
                fromDateTextView.setText(DBController2.getInstance().getTranslation("from") + " : " + eventDate(event.getStartDate()));
            } else {
                fromDateTextView.setText(DBController2.getInstance().getTranslation("from") + " : " + eventDate(event.getStartDate()) + "\n" + DBController2.getInstance().getTranslation("to") + " : " + eventDate(event.getEndDate()));
            }
        } else {
            dialog.hide();
            showNotFoundEvent();
        }
        
        // Heap figures are in bytes and dividing by 1024 times 1024 (1048576) gives megabytes. For
        // example, 52428800 bytes logs as 50.00.
        Double ratio = 1024.0 * 1024.0;
        Double allocated = new Double(Debug.getNativeHeapAllocatedSize()) / ratio;
        
        Double available = new Double(Debug.getNativeHeapSize()) / 1048576.0;
        Double free = new Double(Debug.getNativeHeapFreeSize()) / 1048576.0;
        
        

//memory
        DecimalFormat df = new DecimalFormat();
        // Setting both minimum and maximum fraction digits to two means every logged figure has
        // exactly two decimals.
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        
        Log.d("heapppp", "debug. =================================");
        Log.d("heapppp", "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free)");
        Log.d("heapppp", "debug.memory: allocated: " + df.format(new Double(Runtime.getRuntime().totalMemory() / 1048576)) + "MB of " + df.format(new Double(Runtime.getRuntime().maxMemory() / 1048576)) + "MB (" + df.format(
                new Double(Runtime.getRuntime().freeMemory() / 1048576)) + "MB free)");
        
    }
    
    /**
     * Keeps only the part before the first "T" and round-trips it through the same yyyy-MM-dd
     * pattern. The input must contain "T": otherwise indexOf gives -1 and substring throws. Text
     * that does not parse as a date returns an empty string.
     */
    public String eventDate(String date) {
        
        int index = date.indexOf("T");
        String eventDate = date.substring(0, index);
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return formatter.format(parser.parse(eventDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        
    }
    
    @Override
    public void addMarker(double latitude, double longitude, String name, String address) {
        
        // Markers requested before onMapReady are dropped, because mMap is still null.
        if (mMap != null) {
            LatLng mMyLocation = new LatLng(latitude, longitude);
            mMap.addMarker(new MarkerOptions()
                    .position(mMyLocation)
                    .title(name)
                    .snippet(address)
                    .icon(BitmapDescriptorFactory.fromBitmap(SystemController.getBitmapFromVectorDrawable(this, R.drawable.get_location))));
            
            // The camera jumps to the point first, then animates to zoom 15 around the same point.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(mMyLocation));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMyLocation, 15));
        }
        
    }
    
    /**
     * The presenter picks the colour for each attendance state, and these setters only paint the
     * matching row background.
     */
    @Override
    public void setInterestedColor(@ColorInt int color) {
        
        llInterested.setBackgroundColor(color);
    }
    
    @Override
    public void setGoingColor(@ColorInt int color) {
        
        llGoing.setBackgroundColor(color);
    }
    
    @Override
    public void setMaybeColor(@ColorInt int color) {
        
        llMaybe.setBackgroundColor(color);
    }
    
    @Override
    public void setNotInterestedColor(@ColorInt int color) {
        
        llNotInterested.setBackgroundColor(color);
    }
    
    @Override
    public void onMapReady(GoogleMap googleMap) {
        
        // Storing the map here lets later addMarker calls draw. Gestures are turned off, so the
        // map acts as a static preview.
        mMap = googleMap;
        
        //disable map interaction
        mMap.getUiSettings().setAllGesturesEnabled(false);

        // A tap on the map or on a marker goes to the presenter's onMapClicked.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                actions.onMapClicked();
            }
        });
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                actions.onMapClicked();
                // Returning false keeps the map's default marker behaviour after the presenter has
                // been notified.
                return false;
            }
        });
        
        // The map style is read from a raw JSON resource.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style));
        
        
    }
    
    @Override
    public void initShareView() {
        
        // The floating button anchors the spring menu. It is hidden at the end, so the menu only
        // opens through showShareOptionsView.
        FloatingActionButton floatingActionButton = new FloatingActionButton(this);
        floatingActionButton.setType(FloatingActionButton.TYPE_NORMAL);
        floatingActionButton.setImageResource(R.drawable.like2);
        
        floatingActionButton.setColorPressedResId(R.color.COLOR_THEME);
        floatingActionButton.setColorNormalResId(R.color.COLOR_THEME);
        floatingActionButton.setColorRippleResId(R.color.COLOR_THEME);
        floatingActionButton.setShadow(true);
        
        // The first item is a text label with no icon and an empty listener. Every other item
        // calls one share action and then hides the menu. The image-sharing item calls
        // shareToInstagram with UrlImage, which setData fills from the event image.
        shareMenu = new SpringFloatingActionMenu.Builder(this)
                .fab(floatingActionButton)
                .addMenuItem(SystemController.getInstance(this).COLOR_THEME, 0,
                        "share", R.color.COLOR_WHITE, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            
                            }
                        })
                .addMenuItem(R.color.black, R.drawable.social_add, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onMoreShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_facebook, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onFacebookShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_twitter1, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onTwitterShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_linkedin_logo, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onLinkedInShareClick();
                        shareMenu.hideMenu();
                    }                })
                .addMenuItem(R.color.black, R.drawable.social_wechat, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onWeChatShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_instagram_logo, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        shareToInstagram(UrlImage, NewEventDetailsActivity.this);
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_telegram, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onTelegramShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .addMenuItem(R.color.black, R.drawable.social_whatsapp, "", R.color.COLOR_WHITE, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onWhatsappShareClick();
                        shareMenu.hideMenu();
                    }
                })
                .animationType(1)
                .revealColor(R.color.REVEAL_COLOR)
                .gravity(Gravity.BOTTOM | Gravity.RIGHT)
                .enableFollowAnimation(true)
                .build();
        // Hiding the button after build keeps the menu's structure while leaving the screen
        // without a visible trigger.
        floatingActionButton.setVisibility(View.GONE);
    }
    
    @Override
    public void startLocationActivity(String tradingName, String branchId, String phoneNumber, double latitude, double longitude) {
        
        // The map screen gets the title, branch, phone and coordinates as plain extras under these
        // keys.
        Intent intent = new Intent(this, EventSeeMapActivity.class);
        intent.putExtra("title", tradingName);
        intent.putExtra("branchId", branchId);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivity(intent);
    }
    
    @Override
    public void startPhotosActivity() {
        Intent intent = new Intent(this, FullGalleryActivity.class);
        // The gallery screen receives the event id as a string and a position of -1.
        intent.putExtra("eventId", String.valueOf(eventId));
        intent.putExtra("position", -1);
        startActivity(intent);
    }
    
    @Override
    public void startUber(double latitude, double longitude, String address) {
        // The presenter's ride request goes straight to handleActionUber.
        handleActionUber(latitude, longitude, address);
    }
    
    private void openGetRideOptionsDialog(double latitude, double longitude, String address) {
        
        final BottomSheetDialog getARideDialog = new BottomSheetDialog(this);
        getARideDialog.setContentView(R.layout.dialog_bottomsheet_get_a_ride_options);
        Objects.requireNonNull(getARideDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getARideDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getARideDialog.setCancelable(true);
        
        ImageView uberImageView = (ImageView) getARideDialog.findViewById(R.id.img_ride_with_uber);
        ImageView careemImageView = (ImageView) getARideDialog.findViewById(R.id.img_ride_with_careem);
        uberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getARideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handleActionUber(latitude, longitude, address);
                    }
                });
                getARideDialog.dismiss();
            }
        });
        
        careemImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getARideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handleActionCareem(latitude, longitude, address);
                    }
                });
                getARideDialog.dismiss();
            }
        });
        
        getARideDialog.show();
        
        AnimationsUtils.alphaAnimation(uberImageView, AnimationsUtils.durationVeryLong);
        AnimationsUtils.alphaAnimation(careemImageView, AnimationsUtils.durationVeryLong);
    }
    
    /**
     * getPackageInfo throws NameNotFoundException when the ride app is not installed, and the
     * catch then opens its store page. Otherwise the deep link is built only after
     * MyLocationManager reports the device position, so nothing opens until a location arrives.
     */
    private void handleActionUber(final double latitude, final double longitude, final String address) {
        
        try {
            getPackageManager().getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);
            
            // Pickup is the device location from the callback, drop-off is the event point, and
            // the address is URI-encoded as the drop-off nickname.
            new MyLocationManager(this, this, new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double sLatitude, Double sLongitude) {
                 
                    // %f prints six decimals under Locale.US; for example, 25.2 becomes
                    // 25.200000.
                    String uri = String.format(Locale.US, "uber://?action=setPickup&pickup[latitude]=%f&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s", sLatitude, sLongitude, latitude, longitude, Uri.encode(address));
                    
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    
                    // Locale.US in the format keeps a dot as decimal separator whatever the device
                    // locale, so coordinates stay parseable in the URI.
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                }
            });
            
        } catch (PackageManager.NameNotFoundException e) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.ubercab");
        }
    }
    
    /**
     * Same flow as handleActionUber, with a different package check, URI scheme and store page.
     */
    private void handleActionCareem(final double latitude, final double longitude, final String address) {
        
        try {
            getPackageManager().getPackageInfo("com.careem.acma", PackageManager.GET_ACTIVITIES);
            
            new MyLocationManager(this, this, new MyLocationManager.OnLocationReceived() {
                @Override
                public void locationReceived(Double sLatitude, Double sLongitude) {
                    
                    String uri = String.format(Locale.US, "careem://?action=setPickup&pickup[latitude]=%f&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s", sLatitude, sLongitude, latitude, longitude, Uri.encode(address));
                    
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                }
            });
            
        } catch (PackageManager.NameNotFoundException e) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.careem.acma");
        }
    }
    
    /**
     * The alert's OK button finishes the activity. Title, message and button text come from the
     * translation table.
     */
    public void showNotFoundEvent() {
        
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(DBController2.getInstance().getTranslation("alert"))
                .setMessage(DBController2.getInstance().getTranslation("eventNotFound"))
                .setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
    
    @Override
    public void startStoreDetails() {
        
        // The store screen is keyed by the customer id from the launching intent, under the extra
        // "storeid".
        Intent intent = new Intent(this, StoreDetailsActivity.class);
        intent.putExtra("storeid", customerId);
        startActivity(intent);
    }
    
    @Override
    public void setCustomTabsAdapter(List<EventCustomTab> customTabs) {
        
        // A null or empty tab list hides the tab list instead of attaching an empty adapter.
        if (customTabs != null && customTabs.size() > 0)
            rvEventCustomTabs.setAdapter(new EventDetailsCustomTabsAdapter(this, customTabs));
        else
            rvEventCustomTabs.setVisibility(View.GONE);
    }
    
    @Override
    public void disableWebsite() {
        
        // The website row is greyed out: text turns grey and the icon drops to 60% opacity. The
        // row is disabled, so it no longer delivers clicks to onWebsiteClick.
        tvWebsite.setTextColor(Color.parseColor("#777777"));
        ivWebsite.setAlpha(0.6f);
        llWebsite.setEnabled(false);
    }
    
    @Override
    public void showMoreDescription() {
        
        // Toggles between 4 lines and 1000 lines. Any max-lines value other than 1000 switches to
        // 1000. The next two lines read the value just set, so at 1000 the label becomes
        // "showLess" and the fade shadow is hidden.
        tvEventDesc.setMaxLines(tvEventDesc.getMaxLines() == 1000 ? 4 : 1000);
        tvEventShowMore.setKey(tvEventDesc.getMaxLines() == 1000 ? "showLess" : "showMore");
        ivDescriptionShadow.setVisibility(tvEventDesc.getMaxLines() == 1000 ? View.GONE : View.VISIBLE);
        
    }
    
    @Override
    public void showShareOptionsView() {
        
        // Opens the spring menu built in initShareView, so that method must have run before this
        // call.
        shareMenu.showMenu();
    }
    
    @Override
    public void moreShare() {
        
        // With no package, the system offers every app that accepts plain text.
        share(null);
    }
    
    @Override
    public void facebookShare() {
        
        // Tries the main package, then the lighter package. Only if both fail does it open the
        // store page for the main app.
        if (!share("com.facebook.katana"))
            if (!share("com.facebook.lite"))
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.facebook.katana");
    }
    
    @Override
    public void weChatShare() {
        
        // Each single-app share below falls back to that app's store page when share returns
        // false.
        if (!share("com.tencent.mm"))
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.tencent.mm");
    }
    
    @Override
    public void telegramShare() {
        
        // Two messaging packages are tried in order before the store fallback.
        if (!share("org.telegram.messenger"))
            if (!share("org.thunderdog.challegram"))
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=org.telegram.messenger");
    }
    
    @Override
    public void twitterShare() {
        
        if (!share("com.twitter.android"))
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.twitter.android");
    }
    
    @Override
    public void linkedInShare() {
        
        if (!share("com.linkedin.android"))
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.linkedin.android");
    }
    
    @Override
    public void googlePlusShare() {
        
        if (!share("com.google.android.apps.plus"))
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.google.android.apps.plus");
    }
    
    /**
     * SaveImages callback with the path of the saved image. It hides the progress dialog, logs
     * memory, then sends the file as an image stream through a chooser limited to one package. Any
     * exception opens that app's store page.
     */
    @Override
    public void onSuccess(String filePath) {
        dialog.hide();
        Double ratio = 1024.0 * 1024.0;
        Double allocated = new Double(Debug.getNativeHeapAllocatedSize()) / ratio;
        Double available = new Double(Debug.getNativeHeapSize()) / 1048576.0;
        Double free = new Double(Debug.getNativeHeapFreeSize()) / 1048576.0;

        
        //memory
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        
        Log.d("heapppp", "debug. =================================");
        Log.d("heapppp", "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free)");
        Log.d("heapppp", "debug.memory: allocated: " + df.format(new Double(Runtime.getRuntime().totalMemory() / 1048576)) + "MB of " + df.format(new Double(Runtime.getRuntime().maxMemory() / 1048576)) + "MB (" + df.format(
                new Double(Runtime.getRuntime().freeMemory() / 1048576)) + "MB free)");
        
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            // The image is shared as a file Uri built from the saved path.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            intent.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
        } catch (Exception e) {
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.instagram.android");
        }
    }
    
    @Override
    public void onError() {
        // On save failure the progress dialog is hidden and a translated toast reports the share
        // failure.
        dialog.hide();
        Toast.makeText(this, DBController2.getInstance().getTranslation("failedShareInstagram"), Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void whatsappShare() {
        
        if (!share("com.whatsapp"))
            SystemController.getInstance(this).openWebsite("https://play.google.com/store/apps/details?id=com.whatsapp");
    }
    
    @Override
    public void showConnectionError(final Request request, String errorMessage) {
        // The snackbar stays until dismissed. Retry hands the failed Volley request back to the
        // presenter so it can resend it.
        Snackbar.make(rootLayout, errorMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.onRetryClicked(request);
                    }
                })
                .show();
    }
    
    @Override
    public void setGallery(NewGalleryWrapper wrapper) {
        
        // Nested scrolling is turned off so this list scrolls with the outer page rather than on
        // its own. The periods and attributes lists below are set up the same way.
        rvEventPhotos.setNestedScrollingEnabled(false);
        rvEventPhotos.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the wrapper and the event id as a string.
        rvEventPhotos.setAdapter(new NewEventPhotosAdapter(this, wrapper, String.valueOf(eventId)));
    }
    
    @Override
    public void hideGallery() {
        
        // Hides the whole photos block, label included, not only the list.
        llPhotos.setVisibility(View.GONE);
    }
    
    @Override
    public void hidePeriods() {
        
        rvPeriods.setVisibility(View.GONE);
    }
    
    @Override
    public void setFromDate() {
    }
    
    @Override
    public void setToDate() {
    }
    
    @Override
    public void openGoogleMap(final double latitude, final double longitude) {
        
        // The maps app opens only after the device location arrives. Both coordinate pairs are
        // passed as strings with an empty final argument.
        new MyLocationManager(this, this, new MyLocationManager.OnLocationReceived() {
            @Override
            public void locationReceived(Double myLatitude, Double myLongitude) {
                
                Utils.openGoogleMapsApp(context, String.valueOf(myLatitude), String.valueOf(myLongitude), String.valueOf(latitude), String.valueOf(longitude), "");
            }
        });
    }
    
    @Override
    public void setPeriodsAdapter(List<PeriodModel> periods) {
        
        rvPeriods.setNestedScrollingEnabled(false);
        rvPeriods.setLayoutManager(new LinearLayoutManager(this));
        rvPeriods.setAdapter(new PeriodsAdapter(this, periods));
    }
    
    @Override
    public void setEventAttributes(List<EventDetailsAttribute> attributes) {
        
        rvEventAttrs.setNestedScrollingEnabled(false);
        rvEventAttrs.setLayoutManager(new LinearLayoutManager(this));
        rvEventAttrs.setAdapter(new EventDetailsAttributeAdapter(this, attributes));
    }

    @Override
    public void onBackPressed() {
        // An open share menu is closed first and the screen stays. A screen opened with the
        // "notification" extra set to true finishes and starts the main tab holder. Otherwise back
        // works as usual.
        if (shareMenu != null && shareMenu.isMenuOpen()) {
            shareMenu.hideMenu();
        } else if(getIntent().getExtras().getBoolean("notification") == true){
            finish();
            startActivity( new Intent(this, TabActivityMainHolder.class));
        } else
            super.onBackPressed();
    }
    
    /**
     * Returns true when startActivity accepts the intent and false on any exception, for example
     * when no app matches the package. The callers use false to fall back to another package or a
     * store page.
     */
    public boolean share(String packageName) {
        
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (packageName != null)
                shareIntent.setPackage(packageName);
            shareIntent.setType("text/plain");
            // The event id is appended as the last query value, so event 42 produces a link ending
            // in id=42.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://share.example/shares/clientapi/user/event/share?languageId=1&id=" + eventId);
            startActivity(shareIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * When the shared access-token header value is empty, it starts this app's launch intent with
     * CLEAR_TOP. onCreate then carries on after this call.
     */
    public void checkToken() {
        if ("".equals(API_Constants.HEADER_ACCESSTOKEN))
        {

            Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }

    }

    
    @Override
    public void instagramShare(String imagePath) {
        
    }
}
